/*
 * Parcelable pair of a status int and a title string, moved in that order through the Parcel
 * constructor and writeToParcel.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ad mark: logoStatus 1 shows it, 2 hides it; logoTitle replaces the default word when short.
 */
public class LogoInfo implements Parcelable {

    public int logoStatus;
    public String logoTitle;

    public LogoInfo() {
    }

    /**
     * Must read in writeToParcel's order. toAdInfo creates an instance when the extras have no
     * logo; it holds status 0, which is neither listed value, and a null title.
     */
    protected LogoInfo(Parcel in) {
        logoStatus = in.readInt();
        logoTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(logoStatus);
        dest.writeString(logoTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LogoInfo> CREATOR = new Creator<LogoInfo>() {
        @Override
        public LogoInfo createFromParcel(Parcel in) {
            return new LogoInfo(in);
        }

        @Override
        public LogoInfo[] newArray(int size) {
            return new LogoInfo[size];
        }
    };
}
