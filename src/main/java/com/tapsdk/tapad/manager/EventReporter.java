/*
 * Provides a lazily created singleton event reporter alongside a static SimpleCache. The cache is
 * built from whatever ContextHolder.appContext holds when the class is first initialised, and
 * report takes an event id and a JSON payload.
 */
package com.tapsdk.tapad.manager;

import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.internal.cache.Cache;
import com.tapsdk.tapad.internal.cache.SimpleCache;

import org.json.JSONObject;

public class EventReporter {

    static Cache store = new SimpleCache(ContextHolder.appContext);

    private static class Holder {
        static EventReporter INSTANCE = new EventReporter();
    }

    public static EventReporter getInstance() {
        return Holder.INSTANCE;
    }

    public void report(int eventId, JSONObject eventData) {
    }
}
