// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the base of this format's adapters.
package com.anythink.rewardvideo.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    public CustomRewardedVideoEventListener mImpressionListener;
    /** How the ad was dismissed: 2 skipped, 3 time over, 99 failed to show. */
    public int mDismissType;

    public abstract boolean isAdReady();

    public abstract void show(android.app.Activity activity);
}
