/*
 * Moves an app's two permission groups across a Parcel. writeToParcel writes the sensitive group
 * and then the general one, the Parcel constructor reads them back in that same order, and CREATOR
 * rebuilds instances for the platform.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The permissions of an advertised app, split into the sensitive and the general group.
 */
public class AdPermissionCollections implements Parcelable {

    public PermissionGroup sensitivePermissionGroup;
    public PermissionGroup generalPermissionGroup;

    public AdPermissionCollections() {
    }

    protected AdPermissionCollections(Parcel in) {
        // Either group may be null: writeParcelable writes a null marker for it, and
        // readParcelable returns null.
        sensitivePermissionGroup = in.readParcelable(PermissionGroup.class.getClassLoader());
        generalPermissionGroup = in.readParcelable(PermissionGroup.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sensitivePermissionGroup, flags);
        dest.writeParcelable(generalPermissionGroup, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this field up by the name CREATOR, so the name must stay.
     */
    public static final Creator<AdPermissionCollections> CREATOR = new Creator<AdPermissionCollections>() {
        @Override
        public AdPermissionCollections createFromParcel(Parcel in) {
            return new AdPermissionCollections(in);
        }

        @Override
        public AdPermissionCollections[] newArray(int size) {
            return new AdPermissionCollections[size];
        }
    };
}
