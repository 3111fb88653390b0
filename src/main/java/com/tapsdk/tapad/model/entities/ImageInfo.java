/*
 * Parcelable image record of URL, width and height, written and read back in that order.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of an ad: its URL and size in pixels.
 */
public class ImageInfo implements Parcelable {

    public String imageUrl;
    public int width;
    public int height;

    public ImageInfo() {
    }

    /**
     * Reads must follow writeToParcel's order. toAdInfo creates an instance with a null URL and a
     * 0 by 0 size for a video without a cover, so a non-null cover does not mean an image exists.
     */
    protected ImageInfo(Parcel in) {
        imageUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
