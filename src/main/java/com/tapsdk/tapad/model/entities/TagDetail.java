/*
 * Parcelable holding a single text string; writeToParcel and the Parcel constructor each move only
 * that string.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A highlight tag shown beside an ad.
 */
public class TagDetail implements Parcelable {

    public String text;

    public TagDetail() {
    }

    /**
     * A null text reads back as null, because writeString and readString preserve null.
     */
    protected TagDetail(Parcel in) {
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagDetail> CREATOR = new Creator<TagDetail>() {
        @Override
        public TagDetail createFromParcel(Parcel in) {
            return new TagDetail(in);
        }

        @Override
        public TagDetail[] newArray(int size) {
            return new TagDetail[size];
        }
    };
}
