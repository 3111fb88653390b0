package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download address of an ad's APK; expire is a Unix time in seconds or, below 946656000
 * (2000-01-01), a number of seconds after the download starts (ApkDownloader.getValidUrl).
 */
public class ApkUrlInfo implements Parcelable {

    public String url;
    public long expire;

    public ApkUrlInfo() {
    }

    protected ApkUrlInfo(Parcel in) {
        url = in.readString();
        expire = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(expire);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApkUrlInfo> CREATOR = new Creator<ApkUrlInfo>() {
        @Override
        public ApkUrlInfo createFromParcel(Parcel in) {
            return new ApkUrlInfo(in);
        }

        @Override
        public ApkUrlInfo[] newArray(int size) {
            return new ApkUrlInfo[size];
        }
    };
}
