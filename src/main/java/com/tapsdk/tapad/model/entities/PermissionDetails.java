/*
 * Parcelable wrapper around a typed list of PermissionContent. It is written with writeTypedList
 * and rebuilt with createTypedArrayList through PermissionContent.CREATOR.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * The permission entries of one group.
 */
public class PermissionDetails implements Parcelable {

    /**
     * Empty for a new object. After unparceling it is null if a null list was written, so code
     * reading a received instance should null-check it.
     */
    public List<PermissionContent> permissionContentList = new ArrayList<>();

    public PermissionDetails() {
    }

    protected PermissionDetails(Parcel in) {
        permissionContentList = in.createTypedArrayList(PermissionContent.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(permissionContentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PermissionDetails> CREATOR = new Creator<PermissionDetails>() {
        @Override
        public PermissionDetails createFromParcel(Parcel in) {
            return new PermissionDetails(in);
        }

        @Override
        public PermissionDetails[] newArray(int size) {
            return new PermissionDetails[size];
        }
    };
}
