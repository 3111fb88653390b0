/*
 * Wraps TalkingDataSDK with static calls so the rest of the app needs no Activity reference.
 * initSDK must run first: it stores the Activity in a static field and reads the app id and
 * channel from string resources. startA, getOAID, page and event calls all pass that stored
 * Activity.
 */
package com.velvolia;

import android.app.Activity;

import com.rennelia.tap.slmlm.R;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Map;

public class TDUtil {

    /**
     * Set only by initSDK; until then every method but onLogin passes null to the SDK.
     */
    private static Activity app;

    /**
     * onCreate 中调用初始化 SDK
     */
    public static void initSDK(Activity activity) {
        app = activity;
        String appId = app.getResources().getString(R.string.td_appid);
        String channelId = app.getResources().getString(R.string.td_channel);
        TalkingDataSDK.initSDK(app, appId, channelId, "");
    }

    public static void startA() {
        TalkingDataSDK.startA(app);
    }

    public static String getOAID() {
        return TalkingDataSDK.getOAID(app);
    }

    /**
     * 页面开始
     *
     * @param pageName
     */
    public static void onPageBegin(String pageName) {
        TalkingDataSDK.onPageBegin(app, pageName);
    }

    /**
     * 页面结束
     *
     * @param pageName
     */
    public static void onPageEnd(String pageName) {
        TalkingDataSDK.onPageEnd(app, pageName);
    }

    /**
     * 设置用户ID
     *
     * @param playerId
     */
    public static void onLogin(String playerId) {
        // Only the player id is passed; the other two arguments are null.
        TalkingDataSDK.onLogin(playerId,null,null);
    }

    public static void onEvent(String tag, String key, String value) {
        // Builds a one-entry map, e.g. ("lvl","type","3") sends event "lvl" with {type=3}.
        Map<String, Object> properties = new HashMap<>();
        properties.put(key, value);
        TalkingDataSDK.onEvent(app, tag, properties);
    }
}
