/*
 * Relays rewarded-video playback broadcasts for one ad unit to a controller listener. The
 * constructor stores the unit and listener and makes sure the shared filter exists. onReceive
 * ignores events once either field is cleared, passes the rest through isMatchingIntent, and
 * dispatches on the action. Play failure and close are terminal: they unregister this receiver and
 * clear both fields, so any later broadcast does nothing.
 */
package com.sigmob.sdk.newInterstitial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.czhj.sdk.common.utils.Preconditions;
import com.sigmob.sdk.base.common.BaseBroadcastReceiver;
import com.sigmob.sdk.base.models.BaseAdUnit;

public class NewInterstitialAdBroadcastReceiver extends BaseBroadcastReceiver {
    /**
     * Static, so one filter is built lazily and shared by every instance; its actions must match
     * the cases handled in onReceive.
     */
    private static IntentFilter intentFilter;
    private NewInterstitialAdController.RewardedVideoListener  listener;
    private BaseAdUnit adUnit;

    public NewInterstitialAdBroadcastReceiver(BaseAdUnit adUnit, NewInterstitialAdController.RewardedVideoListener listener, String creativeId) {
        super(creativeId);
        this.adUnit = adUnit;
        this.listener = listener;

        // Called only so the shared filter exists; the result is discarded.
        getIntentFilter();
    }

    @Override
    public IntentFilter getIntentFilter() {
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction("action.rewardedvideo.play");
            intentFilter.addAction("action.rewardedvideo.skip");
            intentFilter.addAction("action.rewardedvideo.playFail");
            intentFilter.addAction("action.rewardedvideo.complete");
            intentFilter.addAction("action.rewardedvideo.Close");
        }

        return intentFilter;
    }

    @Override
    public void unregister(BroadcastReceiver receiver) {
        super.unregister(receiver);
        // A null listener makes onReceive drop anything still delivered.
        this.listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Preconditions.NoThrow.checkNotNull(context);
        Preconditions.NoThrow.checkNotNull(intent);

        // Both fields become null after a close or play failure.
        if (this.listener == null || this.adUnit == null)
            return;


        if (isMatchingIntent(intent) == false)
            return;

        switch (intent.getAction()) {
            case "action.rewardedvideo.play":
                listener.onVideoPlay(this.adUnit);
                break;
            case "action.rewardedvideo.skip":
                listener.onVideoSkip(this.adUnit);
                break;
            // Completion is in the filter but triggers no callback.
            case "action.rewardedvideo.complete":
                break;
            case "action.rewardedvideo.playFail":
                // getStringExtra yields null when the sender adds no error extra.
                String error = intent.getStringExtra("error");
                listener.onVideoPlayFail(this.adUnit, error);
                unregister(this);
                // Cleared only after the callback, so the listener still receives the unit.
                this.adUnit = null;
                break;
            case "action.rewardedvideo.Close":
                listener.onVideoClose(this.adUnit);
                unregister(this);
                this.adUnit = null;
                break;
            default:
        }
    }
}
