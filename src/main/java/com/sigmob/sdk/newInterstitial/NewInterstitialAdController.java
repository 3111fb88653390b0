package com.sigmob.sdk.newInterstitial;

import com.sigmob.sdk.base.models.BaseAdUnit;

/**
 * Holds the callbacks that NewInterstitialAdBroadcastReceiver relays for one ad unit.
 */
public class NewInterstitialAdController {

    public interface RewardedVideoListener {
        void onVideoPlay(BaseAdUnit adUnit);

        void onVideoSkip(BaseAdUnit adUnit);

        void onVideoPlayFail(BaseAdUnit adUnit, String error);

        void onVideoClose(BaseAdUnit adUnit);
    }
}
