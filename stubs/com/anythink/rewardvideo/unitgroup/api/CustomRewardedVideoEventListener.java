// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the listener of a shown ad of this format.
package com.anythink.rewardvideo.unitgroup.api;

public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();
    void onRewardedVideoAdPlayEnd();
    void onRewardedVideoAdPlayFailed(String code, String msg);
    void onRewardedVideoAdClosed();
    void onReward();
}
