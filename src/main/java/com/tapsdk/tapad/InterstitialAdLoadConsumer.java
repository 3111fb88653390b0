/*
 * Serves as the RxJava success handler for an interstitial load. Each AdInfo it receives is
 * wrapped in an InterstitialAdImpl that keeps a reference back to this consumer, which is how the
 * ad later reaches the native implementation, the request and the listener.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;

import io.reactivex.functions.Consumer;

class InterstitialAdLoadConsumer implements Consumer<AdInfo> {

    final TapAdNativeImpl nativeAd;
    final AdRequest request;
    final TapAdNative.InterstitialAdListener listener;

    InterstitialAdLoadConsumer(TapAdNativeImpl nativeAd,
                               TapAdNative.InterstitialAdListener listener,
                               AdRequest request) {

        this.nativeAd = nativeAd;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void accept(AdInfo adInfo) throws Exception {
        // With no listener, the loaded ad is dropped without notice.
        if (listener != null) {
            listener.onInterstitialAdLoad(new InterstitialAdImpl(this, adInfo));
        }
    }
}
