/*
 * Holds, in a single enum instance, the identity-check prompts taken from a CommonConfig so UI
 * code can read them as public fields. init walks commonConfig.uiConfig, stops quietly at any null
 * level, and passes non-empty prompt lists to per-kind setup methods. Only the authentication list
 * fills fields; health prompt groups reach a method that stores nothing. Fields stay null until
 * init has seen a prompt of the matching type, and a later init only overwrites the types it
 * contains.
 */
package com.tapsdk.antiaddiction.utils;

import com.tapsdk.antiaddiction.entities.CommonConfig;
import com.tapsdk.antiaddiction.entities.HealthPromptGroup;
import com.tapsdk.antiaddiction.entities.Prompt;
import com.tapsdk.antiaddiction.entities.UIConfig;

import java.util.List;

public enum UIConfigHelper {

    /**
     * The single constant makes this a process-wide singleton, so all readers share the same
     * prompt fields.
     */
    INSTANCE;

    public Prompt tapAuthorizationTipsPrompt;
    public Prompt tapAuthorizationInfoPrompt;
    public Prompt noTapAuthorizationInfoPrompt;
    public Prompt gameRealNameTipsPrompt;
    public Prompt duringCertificationPrompt;
    public Prompt hasAuthRecordTipsPrompt;

    public void init(CommonConfig commonConfig){

        if (commonConfig == null) return;

        UIConfig uiConfig = commonConfig.uiConfig;

        if (uiConfig == null) return;

        List<HealthPromptGroup> groups = uiConfig.healthPromptGroups;

        // Null or empty lists skip setup, leaving any fields set by an earlier init unchanged.
        if (groups != null && groups.size() > 0) {
            initHealthReminderConfig(groups);
        }

        List<Prompt> authIdentifyPromptList = uiConfig.authIdentifyPromptList;

        if (authIdentifyPromptList != null && authIdentifyPromptList.size() > 0) {
            initAuthIdentifyConfig(authIdentifyPromptList);
        }
    }

    private void initHealthReminderConfig(List<HealthPromptGroup> groups){
        // health prompt groups are not applied
    }

    private void initAuthIdentifyConfig(List<Prompt> promptList){
        // Each prompt is routed by its numeric type 0 to 5. Other types are ignored, and when a
        // type appears twice the later prompt in the list wins.
        for (Prompt prompt: promptList){
            if (prompt.type == 0){
                tapAuthorizationTipsPrompt = prompt;
            } else if (prompt.type == 1){
                tapAuthorizationInfoPrompt = prompt;
            } else if (prompt.type == 2){
                noTapAuthorizationInfoPrompt = prompt;
            } else if (prompt.type == 3){
                gameRealNameTipsPrompt = prompt;
            } else if (prompt.type == 4){
                duringCertificationPrompt = prompt;
            } else if (prompt.type == 5){
                hasAuthRecordTipsPrompt = prompt;
            }
        }
    }
}
