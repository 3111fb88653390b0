// Stand-in for Umeng analytics (an analytics service that can't be had here): keeps and logs the events it is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** One entry per event: its id and its properties. */
    public static final List<Map.Entry<String, Map<String, Object>>> EVENTS = new ArrayList<>();

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        EVENTS.add(new java.util.AbstractMap.SimpleEntry<String, Map<String, Object>>(eventId, new HashMap<>(map)));
        Log.i("Umeng", "event " + eventId + " " + map);
    }
}
