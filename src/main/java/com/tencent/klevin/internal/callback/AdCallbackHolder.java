/*
 * Keeps one reward-ad listener in a static slot so the reward screen can pick it up. Every access
 * is synchronized on the class, and clearListener empties the slot.
 */
package com.tencent.klevin.internal.callback;

import com.tencent.klevin.ads.ad.RewardAd;

/** Hands the app's listener to the reward screen being opened. */
public class AdCallbackHolder {
    private static RewardAd.RewardAdListener listener;

    public static synchronized void setListener(RewardAd.RewardAdListener adListener) {
        listener = adListener;
    }

    public static synchronized RewardAd.RewardAdListener getListener() {
        return listener;
    }

    public static synchronized void clearListener() {
        listener = null;
    }
}
