/*
 * Contract for loading ads: each load method pairs an AdRequest with the listener interface for
 * one ad kind. Every listener extends CommonListener and adds a callback that receives the loaded
 * ad object. The remaining methods manage the loader's lifetime.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.CommonListener;

import java.util.List;

/**
 * 广告服务
 */
public interface TapAdNative {

    int canSwitchPassiveConnection();

    /**
     * 开屏广告
     */
    interface SplashAdListener extends CommonListener {

        /**
         * 开屏广告加载
         * @param splashAd 广告对象
         */
        void onSplashAdLoad(TapSplashAd splashAd);
    }

    /**
     * 信息流广告
     */
    interface FeedAdListener extends CommonListener {

        /**
         * 具体广告数据
         * @param feedAds 广告数据list
         */
        void onFeedAdLoad(List<TapFeedAd> feedAds);
    }

    /**
     * 激励视频广告
     */
    interface RewardVideoAdListener extends CommonListener {

        /**
         * 具体广告数据
         * @param rewardVideoAd 广告对象
         */
        void onRewardVideoAdLoad(TapRewardVideoAd rewardVideoAd);

        /**
         * 视频缓存
         * @param rewardVideoAd 视频广告对象
         */
        void onRewardVideoCached(TapRewardVideoAd rewardVideoAd);
    }

    /**
     * Banner
     */
    interface BannerAdListener extends CommonListener {

        /**
         * 广告加载
         * @param bannerAd banner对象
         */
        void onBannerAdLoad(TapBannerAd bannerAd);
    }

    /**
     * 插屏广告
     */
    interface InterstitialAdListener extends CommonListener {

        /**
         * 插屏广告加载
         * @param interstitialAd 插屏对象
         */
        void onInterstitialAdLoad(TapInterstitialAd interstitialAd);
    }

    /**
     * The splash listener receives one TapSplashAd through onSplashAdLoad.
     */
    void loadSplashAd(AdRequest request, SplashAdListener l);

    void loadFeedAd(AdRequest request, FeedAdListener l);

    /**
     * Overload that also takes loadSize; the feed listener receives a List of ads, not a single
     * one.
     */
    void loadFeedAd(AdRequest request, int loadSize, FeedAdListener l);

    void loadBannerAd(AdRequest request, BannerAdListener l);

    void loadInterstitialAd(AdRequest request, InterstitialAdListener l);

    /**
     * The reward listener has two callbacks, one for the loaded ad and one for the cached video.
     */
    void loadRewardVideoAd(AdRequest request, RewardVideoAdListener l);

    void pause();

    void resume();

    /**
     * Ends this loader's lifetime; TapAdManager.releaseAdNative is what removes it from the
     * manager's set.
     */
    void dispose();
}
