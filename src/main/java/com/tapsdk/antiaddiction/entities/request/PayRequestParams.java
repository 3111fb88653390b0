/*
 * JSON body of the payment check and submit calls, which Gson serializes under the keys amount and
 * user_id.
 */
package com.tapsdk.antiaddiction.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayRequestParams implements Serializable {
    @SerializedName("amount")
    public long amount;

    @SerializedName("user_id")
    public String userId;

    public PayRequestParams(long amount, String userId) {
        this.amount = amount;
        this.userId = userId;
    }
}
