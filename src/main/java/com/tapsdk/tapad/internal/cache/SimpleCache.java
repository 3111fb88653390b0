/*
 * Caches strings in a concurrent in-memory map backed by the persistent store named SimpleCache,
 * writing to both on put and reading through to the store on a miss. With a null context the store
 * stays unset, so put does nothing and get returns an empty string.
 */
package com.tapsdk.tapad.internal.cache;

import android.content.Context;

import com.tapsdk.tapad.internal.storage.CacheManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SimpleCache implements Cache {

    private final Map<String, String> memory = new ConcurrentHashMap<>();
    private volatile static Context appContext;
    private CacheManager store;
    public static final String CACHE_NAME = "SimpleCache";

    public SimpleCache(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        } else {
            return;
        }
        if (!CacheManager.isInitialized()) {
            CacheManager.initialize(appContext);
        }
        store = CacheManager.getInstance(CACHE_NAME);
    }

    @Override
    public void remove(String key) {
        memory.remove(key);
        if (store != null) {
            store.remove(key);
        }
    }

    @Override
    public void put(String key, String value) {
        if (store == null) {
            return;
        }
        memory.put(key, value);
        store.put(key, value);
    }

    @Override
    public String get(String key) {
        if (store == null) {
            return "";
        }
        if (memory.containsKey(key)) {
            return memory.get(key);
        }

        // A miss caches the store's value, or an empty string when absent, so later lookups of
        // that key skip the store.
        String v = store.get(key, "");
        memory.put(key, v);
        return v;
    }


    @Override
    public void clear() {
        memory.clear();
        if (store != null) {
            store.clear();
        }
    }

}
