/*
 * Drives the rewarded and interstitial video screens under Robolectric and checks the events a
 * shared Recorder collects as the main looper's clock moves forward. Each test goes through start.
 * start registers the video's length and preparation delay with ShadowMediaPlayer, registers the
 * recorder under its hash code, passes that id, the ad, a request and the ad type as extras, and
 * runs the activity through setup. After that, time moves only through idle, so every countdown
 * the tests check is counted in simulated seconds.
 */
package com.tapsdk.tapad.stub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.tapsdk.tapad.AdFixtures;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.AdListenerRegistry;
import com.tapsdk.tapad.internal.config.ConfigStore;
import com.tapsdk.tapad.model.entities.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The reward and interstitial video screens, started with the extras TapAdNativeImpl passes.
 */
@RunWith(RobolectricTestRunner.class)
public class StubActivitiesTest {

    /** Records what a screen tells the ad's listener. */
    static class Recorder implements AdListenerRegistry.AdEventListener {
        /**
         * Events in the order the screen reported them; tests read the first entry for the show
         * and the last entry for the close.
         */
        final List<String> calls = new ArrayList<>();

        public void onAdShow() { calls.add("show"); }
        public void onAdClose() { calls.add("close"); }
        public void onVideoComplete() { calls.add("complete"); }
        public void onVideoError() { calls.add("error"); }
        public void onSkippedVideo() { calls.add("skip"); }
        /**
         * Only amount and name are kept, so assertions match strings such as "reward 5 coin",
         * built from the request's reward settings.
         */
        public void onRewardVerify(boolean valid, int amount, String name, int code, String message) {
            calls.add("reward " + amount + " " + name);
        }
    }

    /**
     * JUnit 4 makes a new test instance for each test method, so each test starts with an empty
     * list; several screens started in one test all report here.
     */
    Recorder recorder = new Recorder();

    <T extends Activity> ActivityController<T> start(Class<T> type, AdInfo ad) {
        // A zero delay makes the video count as prepared as soon as the player asks for it.
        return start(type, ad, 0);
    }

