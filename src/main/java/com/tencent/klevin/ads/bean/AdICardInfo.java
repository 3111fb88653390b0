/*
 * Carries the app icon URL from JSON and, once it is set, the path of its cached copy, and keeps
 * both across Parcel round trips.
 */
package com.tencent.klevin.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** The app card shown with an ad: {"icon_url"}, plus where the icon was cached. */
public class AdICardInfo implements Parcelable {
    private final String iconUrl;
    /**
     * Not part of the JSON. It stays null until setLocalIconFilePath runs, and it is written to
     * the parcel, so a path set before parcelling is kept.
     */
    private String localIconFilePath;

    public AdICardInfo(JSONObject json) {
        iconUrl = json.optString("icon_url", null);
    }

    private AdICardInfo(Parcel in) {
        // Same order as writeToParcel: iconUrl, then localIconFilePath.
        iconUrl = in.readString();
        localIconFilePath = in.readString();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setLocalIconFilePath(String localIconFilePath) {
        this.localIconFilePath = localIconFilePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUrl);
        dest.writeString(localIconFilePath);
    }

    public static final Creator<AdICardInfo> CREATOR = new Creator<AdICardInfo>() {
        public AdICardInfo createFromParcel(Parcel in) {
            return new AdICardInfo(in);
        }

        public AdICardInfo[] newArray(int size) {
            return new AdICardInfo[size];
        }
    };
}
