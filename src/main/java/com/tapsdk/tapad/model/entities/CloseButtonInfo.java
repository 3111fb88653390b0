/*
 * Parcelable holder of a single int position. writeToParcel and the Parcel constructor each move
 * only that int, and a default-constructed instance keeps position 0.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a banner's close button sits: 0 for the default corner.
 */
public class CloseButtonInfo implements Parcelable {

    public int position;

    public CloseButtonInfo() {
    }

    protected CloseButtonInfo(Parcel in) {
        // toAdInfo creates a new instance when the ad's extras carry none, so fetched ads never
        // hold a null close-button info.
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CloseButtonInfo> CREATOR = new Creator<CloseButtonInfo>() {
        @Override
        public CloseButtonInfo createFromParcel(Parcel in) {
            return new CloseButtonInfo(in);
        }

        @Override
        public CloseButtonInfo[] newArray(int size) {
            return new CloseButtonInfo[size];
        }
    };
}
