/*
 * Parsed from JSON, or rebuilt from a Parcel written by writeToParcel.
 */
package com.tencent.klevin.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A zipped creative: {"url", "md5"}. */
public class AdCompressionInfo implements Parcelable {
    private final String url;
    private final String md5;

    public AdCompressionInfo(JSONObject json) {
        // An absent url gives null, while an absent md5 gives an empty string, so for JSON input
        // getMd5 never returns null.
        url = json.optString("url", null);
        md5 = json.optString("md5", "");
    }

    private AdCompressionInfo(Parcel in) {
        // Reads must follow the write order in writeToParcel (url, then md5); readString gives
        // back null wherever null was written.
        url = in.readString();
        md5 = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(md5);
    }

    public static final Creator<AdCompressionInfo> CREATOR = new Creator<AdCompressionInfo>() {
        public AdCompressionInfo createFromParcel(Parcel in) {
            return new AdCompressionInfo(in);
        }

        public AdCompressionInfo[] newArray(int size) {
            return new AdCompressionInfo[size];
        }
    };
}
