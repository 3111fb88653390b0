/*
 * Parcelable pair of title and description strings, written and read in that order.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission an app asks for: its name and what it is used for.
 */
public class PermissionContent implements Parcelable {

    public String title;
    public String description;

    public PermissionContent() {
    }

    /**
     * Reading must mirror writeToParcel. Both fields are strings and nothing in the Parcel marks
     * which is which, so swapping these two reads would silently swap title and description.
     */
    protected PermissionContent(Parcel in) {
        title = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PermissionContent> CREATOR = new Creator<PermissionContent>() {
        @Override
        public PermissionContent createFromParcel(Parcel in) {
            return new PermissionContent(in);
        }

        @Override
        public PermissionContent[] newArray(int size) {
            return new PermissionContent[size];
        }
    };
}
