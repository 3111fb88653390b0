/*
 * Gson-mapped shared settings: the game name, an action-upload flag that stays 1 when the JSON
 * omits it, child protection settings, holiday strings and the UI prompt texts.
 */
package com.tapsdk.antiaddiction.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonConfig implements Serializable {
    @SerializedName("name")
    public String gameName;
    /**
     * 开发者是否需要上报用户各种操作结果
     */
    @SerializedName("upload_user_action")
    public int uploadUserAction = 1;

    @SerializedName("child_protected_config")
    public ChildProtectedConfig childProtectedConfig;

    @SerializedName("holiday")
    public List<String> holidayList;

    @SerializedName("ui_config")
    public UIConfig uiConfig;
}
