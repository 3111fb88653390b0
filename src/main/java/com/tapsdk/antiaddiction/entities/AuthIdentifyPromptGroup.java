/*
 * Gson data holder for the list of prompts read from a "tips" array.
 */
package com.tapsdk.antiaddiction.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthIdentifyPromptGroup {
    @SerializedName("tips")
    public List<Prompt> promptList;
}
