// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the mediation core's
// loading of a placement. The local placement settings (assets/anythink_placements.json) name the
// network adapter class of each placement and the server parameters it reads; the adapter is created
// by that name, loaded with those and the placement's custom map, and its events are forwarded.
// A placement with "bidding": true loads through the adapter's C2S bid (C2SBid).
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

/**
 * Every failure reaches the listener before null is returned: 4001 when the asset can't be read or
 * lacks the placement, and 4002 when the named adapter class can't be instantiated. All of a
 * placement's settings, adapter and bidding among them, go to the adapter as server extras. Its
 * local extras are ATSDK's merged custom map with the caller's map over it. The load listener and
 * the format's event listener are set before loading begins, and native ads get their impression
 * and click listeners before onLoaded. An adapter's load error reaches the listener as onFailed
 * with the adapter's own code.
 */
public class ATMediation {
    public static final String SETTINGS_ASSET = "anythink_placements.json";

    public interface Listener {
        void onLoaded(String placementId, BaseAd... ads);

        void onFailed(String placementId, String code, String msg);

        /** One of show, click, play_end, play_failed, reward, close; "bid <price> <currency>" for a C2S bid (C2SBid). */
        void onEvent(String placementId, String event);
    }

    /** Creates and loads the placement's adapter; null (after onFailed) when it can't be made. */
    public static ATBaseAdAdapter load(Context context, final String placementId, Map<String, Object> localExtras, Listener caller) {
        JSONObject placement;
        try (InputStream in = context.getAssets().open(SETTINGS_ASSET); Scanner scanner = new Scanner(in, "UTF-8")) {
            placement = new JSONObject(scanner.useDelimiter("\\A").next()).optJSONObject(placementId);
        } catch (Exception e) {
            placement = null;
        }
        if (placement == null) {
            caller.onFailed(placementId, "4001", "no such placement: " + placementId);
            return null;
        }
        // a bidding placement's events pass through its C2S bid
        final C2SBid bid = placement.optBoolean("bidding") ? new C2SBid(placementId, caller) : null;
        final Listener listener = bid != null ? bid : caller;
        Map<String, Object> serverExtras = new HashMap<>();
        for (Iterator<String> keys = placement.keys(); keys.hasNext(); ) {
            String key = keys.next();
            serverExtras.put(key, placement.opt(key));
        }
        final ATBaseAdAdapter adapter;
        try {
            adapter = (ATBaseAdAdapter) Class.forName(placement.optString("adapter")).newInstance();
        } catch (Exception e) {
            listener.onFailed(placementId, "4002", "no adapter for " + placementId + ": " + e);
            return null;
        }
        adapter.mLoadListener = new ATCustomLoadListenerExt() {
            @Override
            public void onAdDataLoadedWithAds(BaseAd... ads) {
                Log.i("ATMediation", placementId + " ad data loaded");
            }

            @Override
            public void onAdCacheLoaded(BaseAd... ads) {
                for (BaseAd ad : ads) {
                    if (ad instanceof CustomNativeAd) {
                        ((CustomNativeAd) ad).mEventListener = new CustomNativeAd.EventListener() {
                            public void onAdImpressed() {
                                listener.onEvent(placementId, "show");
                            }

                            public void onAdClicked() {
                                listener.onEvent(placementId, "click");
                            }
                        };
                    }
                }
                listener.onLoaded(placementId, ads);
            }

            @Override
            public void onAdLoadError(String code, String msg) {
                listener.onFailed(placementId, code, msg);
            }
        };
        forwardEvents(adapter, placementId, listener);
        Map<String, Object> local = ATSDK.getPlacementCustomMap(placementId);
        local.putAll(localExtras);
        if (bid != null) {
            bid.adapter = adapter;
            adapter.mBiddingListener = bid;
            adapter.startBiddingRequest(context, serverExtras, local, bid);
        } else {
            adapter.loadCustomNetworkAd(context, serverExtras, local);
        }
        return adapter;
    }

    private static void forwardEvents(ATBaseAdAdapter adapter, final String id, final Listener listener) {
        if (adapter instanceof CustomRewardVideoAdapter) {
            ((CustomRewardVideoAdapter) adapter).mImpressionListener = new CustomRewardedVideoEventListener() {
                public void onRewardedVideoAdPlayStart() {
                    listener.onEvent(id, "show");
                }

                public void onRewardedVideoAdPlayEnd() {
                    listener.onEvent(id, "play_end");
                }

                public void onRewardedVideoAdPlayFailed(String code, String msg) {
                    listener.onEvent(id, "play_failed");
                }

                public void onRewardedVideoAdClosed() {
                    listener.onEvent(id, "close");
                }

                public void onReward() {
                    listener.onEvent(id, "reward");
                }
            };
        } else if (adapter instanceof CustomInterstitialAdapter) {
            ((CustomInterstitialAdapter) adapter).mImpressListener = new CustomInterstitialEventListener() {
                public void onInterstitialAdShow() {
                    listener.onEvent(id, "show");
                }

                public void onInterstitialAdClose() {
                    listener.onEvent(id, "close");
                }

                public void onInterstitialAdVideoError(String code, String msg) {
                    listener.onEvent(id, "play_failed");
                }
            };
        } else if (adapter instanceof CustomSplashAdapter) {
            ((CustomSplashAdapter) adapter).mImpressionListener = new CustomSplashEventListener() {
                public void onSplashAdShow() {
                    listener.onEvent(id, "show");
                }

                public void onSplashAdDismiss() {
                    listener.onEvent(id, "close");
                }

                public void onSplashAdShowFail(AdError error) {
                    listener.onEvent(id, "play_failed");
                }
            };
        } else if (adapter instanceof CustomBannerAdapter) {
            ((CustomBannerAdapter) adapter).mImpressionEventListener = new CustomBannerEventListener() {
                public void onBannerAdShow() {
                    listener.onEvent(id, "show");
                }

                public void onBannerAdClicked() {
                    listener.onEvent(id, "click");
                }

                public void onBannerAdClose() {
                    listener.onEvent(id, "close");
                }
            };
        }
    }
}
