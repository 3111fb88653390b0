package com.tapsdk.tapad.internal;

/**
 * The ad formats of the SDK; the name goes into bidding logs and activity extras.
 */
public enum AdType {
    Banner, InterstitialAd, NativeFeedAd, RewardedAd, SplashAd
}
