// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the listener of a shown ad of this format.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();
    void onInterstitialAdClose();
    void onInterstitialAdVideoError(String code, String msg);
}