    /** preparationDelay: the milliseconds the video takes to get prepared. */
    <T extends Activity> ActivityController<T> start(Class<T> type, AdInfo ad, int preparationDelay) {
        // The fixture video is registered as 15000 ms long, so playback runs against 15 s and the
        // given preparation delay instead of real media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(AdFixtures.VIDEO)),
                new ShadowMediaPlayer.MediaInfo(15000, preparationDelay));
        // As TapAdSdk.init leaves it before any ad is shown.
        ContextHolder.appContext = RuntimeEnvironment.getApplication();
        // The hash code is the key shared by the registry entry and the "c_id" extra, which lets
        // the screen find this listener; a second start in the same test reuses the same key.
        int id = recorder.hashCode();
        AdListenerRegistry.putListener(id, recorder);
        Bundle bundle = new Bundle();
        bundle.putInt("c_id", id);
        bundle.putParcelable("data", ad);
        // The reward amount 5 and name "coin" set here are the values onRewardVerify reports back.
        bundle.putParcelable("request", new AdRequest.Builder().withSpaceId(1).withRewordAmount(5).withRewordName("coin").build());
        bundle.putString("adType", "RewardedAd");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(bundle);
        // setup takes the activity through create, start and resume, so any show event is already
        // recorded when start returns.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void idle(int seconds) {
        // Advances the paused main looper's clock and runs every task posted within that many
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void rewardVideoCountsDownGrantsRewardShowsEndCardAndCloses() {
        ActivityController<Stub_Standard_Portrait_Activity> controller = start(Stub_Standard_Portrait_Activity.class, AdFixtures.videoAd(0));
        Activity activity = controller.get();
        assertEquals("show", recorder.calls.get(0));
        View skip = activity.findViewById(R.id.rewardSkipLinearLayout);
        // Unskippable before the reward time: a tap changes nothing.
        idle(5);
        // This tap comes 5 s into the video, before the reward is due.
        skip.performClick();
        assertFalse(activity.isFinishing());
        // At 11 s in total the reward has been reported, but the end card is still hidden because
        // the 15 s video is still playing.
        idle(6);
        assertTrue(recorder.calls.contains("reward 5 coin"));
        assertEquals(View.GONE, activity.findViewById(R.id.verticalRewardCompleteRelativeLayout).getVisibility());
        // At 16 s the video has ended and the end card is visible.
        idle(5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.verticalRewardCompleteRelativeLayout).getVisibility());
        // At 19 s the same skip view now finishes the screen.
        idle(3);
        skip.performClick();
        assertTrue(activity.isFinishing());
        // The close event must be the last one recorded after the screen has been paused, stopped
        // and destroyed.
        controller.pause().stop().destroy();
        assertEquals("close", recorder.calls.get(recorder.calls.size() - 1));
    }

    @Test
    public void customPlayTimeStretchesAShortVideoToThirtySeconds() {
        // The switch is a process-wide config value, so the finally block sets it back to -1 for
        // the tests that run after this one.
        ConfigStore.getInstance().put("custom_playtime_switch", 1);
        try {
            Activity activity = start(Stub_Standard_Portrait_Activity.class, AdFixtures.videoAd(0)).get();
            // With the switch on, the 15 s video still has no end card at 20 s, and it appears by
            // 31 s, once the 30 s play time has passed.
            idle(20);
            assertEquals(View.GONE, activity.findViewById(R.id.verticalRewardCompleteRelativeLayout).getVisibility());
            idle(11);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.verticalRewardCompleteRelativeLayout).getVisibility());
        } finally {
            ConfigStore.getInstance().put("custom_playtime_switch", -1);
        }
    }

    @Test
    public void videoAdWithoutAVideoAddressClosesWithoutAShow() {
        AdInfo ad = AdFixtures.videoAd(0);
        // An empty video URL makes both the reward screen and the interstitial screen finish
        // during setup without ever reporting a show.
        ad.materialInfo.videoInfoList.get(0).videoUrl = "";
        assertTrue(start(Stub_Standard_Portrait_Activity.class, ad).get().isFinishing());
        assertTrue(start(Stub_Interstitial_Portrait_Activity.class, ad).get().isFinishing());
        assertFalse(recorder.calls.contains("show"));
    }

    @Test
    public void skipAsksFirstThenContinuesOrGivesUpTheReward() {
        ActivityController<Stub_Standard_Landscape_Activity> controller = start(Stub_Standard_Landscape_Activity.class, AdFixtures.videoAd(1));
        Activity activity = controller.get();
        View skip = activity.findViewById(R.id.rewardSkipLinearLayout);
        idle(3);
        // A skip tap 3 s in, before the reward, opens a confirmation dialog; running the looper
        // for 1 s lets abortDialog find it.
        skip.performClick();
        idle(1);
        AlertDialog dialog = abortDialog(activity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertFalse(activity.isFinishing());
        // The countdown resumed: the reward still comes at 10 s.
        idle(8);
        // The clock has moved 13 s by this check, counting the time the dialog was open.
        assertTrue(recorder.calls.contains("reward 5 coin"));

        // The first screen is still open; clearing the list keeps its events apart from the second
        // screen's.
        recorder.calls.clear();
        ActivityController<Stub_Standard_Landscape_Activity> second = start(Stub_Standard_Landscape_Activity.class, AdFixtures.videoAd(1));
        second.get().findViewById(R.id.rewardSkipLinearLayout).performClick();
        idle(1);
        // The negative button gives up the reward: the screen finishes, and 15 more seconds bring
        // no reward event.
        abortDialog(second.get()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertTrue(second.get().isFinishing());
        idle(15);
        assertFalse(recorder.calls.contains("reward 5 coin"));
    }

    static AlertDialog abortDialog(Activity activity) {
        // Looks up the dialog fragment tagged "AdPermissions"; the test fails with an exception if
        // no fragment has that tag or if it is not a DialogFragment.
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("AdPermissions");
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void interstitialVideoClosesAfterItsKeepTime() {
        ActivityController<Stub_Interstitial_Portrait_Activity> controller = start(Stub_Interstitial_Portrait_Activity.class, AdFixtures.videoAd(0));
        Activity activity = controller.get();
        assertEquals("show", recorder.calls.get(0));
        // At 2 s the interstitial is still open; by 6 s it has finished by itself.
        idle(2);
        assertFalse(activity.isFinishing());
        idle(4);
        assertTrue(activity.isFinishing());
        // The close event is checked after a full teardown of the screen.
        controller.pause().stop().destroy();
        assertTrue(recorder.calls.contains("close"));
    }

    @Test
    public void landscapeInterstitialVideoClosesAfterItsKeepTime() {
        ActivityController<Stub_Interstitial_Landscape_Activity> controller = start(Stub_Interstitial_Landscape_Activity.class, AdFixtures.videoAd(0));
        assertEquals("show", recorder.calls.get(0));
        // The landscape interstitial also finishes by itself within 6 s.
        idle(6);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void landscapeInterstitialPausedBeforeItsVideoIsPreparedWaitsForResume() {
        // A 3000 ms preparation delay leaves the video unprepared when the screen is paused.
        ActivityController<Stub_Interstitial_Landscape_Activity> controller =
                start(Stub_Interstitial_Landscape_Activity.class, AdFixtures.videoAd(0), 3000);
        controller.pause();
        // Ten paused seconds do not finish the screen, so its keep time has not started running;
        // after resume, 6 more seconds finish it.
        idle(10);
        assertFalse(controller.get().isFinishing());
        controller.resume();
        idle(6);
        assertTrue(controller.get().isFinishing());
    }
}
