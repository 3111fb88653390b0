// Stand-in for AnyThink's cocos JS bridge (part of an ad service that can't be had here), joined to this app's
// WebView host: it answers the page through com.velvolia.JSB.evaluateJavascript on MainActivity.
// Each event reaches the page as callback(event, placementId[, code, message]).
package com.anythink.cocosjs;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATMediation;
import com.anythink.core.api.BaseAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.velvolia.JSB;
import com.velvolia.MainActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads rewarded-video placements through ATMediation on the UI thread and keeps each placement's
 * adapter and loading flag in static maps, which isAdReady and checkAdStatus read. A finished load
 * clears the loading flag, and a failed load also drops the adapter. Event names map through
 * EVENTS, and nothing reaches the page until setAdListener has named a callback. show on a
 * placement without a ready adapter answers onRewardedVideoAdPlayFailed with code 4004.
 */
public class ATRewardedVideoJSBridge {
    private static final Map<String, String> EVENTS = new HashMap<>();
    static {
        EVENTS.put("show", "onRewardedVideoAdPlayStart");
        EVENTS.put("click", "onRewardedVideoAdPlayClicked");
        EVENTS.put("play_end", "onRewardedVideoAdPlayEnd");
        EVENTS.put("play_failed", "onRewardedVideoAdPlayFailed");
        EVENTS.put("reward", "onReward");
        EVENTS.put("close", "onRewardedVideoAdClosed");
    }
    private static String callbackMethod;
    private static final Map<String, ATBaseAdAdapter> adapters = new HashMap<>();
    private static final Set<String> loading = new HashSet<>();

    private static final ATMediation.Listener listener = new ATMediation.Listener() {
        public void onLoaded(String placementId, BaseAd... ads) {
            loading.remove(placementId);
            send("onRewardedVideoAdLoaded", placementId);
        }

        public void onFailed(String placementId, String code, String msg) {
            loading.remove(placementId);
            adapters.remove(placementId);
            send("onRewardedVideoAdFailed", placementId, code, msg);
        }

        public void onEvent(String placementId, String event) {
            send(EVENTS.get(event), placementId);
        }
    };

    public static void setAdListener(String callback) {
        callbackMethod = callback;
    }

    public static void load(final String placementId, final String settings) {
        final Activity activity = MainActivity.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                loading.add(placementId);
                ATBaseAdAdapter adapter = ATMediation.load(activity, placementId, ATJSBridge.toMap(settings), listener);
                if (adapter != null) {
                    adapters.put(placementId, adapter);
                }
            }
        });
    }

    public static boolean isAdReady(String placementId) {
        ATBaseAdAdapter adapter = adapters.get(placementId);
        return adapter instanceof CustomRewardVideoAdapter && ((CustomRewardVideoAdapter) adapter).isAdReady();
    }

    public static String checkAdStatus(String placementId) {
        Map<String, Object> status = new HashMap<>();
        status.put("isLoading", loading.contains(placementId));
        status.put("isReady", isAdReady(placementId));
        return new JSONObject(status).toString();
    }

    public static void show(String placementId) {
        show(placementId, "");
    }

    public static void show(final String placementId, String scenarioId) {
        final Activity activity = MainActivity.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (isAdReady(placementId)) {
                    ((CustomRewardVideoAdapter) adapters.get(placementId)).show(activity);
                } else {
                    send("onRewardedVideoAdPlayFailed", placementId, "4004", "no ad ready");
                }
            }
        });
    }

    private static void send(String event, String placementId, String... error) {
        if (callbackMethod == null) {
            return;
        }
        String[] args = new String[2 + error.length];
        args[0] = event;
        args[1] = placementId;
        System.arraycopy(error, 0, args, 2, error.length);
        JSB.evaluateJavascript(callbackMethod, args);
    }
}
