package com.tencent.klevin.ads.ad;

import com.tencent.klevin.listener.AdListener;

/** Interstitial ads (image or web page), shown by InterstitialAdActivity and InterstitialWebAdActivity. */
public class InterstitialAd {

    public interface InterstitialAdListener extends AdListener {
    }
}
