/*
 * Loads and shows a rewarded video from the network SDK for the mediation layer.
 * loadCustomNetworkAd reads spaceId, initializes the SDK through the shared TapATInitManager, then
 * on the main thread creates a TapAdNative and requests the ad. The load and cache callbacks pass
 * the result to the init manager together with isBidding and both listeners. show attaches an
 * interaction listener that turns playback, close and reward events into impression-listener
 * calls, and destory disposes both the ad and the loader.
 */
package com.anythink.network.tap;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;

import java.util.Map;

public class TapATRewardVideoAdapter extends CustomRewardVideoAdapter {
    /**
     * 0 means no usable id; getNetworkPlacementId reports "0" until a load sets it.
     */
    private int spaceId = 0;
    /**
     * Set to true only by startBiddingRequest and never set back, so any later load on the same
     * adapter also passes true.
     */
    boolean isBidding = false;
    TapRewardVideoAd rewardVideoAd;
    private TapAdNative adNative;

    final TapATInitManager initManager = TapATInitManager.getInstance();

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> tapParams, Map<String, Object> customMap, ATBiddingListener listener) {
        // The flag must be set before loading because the load callbacks read it; those callbacks
        // use the inherited mBiddingListener, not the listener parameter.
        isBidding = true;
        loadCustomNetworkAd(context, tapParams, customMap);
        return true;
    }


    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> tapParams, final Map<String, Object> customMap) {
        spaceId = initManager.getSpaceId(tapParams);
        // A missing or zero id fails the load at once, before the SDK is initialized.
        if (spaceId == 0) {
            String nullString = "";
            notifyATLoadFail(nullString, "Tap RewardVideoAd spaceId is null or zero. spaceId:" + spaceId);
            return;
        }
        //init SDK
        initManager.initSDK(context, tapParams, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // Loading runs as a task posted to the main thread rather than directly inside the
                // init callback.
                postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardVideo(context, customMap);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                String nullString = "";
                notifyATLoadFail(nullString, msg);
            }
        });
    }

    private void loadRewardVideo(Context context, Map<String, Object> customMap) {
        // A fresh loader is created for each load and kept so that destory can dispose it.
        adNative = TapAdManager.get().createAdNative(context);
        adNative.loadRewardVideoAd(initManager.getAdRequest(spaceId, customMap), new TapAdNative.RewardVideoAdListener() {
            @Override
            public final void onRewardVideoAdLoad(TapRewardVideoAd tapRewardVideoAd) {
                // A null ad here is ignored, whereas a null ad in the cache callback fails the
                // load; a non-null ad is reported through both callbacks, first as data loaded and
                // then as loaded.
                if (tapRewardVideoAd != null) {
                    rewardVideoAd = tapRewardVideoAd;
                    initManager.handleAdDataLoadedCallback(
                            isBidding,
                            tapRewardVideoAd.getMediaExtraInfo(),
                            mBiddingListener,
                            mLoadListener
                    );
                }
            }

            @Override
            public void onRewardVideoCached(TapRewardVideoAd tapRewardVideoAd) {
                if (tapRewardVideoAd != null) {
                    rewardVideoAd = tapRewardVideoAd;
                    initManager.handleAdLoadedCallback(
                            isBidding,
                            rewardVideoAd,
                            tapRewardVideoAd.getMediaExtraInfo(),
                            mBiddingListener,
                            mLoadListener
                    );
                } else {
                    notifyATLoadFail("", "RewardVideoAd load failed, tapInterstitialAd = null.");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The SDK's numeric error code is passed on as its string form.
                notifyATLoadFail(String.valueOf(code), msg);
            }
        });
    }


    @Override
    public void destory() {
        // Both objects are disposed and set to null, so isAdReady turns false and a second call
        // does nothing.
        if (rewardVideoAd != null) {
            rewardVideoAd.dispose();
            rewardVideoAd = null;
        }
        if(adNative != null) {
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
        // True as soon as either load callback has stored an ad, which can be before
        // onRewardVideoCached.
        return rewardVideoAd != null;
    }

    @Override
    public void show(Activity activity) {
        if (rewardVideoAd != null) {
            // The interaction listener is attached at show time, just before the ad is shown.
            rewardVideoAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public final void onAdShow() {
                    notifyVideoStart();
                }

                @Override
                public final void onAdClose() {
                    notifyVideoClosed();
                }

                @Override
                public final void onVideoComplete() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                    }
                }

                @Override
                public final void onVideoError() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayFailed("", "Tap RewardVideoAd play failed, onVideoError() called.");
                    }
                }

                @Override
                public final void onSkippedVideo() {

                }

                @Override
                public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    // The reward is reported only when the SDK verifies it; the amount, name and
                    // error details are not forwarded.
                    if (rewardVerify && mImpressionListener != null) {
                        mImpressionListener.onReward();
                    }
                }
            });
            rewardVideoAd.showRewardVideoAd(activity);
        } else {
            // With no loaded ad, the dismiss type is set to 99 and a play failure is reported
            // instead of showing.
            mDismissType = 99;
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", "Tap RewardVideoAd show failed, mTapInterstitialAd = null.");
            }
        }
    }


    /**
     * Takes the same failure path as the null-ad branch of show, but with a caller-supplied
     * message.
     */
    private void notifyShowFailed(String msg) {
        mDismissType = 99;
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdPlayFailed("", msg);
        }
    }

    private void notifyVideoClosed() {
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdClosed();
        }
    }

    private void notifyVideoStart() {
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdPlayStart();
        }
    }


}
