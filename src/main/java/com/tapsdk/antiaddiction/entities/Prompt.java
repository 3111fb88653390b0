/*
 * Gson-mapped dialog text: an integer type code, a title, a description and the labels of a
 * positive and a negative button; unset fields stay 0 or null.
 */
package com.tapsdk.antiaddiction.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 健康提示 or 认证提示
 */
public class Prompt {
    /**
     * 提示的类型
     */
    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("positive_button")
    public String positiveButton;

    @SerializedName("negative_button")
    public String negativeButton;
}
