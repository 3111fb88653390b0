/*
 * Parsed from JSON or from a Parcel; width and height are used only by isSquare.
 */
package com.tencent.klevin.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** An image creative: {"url", "width", "height"}. */
public class AdImageInfo implements Parcelable {
    private final String url;
    private final int width;
    private final int height;

    public AdImageInfo(JSONObject json) {
        url = json.optString("url", null);
        // A missing width or height reads as 0.
        width = json.optInt("width");
        height = json.optInt("height");
    }

    private AdImageInfo(Parcel in) {
        // Read order matches writeToParcel: url, width, height.
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public String getUrl() {
        return url;
    }

    public boolean isSquare() {
        // Requiring width above 0 stops an image with no sizes from counting as square. For
        // example, 300x300 is square, while 0x0 and 300x250 are not.
        return width > 0 && width == height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<AdImageInfo> CREATOR = new Creator<AdImageInfo>() {
        public AdImageInfo createFromParcel(Parcel in) {
            return new AdImageInfo(in);
        }

        public AdImageInfo[] newArray(int size) {
            return new AdImageInfo[size];
        }
    };
}
