// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the client-side
// (C2S) bid of a placement marked "bidding" in assets/anythink_placements.json. The adapter bids in place
// of loading (startBiddingRequest); a bid taken is the placement's only bid, so it wins: its price is told
// as the event "bid <price> <currency>", the ad counts as loaded, and when the ad shows the bid's notice
// hears that it won (second price the same, no other bidder), as the mediation tells a winner.
package com.anythink.core.api;

import java.util.HashMap;

class C2SBid implements ATMediation.Listener, ATBiddingListener {
    private final String placementId;
    private final ATMediation.Listener listener;
    ATBaseAdAdapter adapter;
    private ATBiddingResult won;

    C2SBid(String placementId, ATMediation.Listener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd ad) {
        if (!result.isSuccess) {
            adapter.mLoadListener.onAdLoadError("4005", "bid failed: " + result.errorMsg);
            return;
        }
        won = result;
        listener.onEvent(placementId, "bid " + result.price + " " + result.currency);
        adapter.mLoadListener.onAdCacheLoaded(ad == null ? new BaseAd[0] : new BaseAd[]{ad});
    }

    @Override
    public void onLoaded(String id, BaseAd... ads) {
        listener.onLoaded(id, ads);
    }

    @Override
    public void onFailed(String id, String code, String msg) {
        listener.onFailed(id, code, msg);
    }

    @Override
    public void onEvent(String id, String event) {
        if ("show".equals(event) && won != null && won.biddingNotice != null) {
            won.biddingNotice.notifyBidWin(won.price, won.price, new HashMap<String, Object>());
            won = null;
        }
        listener.onEvent(id, event);
    }
}
