/*
 * Gson-mapped reply to a payment check: a boolean status plus a title and a description text.
 */
package com.tapsdk.antiaddiction.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckPayResult implements Serializable {
    @SerializedName("description")
    public String description;

    @SerializedName("status")
    public boolean status;

    @SerializedName("title")
    public String title;
}
