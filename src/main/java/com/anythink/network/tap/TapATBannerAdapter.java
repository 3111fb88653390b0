/*
 * Loads a Tap banner and exposes its view to the mediation layer. A load checks that the context
 * is an Activity and that the space id is non-zero, initialises the Tap SDK through the shared
 * init manager, and then requests the banner on the main thread. A loaded banner is reported
 * through the init manager as a bid or a normal load depending on isBidding, gets an interaction
 * listener that forwards show, click and close events, and supplies the view returned by
 * getBannerView. destory releases both the banner and the TapAdNative that produced it.
 */
package com.anythink.network.tap;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.MediationInitCallback;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;

import java.util.Map;

public class TapATBannerAdapter extends CustomBannerAdapter {

    private int spaceId = 0;
    boolean isBidding;
    final TapATInitManager initManager = TapATInitManager.getInstance();

    TapBannerAd bannerAd;
    /**
     * Stays null until a banner has loaded; getBannerView returns whatever this holds at the time
     * it is called.
     */
    View bannerView;

    private TapAdNative adNative;

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        isBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {


        // Non-Activity contexts are rejected before the space id is read or the SDK is
        // initialised.
        if (!(context instanceof Activity)) {
            notifyATLoadFail("","Tap Banner context must be activity.");
            return;
        }
        spaceId = initManager.getSpaceId(serverExtra);
        // A space id of 0 means none was configured, so the load fails with an empty error code.
        if (spaceId == 0) {
            notifyATLoadFail("","Banner spaceId is null. spaceId:" + spaceId);
            return;
        }
        initManager.initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadBannerAdRequest(context, localExtra);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }
        });
    }

    private void loadBannerAdRequest(Context context, Map<String, Object> localExtra) {
        // Kept in a field so destory can dispose it along with the banner.
        adNative = TapAdManager.get().createAdNative(context);
        AdRequest adRequest = initManager.getAdRequest(spaceId, localExtra);
        adNative.loadBannerAd(adRequest, new TapAdNative.BannerAdListener() {
            @Override
            public void onBannerAdLoad(TapBannerAd tapBannerAd) {
                if (tapBannerAd != null) {
                    bannerAd = tapBannerAd;

                    // The load is reported before the interaction listener is attached and before
                    // bannerView is filled in.
                    initManager.handleAdLoadedCallback(isBidding, bannerAd, tapBannerAd.getMediaExtraInfo(), mBiddingListener, mLoadListener);

                    bannerAd.setBannerInteractionListener(new TapBannerAd.BannerInteractionListener() {
                        @Override
                        public void onAdShow() {// 广告展示回调
                            if (mImpressionEventListener != null) {
                                mImpressionEventListener.onBannerAdShow();
                            }
                        }

                        @Override
                        public void onAdClick() {// 广告点击回调
                            if (mImpressionEventListener != null) {
                                mImpressionEventListener.onBannerAdClicked();
                            }
                        }

                        // A download click is reported to the mediation layer as an ordinary
                        // click, so both callbacks produce onBannerAdClicked.
                        @Override
                        public void onDownloadClick() {// 详见onAdClick
                            if (mImpressionEventListener != null) {
                                mImpressionEventListener.onBannerAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {// 广告关闭回调
                            if (mImpressionEventListener != null) {
                                mImpressionEventListener.onBannerAdClose();
                            }
                        }
                    });

                    bannerView = bannerAd.getBannerView();

                } else {
                    notifyATLoadFail("", "BannerAd load failed, tapBannerAd = null.");
                }
            }

            @Override
            public void onError(int code, String msg) {
                notifyATLoadFail(String.valueOf(code), msg);
            }
        });
    }

    @Override
    public void destory() {
        // Each object is disposed only if present and then nulled, so calling destory twice does
        // nothing the second time.
        if (bannerAd != null) {
            bannerAd.dispose();
            bannerAd = null;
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
}
