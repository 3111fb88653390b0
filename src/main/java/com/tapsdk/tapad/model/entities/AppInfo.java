/*
 * Carries the promoted app's metadata across Android Parcel boundaries. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and CREATOR hands that
 * constructor to the platform. The APK URL list and the icon travel through their own Parcelable
 * implementations, so those classes must also keep their read and write order in step.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * The app an ad promotes and the facts shown for it.
 */
public class AppInfo implements Parcelable {

    public String packageName;
    public String appName;
    public String apkMd5;
    public long apkSize;
    public long appSize;
    /**
     * Starts empty for new objects. The Parcel constructor replaces it with createTypedArrayList's
     * result, which is null when a null list was written.
     */
    public List<ApkUrlInfo> apkUrls = new ArrayList<>();
    public ImageInfo appIconImage;
    public String appDescUrl;
    public String appPrivacyPolicy;
    public String appPermissionsLink;
    public String appVersion;
    public String appDeveloper;
    public float tapScore;

    public AppInfo() {
    }

    /**
     * Field order here must mirror writeToParcel one for one. Inserting a field in only one of the
     * two shifts every later read.
     */
    protected AppInfo(Parcel in) {
        packageName = in.readString();
        appName = in.readString();
        apkMd5 = in.readString();
        apkSize = in.readLong();
        appSize = in.readLong();
        apkUrls = in.createTypedArrayList(ApkUrlInfo.CREATOR);
        appIconImage = in.readParcelable(ImageInfo.class.getClassLoader());
        appDescUrl = in.readString();
        appPrivacyPolicy = in.readString();
        appPermissionsLink = in.readString();
        appVersion = in.readString();
        appDeveloper = in.readString();
        tapScore = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(apkMd5);
        dest.writeLong(apkSize);
        dest.writeLong(appSize);
        dest.writeTypedList(apkUrls);
        dest.writeParcelable(appIconImage, flags);
        dest.writeString(appDescUrl);
        dest.writeString(appPrivacyPolicy);
        dest.writeString(appPermissionsLink);
        dest.writeString(appVersion);
        dest.writeString(appDeveloper);
        dest.writeFloat(tapScore);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
