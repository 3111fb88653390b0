/*
 * Gson-mapped UI texts: the identity prompt list and the grouped health reminder prompts.
 */
package com.tapsdk.antiaddiction.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UIConfig {
    @SerializedName("auth_identify_words")
    public List<Prompt> authIdentifyPromptList;

    @SerializedName("health_reminder_words")
    public List<HealthPromptGroup> healthPromptGroups;
}
