// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: receives an adapter's load result.
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded(BaseAd... ads);

    void onAdLoadError(String errorCode, String errorMsg);
}
