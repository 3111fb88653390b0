/*
 * Carries an ad between components as a Parcelable. writeToParcel writes every field in a fixed
 * order, the Parcel constructor reads them back in that same order, and CREATOR lets the platform
 * rebuild single instances and arrays. Nested entities travel through their own Parcelable code. A
 * new field must go into both methods at the same position, or every later field is misread.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad as the SDK uses it, mapped from the ad server's answer. Times are Unix seconds except expireTime (milliseconds); incentiveTime and interstitialAdKeepTime are seconds.
 */
public class AdInfo implements Parcelable {

    public int spaceId;
    public String trackId;
    public long expireTime;
    /**
     * Values must be types that Parcel.writeMap accepts, such as strings, numbers and Parcelables;
     * other objects make writeMap throw.
     */
    public Map<String, Object> mediaExtraInfoMap = new HashMap<>();
    public List<String> winNoticeUrls = new ArrayList<>();
    public List<String> viewMonitorUrls = new ArrayList<>();
    public List<String> clickMonitorUrls = new ArrayList<>();
    public List<String> videoViewMonitorUrls = new ArrayList<>();
    public String btnName;
    public String cachedVideoUri;
    public int incentiveTime;
    public int interstitialAdKeepTime;
    public List<TagDetail> highlightTags = new ArrayList<>();
    public MaterialInfo materialInfo;
    public AppInfo appInfo;
    public RenderStyles renderStyles;
    public LogoInfo logoInfo;
    public CloseButtonInfo closeButtonInfo;
    public InteractionInfo btnInteractionInfo;
    public InteractionInfo viewInteractionInfo;

    public AdInfo() {
    }

    protected AdInfo(Parcel in) {
        spaceId = in.readInt();
        trackId = in.readString();
        expireTime = in.readLong();
        mediaExtraInfoMap = new HashMap<>();
        // readMap fills an existing map, hence the fresh HashMap just above; the class loader is
        // used for Parcelable values.
        in.readMap(mediaExtraInfoMap, AdInfo.class.getClassLoader());
        // A list written as null comes back as null here, not as the empty default, so code
        // reading an unparcelled ad should not assume non-null lists.
        winNoticeUrls = in.createStringArrayList();
        viewMonitorUrls = in.createStringArrayList();
        clickMonitorUrls = in.createStringArrayList();
        videoViewMonitorUrls = in.createStringArrayList();
        btnName = in.readString();
        cachedVideoUri = in.readString();
        incentiveTime = in.readInt();
        interstitialAdKeepTime = in.readInt();
        // The same null rule applies as for the string lists; the items are rebuilt by
        // TagDetail.CREATOR.
        highlightTags = in.createTypedArrayList(TagDetail.CREATOR);
        // Each nested object is read with its own class's loader, and a null written by
        // writeParcelable reads back as null.
        materialInfo = in.readParcelable(MaterialInfo.class.getClassLoader());
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        renderStyles = in.readParcelable(RenderStyles.class.getClassLoader());
        logoInfo = in.readParcelable(LogoInfo.class.getClassLoader());
        closeButtonInfo = in.readParcelable(CloseButtonInfo.class.getClassLoader());
        btnInteractionInfo = in.readParcelable(InteractionInfo.class.getClassLoader());
        viewInteractionInfo = in.readParcelable(InteractionInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(spaceId);
        dest.writeString(trackId);
        dest.writeLong(expireTime);
        // writeMap writes the entry count, then each key and value through writeValue.
        dest.writeMap(mediaExtraInfoMap);
        dest.writeStringList(winNoticeUrls);
        dest.writeStringList(viewMonitorUrls);
        dest.writeStringList(clickMonitorUrls);
        dest.writeStringList(videoViewMonitorUrls);
        dest.writeString(btnName);
        dest.writeString(cachedVideoUri);
        dest.writeInt(incentiveTime);
        dest.writeInt(interstitialAdKeepTime);
        // writeTypedList writes no class names, which is why the reader must name
        // TagDetail.CREATOR.
        dest.writeTypedList(highlightTags);
        // writeParcelable writes the class name first, and readParcelable uses it to find the
        // matching creator.
        dest.writeParcelable(materialInfo, flags);
        dest.writeParcelable(appInfo, flags);
        dest.writeParcelable(renderStyles, flags);
        dest.writeParcelable(logoInfo, flags);
        dest.writeParcelable(closeButtonInfo, flags);
        dest.writeParcelable(btnInteractionInfo, flags);
        dest.writeParcelable(viewInteractionInfo, flags);
    }

    @Override
    public int describeContents() {
        // The object carries no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * The platform finds this static field by the name CREATOR, so renaming it breaks
     * unparcelling.
     */
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            // Returns an array of nulls of the given length.
            return new AdInfo[size];
        }
    };
}
