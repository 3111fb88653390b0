/*
 * Gson-mapped result of a play check, carrying a status code, popup title and text, a restriction
 * type, and the remaining and spent play time.
 */
package com.tapsdk.antiaddiction.entities;

import com.google.gson.annotations.SerializedName;

public class CheckPlayResult {
    /**
     * Gson can build instances through this no-argument constructor, leaving unset fields at zero
     * or null.
     */
    public CheckPlayResult() {
    }

    /**
     * 状态码
     */
    @SerializedName("code")
    public int code;

    /**
     * 弹窗描述
     */
    @SerializedName("description")
    public String description;

    /**
     * 弹窗标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 限制类型
     */
    @SerializedName("restrict_type")
    public int restrictType;

    /**
     * 剩余游戏时长
     */
    @SerializedName("remain_time")
    public int remainTime;

    /**
     * 游戏时长
     */
    @SerializedName("cost_time")
    public int costTime;
}
