/*
 * Parcelable wrapper that holds one PermissionDetails, nested through writeParcelable and
 * readParcelable.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group of permissions (sensitive or general).
 */
public class PermissionGroup implements Parcelable {

    /**
     * Null for a new object; nothing in this class creates a default.
     */
    public PermissionDetails permissionDetails;

    public PermissionGroup() {
    }

    protected PermissionGroup(Parcel in) {
        // readParcelable needs PermissionDetails' class loader to find its CREATOR. A null field
        // written by writeParcelable comes back null.
        permissionDetails = in.readParcelable(PermissionDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(permissionDetails, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PermissionGroup> CREATOR = new Creator<PermissionGroup>() {
        @Override
        public PermissionGroup createFromParcel(Parcel in) {
            return new PermissionGroup(in);
        }

        @Override
        public PermissionGroup[] newArray(int size) {
            return new PermissionGroup[size];
        }
    };
}
