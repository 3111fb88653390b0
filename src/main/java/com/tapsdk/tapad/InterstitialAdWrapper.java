/*
 * Wraps one loaded interstitial AdInfo for the caller; show picks a display path from its material
 * type and routes it through the consumer's TapAdNativeImpl with the original request.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.Map;

class InterstitialAdWrapper implements TapInterstitialAd {

	final InterstitialAdConsumer consumer;
	final AdInfo adInfo;

	InterstitialAdWrapper(InterstitialAdConsumer consumer, AdInfo adInfo) {
		this.consumer = consumer;
		this.adInfo = adInfo;
	}

	/**
	 * Set through setInteractionListener; show passes whatever value is current, so set it first.
	 */
	InterstitialAdInteractionListener interactionListener;

	@Override
	public void dispose() {

	}

	@Override
	public Map<String, Object> getMediaExtraInfo() {
		return adInfo.mediaExtraInfoMap;
	}

	@Override
	public void show(Activity activity) {
		int materialType = adInfo.materialInfo.materialType;

		// Type 2 goes to showInterstitialActivity, type 1 to showInterstitialAd; other types show
		// nothing.
		if (materialType == 2) {
			consumer.adNative.showInterstitialActivity(activity, adInfo, consumer.request, interactionListener);
		} else if (materialType == 1) {
			consumer.adNative.showInterstitialAd(activity, adInfo, consumer.request, interactionListener);
		}
	}

	@Override
	public void setInteractionListener(InterstitialAdInteractionListener interactionListener) {
		this.interactionListener = interactionListener;
	}
}
