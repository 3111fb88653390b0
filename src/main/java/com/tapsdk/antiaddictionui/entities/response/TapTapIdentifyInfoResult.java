/*
 * Gson maps the JSON fields code, idcard and name onto these public string fields.
 */
package com.tapsdk.antiaddictionui.entities.response;

import com.google.gson.annotations.SerializedName;

public class TapTapIdentifyInfoResult {
    @SerializedName("code")
    public String code;

    @SerializedName("idcard")
    public String idCard;

    @SerializedName("name")
    public String name;

}
