/*
 * Parcelable video record: URL, nested cover ImageInfo, duration and URL expiry, moved in that
 * order.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of an ad. duration is in seconds; urlExpires is a Unix time in seconds, -1 for never.
 */
public class VideoInfo implements Parcelable {

    public String videoUrl;
    public ImageInfo coverImage;
    public int duration;
    /**
     * The -1 default applies only to the no-argument constructor. toAdInfo never sets this field,
     * so fetched videos keep -1, while unparceled ones take the written value.
     */
    public long urlExpires = -1;

    public VideoInfo() {
    }

    protected VideoInfo(Parcel in) {
        videoUrl = in.readString();
        // The cover comes back null if null was written. toAdInfo itself always sets a non-null
        // cover.
        coverImage = in.readParcelable(ImageInfo.class.getClassLoader());
        duration = in.readInt();
        urlExpires = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
        dest.writeParcelable(coverImage, flags);
        dest.writeInt(duration);
        dest.writeLong(urlExpires);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
