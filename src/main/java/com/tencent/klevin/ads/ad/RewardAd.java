package com.tencent.klevin.ads.ad;

import com.tencent.klevin.listener.AdListener;

/** Rewarded video ads, shown by RewardAdActivity. */
public class RewardAd {

    public interface RewardAdListener extends AdListener {
        void onAdSkip();

        void onReward();

        void onVideoComplete();
    }
}
