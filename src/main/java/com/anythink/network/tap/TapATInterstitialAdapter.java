/*
 * Loads and shows a Tap interstitial ad as a mediation adapter, in either normal or client-side
 * bidding mode. A load first checks that the context is an Activity and that the space id is
 * non-zero, initializes the SDK through the shared TapATInitManager, and then posts loadAd to the
 * main thread. loadAd creates a TapAdNative and requests the ad. The loaded TapInterstitialAd is
 * kept in a field that isAdReady, show and destory all use, and load results go through the
 * manager's shared handler.
 */
package com.anythink.network.tap;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapInterstitialAd;

import java.util.Map;

public class TapATInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * The manager is a singleton, so the SDK's init state is shared by all adapter instances.
     */
    final TapATInitManager initManager = TapATInitManager.getInstance();

    private int spaceId = 0;
    /**
     * Only startBiddingRequest sets this, before loading starts. The load callback reads it to
     * choose between the bidding listener and the load listener.
     */
    boolean isBidding = false;
    private TapAdNative adNative;
    TapInterstitialAd tapInterstitialAd;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        isBidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serviceExtras, final Map<String, Object> localExtras) {
        // createAdNative later receives this same context, which is why any other context type is
        // rejected here.
        if (!(context instanceof Activity)) {
            notifyATLoadFail("", "Tap InterstitialAd context must be activity.");
            return;
        }
        spaceId = initManager.getSpaceId(serviceExtras);
        if (spaceId == 0) {
            notifyATLoadFail("", "InterstitialAd spaceId is null or zero. spaceId:" + spaceId);
            return;
        }

        initManager.initSDK(context, serviceExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // Loading is posted to the main thread whichever thread delivered onSuccess.
                postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd(context, localExtras);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                notifyATLoadFail("", msg);
            }
        });
    }

    private void loadAd(Context context, Map<String, Object> localExtras) {
        adNative = TapAdManager.get().createAdNative(context);
        adNative.loadInterstitialAd(initManager.getAdRequest(spaceId, localExtras), new TapAdNative.InterstitialAdListener() {
            @Override
            public final void onInterstitialAdLoad(TapInterstitialAd ad) {
                if (ad != null) {
                    tapInterstitialAd = ad;
                    // No BaseAd is passed. In bidding, a success therefore carries a null ad, and
                    // a normal load gets an empty array in onAdCacheLoaded. The bid type and price
                    // come from the ad's media extra info.
                    initManager.handleAdLoadedCallback(isBidding, tapInterstitialAd, ad.getMediaExtraInfo(),
                            mBiddingListener, mLoadListener);
                } else {
                    notifyATLoadFail("", "InterstitialAd load failed, tapInterstitialAd = null.");
                }
            }

            @Override
            public final void onError(int code, String message) {
                notifyATLoadFail(String.valueOf(code), message);
            }
        });
    }

    /**
     * Disposes the ad and then the loader, and clears both fields. After that, isAdReady returns
     * false and a second call does nothing.
     */
    @Override
    public void destory() {
        if (tapInterstitialAd != null) {
            tapInterstitialAd.dispose();
            tapInterstitialAd = null;
        }
        if (adNative != null) {
            adNative.dispose();
            adNative = null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return String.valueOf(spaceId);
    }

    @Override
    public String getNetworkSDKVersion() {
        return initManager.getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return initManager.getNetworkName();
    }

    @Override
    public boolean isAdReady() {
        return tapInterstitialAd != null;
    }

    @Override
    public void show(Activity activity) {
        if (tapInterstitialAd != null) {
            if (activity == null) {
                notifyShowError("Tap InterstitialAd show failed, activity == null.");
                return;
            }
            // The listener is attached just before show, so the show, close and error events of
            // this display reach mImpressListener.
            tapInterstitialAd.setInteractionListener(new TapInterstitialAd.InterstitialAdInteractionListener() {
                @Override
                public final void onAdShow() {
                    notifyAdShown();
                }

                @Override
                public final void onAdClose() {
                    notifyAdClosed();
                }

                @Override
                public final void onAdError() {
                    notifyShowError("Tap InterstitialAd show failed, onAdError() called");
                }
            });
            tapInterstitialAd.show(activity);
        } else {
            notifyShowError("Tap InterstitialAd show failed, mTapInterstitialAd = null.");
        }
    }

    /**
     * Sets mDismissType to 99 and then reports the message through the video-error callback with
     * an empty code. With no impression listener, only the dismiss type changes.
     */
    private void notifyShowError(String errorMsg) {
        this.mDismissType = 99;
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdVideoError("", errorMsg);
        }
    }

    private void notifyAdClosed() {
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdClose();
        }
    }

    private void notifyAdShown() {
        if (mImpressListener != null) {
            mImpressListener.onInterstitialAdShow();
        }
    }
}
