/*
 * Process-wide singleton shared by the kit and ConfigModel. Per-user entries live in one
 * preferences file, keyed by a prefix plus the user id, so users do not overwrite each other.
 * Writes use apply(): the in-memory preferences change at once and the disk write happens in the
 * background. The two configs are plain fields held only in memory, so they are empty again after
 * a restart until fetched.
 */
package com.tapsdk.antiaddiction.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.tapsdk.antiaddiction.entities.CommonConfig;
import com.tapsdk.antiaddiction.entities.StandAloneConfig;
import com.tapsdk.antiaddiction.entities.TwoTuple;

/**
 * Users' tokens and age bands and their typed identity (encrypted) in the preferences file
 * "tds_anti_addiction"; the server's configs in memory.
 */
public class AntiAddictionSettings {
    private static final String FILE = "tds_anti_addiction";
    private static final AntiAddictionSettings INSTANCE = new AntiAddictionSettings();

    /**
     * Starts as a default object, and the setter maps null to a new default, so getCommonConfig
     * never returns null.
     */
    private CommonConfig commonConfig = new CommonConfig();
    /**
     * Null until ConfigModel stores a fetched stand-alone config, and it stays null if that fetch
     * fails.
     */
    private StandAloneConfig standAloneConfig;

    public static AntiAddictionSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * With user id "42" this writes "token_42" and "age_42"; a null user id becomes the key
     * "token_null".
     */
    public void cacheUserInfo(Context context, String userId, String token, int ageLimit) {
        preferences(context).edit().putString("token_" + userId, token).putInt("age_" + userId, ageLimit).apply();
    }

    /**
     * The value is stored exactly as passed; this method does no encryption itself.
     */
    public void cacheAuthInputInfo(Context context, String userId, String authData) {
        preferences(context).edit().putString("auth_" + userId, authData).apply();
    }

    public String getCachedAuthInputInfo(Context context, String userId) {
        return preferences(context).getString("auth_" + userId, null);
    }

    /**
     * Null when nothing is cached for the user.
     */
    public TwoTuple<String, Integer> getCachedUserInfo(Context context, String userId) {
        SharedPreferences preferences = preferences(context);
        String token = preferences.getString("token_" + userId, null);
        if (token == null) {
            return null;
        }
        // If the token exists but no age was stored, the age comes back as -1.
        return new TwoTuple<>(token, preferences.getInt("age_" + userId, -1));
    }

    public void clearUserInfo(Context context, String userId) {
        // Removes only the token and age; the "auth_" entry written by cacheAuthInputInfo
        // survives.
        preferences(context).edit().remove("token_" + userId).remove("age_" + userId).apply();
    }

    public CommonConfig getCommonConfig() {
        return commonConfig;
    }

    public void setCommonConfig(CommonConfig commonConfig) {
        this.commonConfig = commonConfig == null ? new CommonConfig() : commonConfig;
    }

    public StandAloneConfig getStandAloneConfig() {
        return standAloneConfig;
    }

    public void setStandAloneConfig(StandAloneConfig standAloneConfig) {
        this.standAloneConfig = standAloneConfig;
    }
}
