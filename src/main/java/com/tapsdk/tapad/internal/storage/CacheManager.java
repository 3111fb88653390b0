/*
 * Hands out one cached store per name, each backed by a private SharedPreferences file named with
 * a fixed prefix plus that name. initialize must run before the first getInstance, since the file
 * is opened from the saved application context. Writes go through apply, so they return at once
 * and reach disk later.
 */
package com.tapsdk.tapad.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Named persistent string stores, each one SharedPreferences file "tapad_cache_&lt;name&gt;".
 */
public class CacheManager {
    private static volatile Context appContext;
    /**
     * Guarded by the class lock that getInstance takes, so concurrent callers share a single store
     * per name.
     */
    private static final Map<String, CacheManager> stores = new HashMap<>();

    private final SharedPreferences preferences;

    private CacheManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static void initialize(Context context) {
        // Only the application context is stored. A later call replaces it, but stores already
        // made keep their preferences.
        appContext = context.getApplicationContext();
    }

    public static synchronized CacheManager getInstance(String name) {
        CacheManager store = stores.get(name);
        if (store == null) {
            store = new CacheManager(appContext.getSharedPreferences("tapad_cache_" + name, Context.MODE_PRIVATE));
            stores.put(name, store);
        }
        return store;
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
