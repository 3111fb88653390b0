/*
 * Keeps the page's reward video filled through ATMediation. init loads for the placement in
 * resources, and a close or a playback failure reloads at once. The static rewarded flag is raised
 * by the reward event and read on close. load clears it along with the failure flag.
 */
package com.velvolia.ad;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATMediation;
import com.anythink.core.api.BaseAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.rennelia.tap.slmlm.R;
import com.velvolia.JSB;
import com.velvolia.JsbFunc;
import com.velvolia.LogUtil;

import java.util.HashMap;

/**
 * 游戏自己的激励视频：始终为 topon_reward_placement 保持一个已加载的广告。
 * 结果通过 JsbFunc.ShowRewardedAdResult 通知页面：1 获得奖励后关闭，0 未获奖励关闭，2 播放失败
 */
public class MyATRewardVideoAutoAd {
    private static Activity activity;
    private static String placementId;
    private static ATBaseAdAdapter adapter;
    private static boolean rewarded;
    private static boolean loadFailed;

    /**
     * One shared listener serves every load, so events from any load update the same static flags.
     */
    private static final ATMediation.Listener listener = new ATMediation.Listener() {
        public void onLoaded(String id, BaseAd... ads) {
            LogUtil.log("reward video loaded: " + id);
        }

        public void onFailed(String id, String code, String msg) {
            LogUtil.error("reward video failed: " + code + " " + msg);
            loadFailed = true;
        }

        public void onEvent(String id, String event) {
            if ("reward".equals(event)) {
                rewarded = true;
            } else if ("close".equals(event)) {
                JSB.evaluateJavascript(JsbFunc.ShowRewardedAdResult, rewarded ? 1 : 0);
                // Reloading right after reporting gives the next show a fresh ad with the flags
                // reset.
                load();
            } else if ("play_failed".equals(event)) {
                JSB.evaluateJavascript(JsbFunc.ShowRewardedAdResult, 2);
                load();
            }
        }
    };

    public static void init(Activity act) {
        activity = act;
        placementId = act.getString(R.string.topon_reward_placement);
        load();
    }

    private static void load() {
        // The flags are reset before the new request so results from the previous ad don't carry
        // over.
        rewarded = false;
        loadFailed = false;
        adapter = ATMediation.load(activity, placementId, new HashMap<String, Object>(), listener);
    }

    /**
     * @return 没有已加载的广告时返回 false
     */
    public static boolean show() {
        // "Not ready" covers no adapter, a different adapter type, and an ad still loading.
        if (!(adapter instanceof CustomRewardVideoAdapter) || !((CustomRewardVideoAdapter) adapter).isAdReady()) {
            // Reloads only after a failed load; while a load is pending, calling again just
            // returns false.
            if (loadFailed) {
                load();
            }
            return false;
        }
        // Showing is posted to the UI thread, so true means the show was queued, not that it
        // played.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ((CustomRewardVideoAdapter) adapter).show(activity);
            }
        });
        return true;
    }
}
