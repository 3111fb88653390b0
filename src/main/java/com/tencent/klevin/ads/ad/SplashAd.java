package com.tencent.klevin.ads.ad;

import com.tencent.klevin.listener.AdListener;

/** Splash ads, shown by SplashAdView. */
public class SplashAd {

    public interface SplashAdListener extends AdListener {
        void onAdSkip();
    }
}
