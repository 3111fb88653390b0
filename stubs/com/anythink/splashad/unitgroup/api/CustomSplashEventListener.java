// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the listener of a shown ad of this format.
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdShow();
    void onSplashAdDismiss();
    void onSplashAdShowFail(com.anythink.core.api.AdError error);
}
