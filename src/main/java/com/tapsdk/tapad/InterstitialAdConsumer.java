/*
 * Receives a loaded AdInfo as an RxJava Consumer and hands the listener an InterstitialAdWrapper
 * holding this consumer, so showing the ad later reaches the native impl and original request.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;

import io.reactivex.functions.Consumer;

class InterstitialAdConsumer implements Consumer<AdInfo> {

	final TapAdNativeImpl adNative;
	final TapAdNative.InterstitialAdListener listener;
	final AdRequest request;

	InterstitialAdConsumer(
			TapAdNativeImpl adNative,
			TapAdNative.InterstitialAdListener listener,
			AdRequest request) {

		this.adNative = adNative;
		this.listener = listener;
		this.request = request;
	}

	@Override
	public void accept(AdInfo adInfo) throws Exception {
		TapAdNative.InterstitialAdListener l = listener;
		// With no listener, the loaded ad is dropped.
		if (l != null) {
			l.onInterstitialAdLoad(new InterstitialAdWrapper(this, adInfo));
		}
	}
}
