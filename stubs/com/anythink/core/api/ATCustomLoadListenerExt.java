// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: receives an adapter's "ad data loaded" stage.
package com.anythink.core.api;

public interface ATCustomLoadListenerExt extends ATCustomLoadListener {
    void onAdDataLoadedWithAds(BaseAd... ads);
}
