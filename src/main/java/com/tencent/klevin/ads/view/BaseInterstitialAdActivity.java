/*
 * Shared base for interstitial ad screens. It implements the interstitial listener itself and
 * forwards each event to the app's listener, taken from InterstitialAdHolder, adding SDK-side
 * tracking and reporting for shows and clicks. Every forward is posted to the main-thread handler
 * and guarded, so an exception in app code is reported rather than propagated. onCreate fetches
 * the listener, onAdShow starts the show tracker that onStop stops, and onDestroy releases the
 * holder and unregisters the close receiver.
 */
package com.tencent.klevin.ads.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.core.interstitial.InterstitialAdHolder;
import com.tencent.klevin.component.report.AdEventReporter;
import com.tencent.klevin.utils.BroadcastHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseInterstitialAdActivity extends BaseActivity implements InterstitialAd.InterstitialAdListener {
    protected InterstitialAd.InterstitialAdListener listener;
    /**
     * Created by registerCloseReceiver; it stays null if no subclass registers it.
     */
    protected BroadcastReceiver closeReceiver = null;

    /**
     * Does nothing when no registration happened, so onDestroy can call it unconditionally.
     */
    private void unregisterCloseReceiver() {
        if (closeReceiver == null) {
            return;
        }

        BroadcastHelper.getInstance(this).unregister(closeReceiver);
    }

    /**
     * The null check makes repeat calls harmless, so at most one receiver is registered. Each
     * broadcast of the landing page close action becomes onAdDetailClosed with interaction type 1.
     */
    protected void registerCloseReceiver() {
        if (closeReceiver != null) {
            return;
        }

        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    onAdDetailClosed(1);
                } catch (Throwable e) {
                    KlevinManager.reportException(e);
                }
            }
        };
        BroadcastHelper.getInstance(this).register(closeReceiver,
                new IntentFilter("com.tencent.klevin.ads.view.LandingPageActivity.ACTION_CLOSE"));
    }

    @Override
    public void onAdClick() {
        KlevinLog.info("KLEVINSDK_interstitialAd", "ad click");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                } catch (Throwable e) {
                    KlevinManager.reportException(e);
                }
            }
        });

        try {
            Map<String, Object> params = new HashMap<>(2);
            params.put("{CLICK_EVENT_TYPE}", "ad_click");
            adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_CLICK, params);
            // 广告事件上报
            AdEventReporter.report("InterstitialAD", adInfo.getRequestId(), "click_ad", 0, "", "", 0, "",
                    "success", position, 0);
        } catch (Exception e) {
            KlevinLog.error("KLEVINSDK_interstitialAd", "ad click:" + e.getMessage());
        }

    }

    @Override
    public void onAdClosed() {
        KlevinLog.info("KLEVINSDK_interstitialAd", "ad close");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                } catch (Throwable e) {
                    KlevinManager.reportException(e);
                }
            }
        });

        // This tracking call sits outside any try block, so an exception from it reaches the
        // caller; the listener callback has already been posted by then.
        Map<String, Object> params = new HashMap<>();
        params.put("{SKIP_EVENT_TYPE}", 1);
        adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_CLOSE, params);
    }

    /**
     * Reached either from the app side or from the close receiver with type 1. It only forwards to
     * the app listener and tracks nothing itself.
     */
    @Override
    public void onAdDetailClosed(final int interactionType) {
        KlevinLog.info("KLEVINSDK_interstitialAd", "ad detail close, interaction type: " + interactionType);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) {
                        listener.onAdDetailClosed(interactionType);
                    }
                } catch (Throwable e) {
                    KlevinManager.reportException(e);
                }
            }
        });
    }

    @Override
    public void onAdError(final int code, final String message) {
        KlevinLog.error("KLEVINSDK_interstitialAd", "ad error: " + code + ", " + message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) {
                        listener.onAdError(code, message);
                    }
                } catch (Throwable e) {
                    KlevinManager.reportException(e);
                }
            }
        });
    }

    @Override
    public void onAdShow() {
        KlevinLog.info("KLEVINSDK_interstitialAd", "ad show");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                } catch (Throwable e) {
                    KlevinManager.reportException(e);
                }
            }
        });

        // Sends the impression tracking event, starts timing with adShowTracker and then reports
        // show_success. Any Exception is only logged, so the callback posted above still runs.
        try {
            Map<String, Object> params = new HashMap<>(4);
            params.put("{IMP_EVENT_TYPE}", "ad_imp");
            adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_IMP, params);
            adShowTracker.start();
            //广告事件上报
            AdEventReporter.report("InterstitialAD", adInfo.getRequestId(), "show_success", 0, "", "", 0, "",
                    "success", position, 0);
        } catch (Exception e) {
            KlevinLog.error("KLEVINSDK_interstitialAd", "ad show:" + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // If super.onCreate throws, this line is skipped and listener stays null, so every
            // forwarded event is dropped by the null checks.
            this.listener = InterstitialAdHolder.getListener();
        } catch (Throwable e) {
            KlevinManager.reportException(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            InterstitialAdHolder.release();
            unregisterCloseReceiver();
        } catch (Throwable e) {
            KlevinManager.reportException(e);
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            // Ends the timing that onAdShow started, each time the activity leaves the foreground.
            adShowTracker.stop();
        } catch (Throwable e) {
            KlevinManager.reportException(e);
        }
    }
}
