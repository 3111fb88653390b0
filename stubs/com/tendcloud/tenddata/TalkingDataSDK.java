// Stand-in for the TalkingData analytics SDK (an analytics service that can't be had here): keeps and logs what it is sent.
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TalkingDataSDK {
    /** Each call it received, as "name arguments". */
    public static final List<String> CALLS = new ArrayList<>();
    private static String appId;

    private static void keep(String call) {
        CALLS.add(call);
        Log.i("TalkingData", call);
    }

    public static void initSDK(Context context, String appId, String channelId, String custom) {
        TalkingDataSDK.appId = appId;
        keep("initSDK " + appId + " " + channelId);
    }

    public static void startA(Context context) {
        keep("startA " + appId);
    }

    public static String getOAID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void onPageBegin(Context context, String pageName) {
        keep("onPageBegin " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        keep("onPageEnd " + pageName);
    }

    public static void onLogin(String profileId, String profileType, String name) {
        keep("onLogin " + profileId);
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> properties) {
        keep("onEvent " + eventId + " " + properties);
    }
}
