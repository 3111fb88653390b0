/*
 * Adapts Tap splash ads to the AnyThink splash contract. A load, or a bidding request (which sets
 * a flag and runs the same load), first checks for an Activity and a nonzero space id. It then
 * initializes the SDK through the shared init manager and requests the ad via postOnMainThread.
 * The loaded TapSplashAd is kept in a field that isAdReady, show and destory all read, so show
 * only succeeds after a load. Showing either adds the ad's view to a given container sized to
 * 16:9, or lets the SDK show it in the activity.
 */
package com.anythink.network.tap;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;

import java.util.Map;

public class TapATSplashAdapter extends CustomSplashAdapter {

    TapSplashAd splashAd;
    /**
     * Set only by startBiddingRequest and never cleared here. It is passed to
     * handleAdLoadedCallback together with both listeners, so the init manager can tell a bidding
     * load from a plain one.
     */
    boolean bidding;
    private TapAdNative adNative;
    final TapATInitManager initManager = TapATInitManager.getInstance();

    /**
     * Read from the server map at load time, with 1 as the default. A value of 1 makes
     * createLayoutParams derive height from width, and any other value derives width from height.
     */
    private int orientation;
    /**
     * Zero means unset and makes the load stop. getNetworkPlacementId reports "0" before any load.
     */
    private int spaceId = 0;

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> localMap, Map<String, Object> serverMap, ATBiddingListener listener) {
        this.bidding = true;
        // Returns true right away, and the outcome arrives later through the load callbacks.
        loadCustomNetworkAd(context, localMap, serverMap);
        return true;
    }

    private static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    private static int getScreenHeight(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void destory() {
        // Disposes and nulls both the ad and the loader, so isAdReady turns false afterwards, and
        // a second call does nothing.
        if (this.splashAd != null) {
            this.splashAd.dispose();
            this.splashAd = null;
        }
        if (this.adNative != null) {
            this.adNative.dispose();
            this.adNative = null;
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
        return this.splashAd != null;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> map, final Map<String, Object> serverMap) {

        // Only an Activity context is accepted, and any other context fails before the space id is
        // read.
        if (!(context instanceof Activity)) {
            notifyATLoadFail("", "Tap SplashAd context must be activity.");
            return;
        }

        spaceId = initManager.getSpaceId(map);

        // A zero space id stops the load here, before the SDK is initialized.
        if (spaceId == 0) {
            notifyATLoadFail("", "Tap SplashAd spaceId is null or zero. spaceId:" + spaceId);
            return;
        }

        initManager.initSDK(context, map, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // The ad request is posted rather than run inline, so it does not run on whatever
                // thread delivered the init callback.
                postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadSplashAd(context, serverMap);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                notifyATLoadFail("", msg);
            }
        });

    }

    private void failShow(String errorInfo) {
        // 99 marks a dismissal caused by a show failure, distinct from skip (2) and time over (3).
        // The listener hears show-fail and then dismiss.
        this.mDismissType = 99;
        if (mImpressionListener != null) {
            mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode("", "", errorInfo));
            mImpressionListener.onSplashAdDismiss();
        }
    }

    private void notifyDismiss() {
        if (mImpressionListener != null) {
            mImpressionListener.onSplashAdDismiss();
        }

    }

    private void notifyShow() {
        if (mImpressionListener != null) {
            mImpressionListener.onSplashAdShow();
        }
    }

    private void loadSplashAd(Context context, Map<String, Object> map) {
        // Stored because show later passes it to createLayoutParams.
        this.orientation = ATInitMediation.getIntFromMap(map, "orientation", 1);
        // Kept in a field so destory can dispose it.
        this.adNative = TapAdManager.get().createAdNative(context);
        this.adNative.loadSplashAd(initManager.getAdRequest(spaceId, map), new TapAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {

                notifyATLoadFail(String.valueOf(code), message);

            }

            @Override
            public void onSplashAdLoad(final TapSplashAd ad) {
                if (ad == null) {
                    notifyATLoadFail("", "Tap SplashAd load failed, splashAd = null.");
                    return;
                }
                // Assigned before the loaded callback runs, so isAdReady is already true when
                // listeners are told of the load.
                splashAd = ad;

                initManager.handleAdLoadedCallback(bidding, splashAd, ad.getMediaExtraInfo(), mBiddingListener, mLoadListener);
            }

        });
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        if (splashAd != null) {
            if (activity == null) {
                failShow("Tap SplashAd show failed, activity == null.");
                return;
            }
            // Skip and time-over both end in the same dismiss notification, differing only in the
            // dismiss type recorded first.
            splashAd.setSplashInteractionListener(new TapSplashAd.AdInteractionListener() {
                @Override
                public void onAdSkip() {
                    mDismissType = 2;
                    notifyDismiss();
                }

                @Override
                public void onAdTimeOver() {
                    mDismissType = 3;
                    notifyDismiss();
                }
            });

            if (container != null) {
                View splashView = splashAd.getSplashView(activity);
                // Detaches the view from any earlier parent first, because addView throws
                // IllegalStateException for a view that already has one.
                if (splashView.getParent() != null) {
                    ((ViewGroup) splashView.getParent()).removeView(splashView);
                }
                container.addView(splashView, createLayoutParams(activity, container, orientation));
                notifyShow();
            } else {
                // With no container, the SDK presents the ad itself in the activity.
                splashAd.show(activity);
                notifyShow();
            }
        } else {
            failShow("Tap SplashAd show failed, mSplashAd = null.");
        }

    }

    // Sizes the splash view to a 16:9 ratio based on the container size or the screen size.
    private static ViewGroup.LayoutParams createLayoutParams(Context context, ViewGroup container, int orientation) {

        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        int height = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        int width = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // Only explicit positive sizes count, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) fall back
        // to screen metrics. For example, a portrait container 1080 wide gets height 1080*16/9 =
        // 1920, and a landscape one 720 high gets width 1280. The container's other dimension is
        // discarded.
        if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
            width = layoutParams.width;
            height = layoutParams.height;
            if (orientation == 1) {
                height = width * 16 / 9;
            } else {
                width = height * 16 / 9;
            }
        } else {

            if (orientation == 1) {
                height = width * 16 / 9;
            } else {
                width = height * 16 / 9;
            }

        }

        // Integer division truncates, so a width of 1000 gives a height of 1777.
        return new ViewGroup.LayoutParams(width, height);
    }

}
