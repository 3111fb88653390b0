// Stand-in for TapDB analytics (a service that can't be had here): keeps and logs every call it is sent.
package com.tds.tapdb.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TapDB {
    private static final String TAG = "TapDB";
    /** One line per call, e.g. "setUser u1" or "trackEvent #stage {"#lv":"3"}". */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    private static void keep(String line) {
        SENT.add(line);
        Log.i(TAG, line);
        System.out.println("TapDB: " + line);
    }

    public static void init(Context context, String clientId, String channel, String gameVersion) {
        keep("init " + clientId + " " + channel + " " + gameVersion);
    }

    public static void setUser(String userId) {
        keep("setUser " + userId);
    }

    public static void setServer(String server) {
        keep("setServer " + server);
    }

    public static void setName(String name) {
        keep("setName " + name);
    }

    public static void setLevel(int level) {
        keep("setLevel " + level);
    }

    public static void onCharge(String orderId, String product, long amount, String currencyType, String payment, JSONObject properties) {
        keep("onCharge " + orderId + " " + product + " " + amount + " " + currencyType + " " + payment
                + (properties == null ? "" : " " + properties));
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        keep("trackEvent " + eventName + " " + properties);
    }
}
