/*
 * Keeps one interstitial listener in a static slot under the class lock, so a screen opened later
 * can pick it up; each set replaces the previous one.
 */
package com.tencent.klevin.core.interstitial;

import com.tencent.klevin.ads.ad.InterstitialAd;

/** Hands the app's listener to the interstitial screen being opened. */
public class InterstitialAdHolder {
    private static InterstitialAd.InterstitialAdListener listener;

    public static synchronized void setListener(InterstitialAd.InterstitialAdListener adListener) {
        listener = adListener;
    }

    public static synchronized InterstitialAd.InterstitialAdListener getListener() {
        return listener;
    }

    /**
     * Clearing drops the static reference, so this class no longer keeps the listener reachable.
     */
    public static synchronized void release() {
        listener = null;
    }
}
