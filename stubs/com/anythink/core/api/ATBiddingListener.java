// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: receives a client-side bid.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);
}
