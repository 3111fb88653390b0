/*
 * Serializable request body with one string sent as "data". It defaults to empty rather than null.
 */
package com.tapsdk.antiaddiction.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdentifyDataRequestParams implements Serializable {
    @SerializedName("data")
    public String data = "";

    @Override
    public String toString() {
        // Log output shows this object under the IdentifyManuallyRequestParams label.
        return "IdentifyManuallyRequestParams{" +
                "data='" + data + '\'' +
                '}';
    }
}
