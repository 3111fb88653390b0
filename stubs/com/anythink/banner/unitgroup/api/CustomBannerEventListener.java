// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the listener of a shown ad of this format.
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
    void onBannerAdShow();
    void onBannerAdClicked();
    void onBannerAdClose();
}
