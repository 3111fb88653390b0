/*
 * Parcelable creative record: text, a type code, lists of images and videos, and the app package
 * and icon copied in from the app info. The lists go through writeTypedList, so ImageInfo and
 * VideoInfo parcel themselves. AdPreloader downloads the first video, and the splash cache
 * downloads the first image.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * An ad's creative: materialType 1 is an image ad, 2 a video ad.
 */
public class MaterialInfo implements Parcelable {

    public String title;
    public String description;
    public int materialType;
    /**
     * Both lists start empty so toAdInfo can append without null checks. After unparceling they
     * hold whatever createTypedArrayList returns.
     */
    public List<ImageInfo> imageInfoList = new ArrayList<>();
    public List<VideoInfo> videoInfoList = new ArrayList<>();
    /**
     * toAdInfo sets this and iconUrl only when the ad carries app info; otherwise both stay null.
     */
    public String packageName;
    public String iconUrl;

    public MaterialInfo() {
    }

    protected MaterialInfo(Parcel in) {
        title = in.readString();
        description = in.readString();
        materialType = in.readInt();
        imageInfoList = in.createTypedArrayList(ImageInfo.CREATOR);
        videoInfoList = in.createTypedArrayList(VideoInfo.CREATOR);
        packageName = in.readString();
        iconUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(materialType);
        dest.writeTypedList(imageInfoList);
        dest.writeTypedList(videoInfoList);
        dest.writeString(packageName);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaterialInfo> CREATOR = new Creator<MaterialInfo>() {
        @Override
        public MaterialInfo createFromParcel(Parcel in) {
            return new MaterialInfo(in);
        }

        @Override
        public MaterialInfo[] newArray(int size) {
            return new MaterialInfo[size];
        }
    };
}
