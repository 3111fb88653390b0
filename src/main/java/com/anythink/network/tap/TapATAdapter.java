/*
 * Loads Tap feed ads as native ads for the mediation layer. A load first resolves the space id
 * from the server extras, then initialises the Tap SDK through the shared init manager, and only
 * on success posts the actual feed request to the main thread. Results take one of two routes: in
 * bidding mode the first returned ad is handed to the init manager together with its media extras
 * for the bid callback, otherwise every returned ad is wrapped and delivered to the load listener
 * at once.
 */
package com.anythink.network.tap;

import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.BaseAd;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TapATAdapter extends CustomNativeAdapter {

    /**
     * Set only by startBiddingRequest and never reset in this class; it decides which delivery
     * path onFeedAdLoad takes.
     */
    boolean isBidding;
    final TapATInitManager initManager = TapATInitManager.getInstance();

    private int spaceId = 0;
    TapAdNative adNative;


    /**
     * Bidding reuses the ordinary load path; the flag set first makes the result go through the
     * bid callback instead of the cache-loaded callback.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        isBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        spaceId = initManager.getSpaceId(serverExtra);

        // Zero is treated as a missing placement, so the load fails before the SDK is initialised.
        if (spaceId == 0) {
            notifyATLoadFail("","NativeAd spaceId is null. spaceId:" + spaceId);
            return;
        }
        initManager.initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // The feed request is posted to the main thread rather than run on whatever thread
                // delivers the init callback.
                postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNativeAd(context, localExtra);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }
        });


    }


    private void loadNativeAd(Context context, Map<String, Object> localExtra) {

        adNative = TapAdManager.get().createAdNative(context);
        AdRequest adRequest = initManager.getAdRequest(spaceId, localExtra);
        adNative.loadFeedAd(adRequest, new TapAdNative.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<TapFeedAd> list) {
                // An empty or null list is reported as a load failure with an empty error code.
                if (list == null || list.size() <= 0) {
                    notifyATLoadFail("", "NativeAd load failed, list is null.");
                    return;
                }
                if (isBidding) {
                    TapFeedAd tapFeedAd = list.get(0);
                    Map<String, Object> mediaextra = tapFeedAd.getMediaExtraInfo();
                    // Only list.get(0) takes part in the bid, even if more ads came back; true is
                    // passed as the bidding flag.
                    initManager.handleAdLoadedCallback(true, tapFeedAd, mediaextra, mBiddingListener, mLoadListener, new TapATNativeAd(context, tapFeedAd, adNative));
                } else {
                    List<BaseAd> fbNativeAds = new ArrayList<>();
                    for (TapFeedAd temp : list) {
                        fbNativeAds.add(new TapATNativeAd(context, temp, adNative));
                    }
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(fbNativeAds.toArray(new BaseAd[fbNativeAds.size()]));
                    }
                }
            }

            @Override
            public void onError(int i, String eMsg) {
                notifyATLoadFail(String.valueOf(i), eMsg);
            }
        });


    }

    @Override
    public void destory() {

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
