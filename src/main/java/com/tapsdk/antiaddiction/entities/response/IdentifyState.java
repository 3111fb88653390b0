/*
 * Gson-mapped reply to an identity verification: a status code, an anti-addiction token, whether a
 * past verification exists, and an age limit that stays -1 when absent.
 */
package com.tapsdk.antiaddiction.entities.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// 实名认证响应结果
public class IdentifyState implements Serializable {
    /**
     * 实名认证状态
     */
    @SerializedName("status")
    public int identifyState;

    /**
     * Starts empty, not null, so the token is still a string when the reply omits it.
     */
    @SerializedName("anti_addiction_token")
    public String antiAddictionToken = "";

    /**
     * 是否曾经完成过认证
     */
    @SerializedName("has_auth_record")
    public boolean hasAuthRecord;

    /**
     * 实名认证年龄限制
     */
    @SerializedName("age_limit")
    public int ageLimit = -1;

    @Override
    public String toString() {
        return "IdentifyState{" +
                "identifyState=" + identifyState +
                ", antiAddictionToken='" + antiAddictionToken + '\'' +
                ", hasAuthRecord='" + hasAuthRecord + '\'' +
                '}';
    }
}
