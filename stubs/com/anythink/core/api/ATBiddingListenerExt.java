// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: receives a bid whose ad data has loaded.
package com.anythink.core.api;

public interface ATBiddingListenerExt extends ATBiddingListener {
    void onC2SBiddingResultWithData(ATBiddingResult result, BaseAd baseAd);
}
