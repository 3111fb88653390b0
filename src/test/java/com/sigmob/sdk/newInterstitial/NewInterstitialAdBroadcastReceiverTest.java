/*
 * Tests that NewInterstitialAdBroadcastReceiver turns local broadcasts into RewardedVideoListener
 * calls for the one ad it was built for. send posts an intent to the app's own package carrying
 * the creative id and an optional error, then idles the main looper so the receiver runs before
 * the next send. The listener records each call and whether the BaseAdUnit passed is the same
 * instance given to the receiver, so the expected lists show both which callbacks fired and that
 * the unit was forwarded.
 */
package com.sigmob.sdk.newInterstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sigmob.sdk.base.models.BaseAdUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewInterstitialAdBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BaseAdUnit unit = new BaseAdUnit();
    private final List<String> calls = new ArrayList<>();
    private final NewInterstitialAdController.RewardedVideoListener listener = new NewInterstitialAdController.RewardedVideoListener() {
        @Override
        public void onVideoPlay(BaseAdUnit adUnit) {
            calls.add("play " + (adUnit == unit));
        }

        @Override
        public void onVideoSkip(BaseAdUnit adUnit) {
            calls.add("skip " + (adUnit == unit));
        }

        @Override
        public void onVideoPlayFail(BaseAdUnit adUnit, String error) {
            calls.add("fail " + (adUnit == unit) + " " + error);
        }

        @Override
        public void onVideoClose(BaseAdUnit adUnit) {
            calls.add("close " + (adUnit == unit));
        }
    };

    private void send(String action, String creativeId, String error) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra("broadcastIdentifier", creativeId).putExtra("error", error));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dispatchesItsOwnAdsActionsUntilClosed() {
        // Only c1 broadcasts count: the one for "other", the complete action and the play after
        // Close add nothing, so close ends dispatch.
        NewInterstitialAdBroadcastReceiver receiver = new NewInterstitialAdBroadcastReceiver(unit, listener, "c1");
        receiver.register(receiver, app);
        send("action.rewardedvideo.play", "c1", null);
        send("action.rewardedvideo.play", "other", null);
        send("action.rewardedvideo.complete", "c1", null);
        send("action.rewardedvideo.skip", "c1", null);
        send("action.rewardedvideo.Close", "c1", null);
        send("action.rewardedvideo.play", "c1", null);
        assertEquals("[play true, skip true, close true]", calls.toString());
    }

    @Test
    public void playFailurePassesTheErrorAndEndsTheReceiver() {
        NewInterstitialAdBroadcastReceiver receiver = new NewInterstitialAdBroadcastReceiver(unit, listener, "c2");
        receiver.register(receiver, app);
        // A play failure passes its error text through and, as the following skip shows, stops
        // further dispatch.
        send("action.rewardedvideo.playFail", "c2", "decode error");
        send("action.rewardedvideo.skip", "c2", null);
        assertEquals("[fail true decode error]", calls.toString());
    }
}
