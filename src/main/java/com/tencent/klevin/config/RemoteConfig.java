/*
 * Holds config values as strings and parses numbers on read, so a missing or malformed value reads
 * as 0. Any key reads as disabled unless its value is exactly 1. Lookups try the template-specific
 * key first, then the plain key.
 */
package com.tencent.klevin.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's switches and numbers, as the ad server would set them. A key may carry a per-template value
 * under "key_template" (for example "splash_skip_time_101"), which wins over the plain key.
 */
public class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();
    /**
     * Guarded by the synchronized set and getString; every other getter goes through getString.
     */
    private final Map<String, String> values = new HashMap<>();

    /**
     * Built-in defaults, all stored as strings; set() overwrites them.
     */
    private RemoteConfig() {
        values.put("ad_expire_time", "10800");
        values.put("ssp_report_interval", "30");
        values.put("webp_status", "0");
        values.put("disable_stream_video", "0");
        values.put("endCard_web_enable", "0");
        values.put("skip_show_time", "5");
        values.put("ad_exposure_interval", "200");
        values.put("exposure_area_prop", "50");
        values.put("exposure_alpha_prop", "90");
        values.put("splash_skip_time", "5");
        values.put("click_type", "0");
        values.put("click_info_text", "点击跳转至详情页 >");
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void set(String key, String value) {
        values.put(key, value);
    }

    public synchronized String getString(String key, long template) {
        // Example: getInt("splash_skip_time", 101) tries splash_skip_time_101, which has no
        // default, then splash_skip_time, giving 5.
        String value = values.get(key + "_" + template);
        return value != null ? value : values.get(key);
    }

    public long getLong(String key) {
        // Uses template -1, so "key_-1" is tried before the plain key.
        return parse(getString(key, -1));
    }

    public int getInt(String key) {
        // Values outside int range are cut to their low 32 bits by the cast.
        return (int) getLong(key);
    }

    public int getInt(String key, long template) {
        return (int) parse(getString(key, template));
    }

    /**
     * Only exactly 1 enables, so "2" or "true" read as off.
     */
    public boolean isEnabled(String key) {
        return getLong(key) == 1;
    }

    public boolean isEnabled(String key, long template) {
        return getInt(key, template) == 1;
    }

    private static long parse(String value) {
        try {
            // Spaces around the number are allowed; null or non-numeric text gives 0.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
