package com.tapsdk.tapad.internal.config;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The feature switches of the global configuration, by name. Values are Integer or String as
 * AdConfigManager stored them.
 */
public class ConfigStore {

    private static volatile boolean debugMode;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private static class Holder {
        static final ConfigStore INSTANCE = new ConfigStore();
    }

    public static ConfigStore getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * In debug mode every lookup is logged.
     */
    public static void enableDebugMode() {
        debugMode = true;
    }

    public void put(String key, Object value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    /**
     * The value under key when it is of the asked type, else the default. Integer and String
     * values are converted into each other where that is possible.
     */
    public <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        T result = defaultValue;
        if (type.isInstance(value)) {
            result = type.cast(value);
        } else if (value != null && type == Integer.class) {
            try {
                result = type.cast(Integer.valueOf(String.valueOf(value).trim()));
            } catch (NumberFormatException ignored) {
            }
        } else if (value != null && type == String.class) {
            result = type.cast(String.valueOf(value));
        }
        if (debugMode) {
            TapADLogger.d("ConfigStore get " + key + "=" + result);
        }
        return result;
    }

    void clear() {
        values.clear();
    }
}
