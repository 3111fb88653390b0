/*
 * Parcelable pair of an AdInfo and an APK path. The ad is nested through writeParcelable, so
 * AdInfo must itself be Parcelable, and the path follows it as a string.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A downloaded ad app waiting to be installed, with the path of its APK.
 */
public class UninstalledAdInfo implements Parcelable {

    public AdInfo adInfo;
    public String apkPath;

    public UninstalledAdInfo() {
    }

    /**
     * Stores both references as given, without checking that the path points to an existing file.
     */
    public UninstalledAdInfo(AdInfo adInfo, String apkPath) {
        this.adInfo = adInfo;
        this.apkPath = apkPath;
    }

    protected UninstalledAdInfo(Parcel in) {
        // Reads in writeToParcel's order, ad first and then path. AdInfo's class loader lets
        // readParcelable locate its CREATOR.
        adInfo = in.readParcelable(AdInfo.class.getClassLoader());
        apkPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(adInfo, flags);
        dest.writeString(apkPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UninstalledAdInfo> CREATOR = new Creator<UninstalledAdInfo>() {
        @Override
        public UninstalledAdInfo createFromParcel(Parcel in) {
            return new UninstalledAdInfo(in);
        }

        @Override
        public UninstalledAdInfo[] newArray(int size) {
            return new UninstalledAdInfo[size];
        }
    };
}
