/*
 * Drives the reward ad screen under Robolectric and checks its callbacks and tracking requests. An
 * ad fixture serves the ad and records tracking hits, and a listener writes each callback as a
 * string into events. Each test first sets the media info that the shadow media player reports. It
 * then starts the activity from an intent that carries the ad, the reward duration and auto-mute,
 * and moves playback by advancing the main looper's clock. The await helper polls a condition
 * while running due main-looper tasks, so queued callbacks and tracking requests can land before
 * the checks. Tear-down stops the fixture.
 */
package com.tencent.klevin.ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.klevin.R;
import com.tencent.klevin.ads.AdFixture;
import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.widget.video.KlevinAdTextureVideoView;
import com.tencent.klevin.internal.callback.AdCallbackHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RewardAdActivityTest {
    /**
     * The creative declares a 10-second 720x1280 video, which matches the 10000 ms duration that
     * each media info provider below reports.
     */
    private static final String VIDEO = "{\"video\":{\"url\":\"BASE/v.mp4\",\"duration\":10,\"width\":720,\"height\":1280}}";
    /**
     * A copy-on-write list lets the polling loop read events while callbacks append to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private AdFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new AdFixture(RuntimeEnvironment.getApplication());
        // The listener goes in through the static holder before any activity starts, so the
        // activity's callbacks reach it. Int arguments are folded into the string, so error code
        // 3002 is recorded as "error3002".
        AdCallbackHolder.setListener(new RewardAd.RewardAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdDetailClosed(int type) { events.add("detail" + type); }
            public void onAdError(int code, String message) { events.add("error" + code); }
            public void onAdSkip() { events.add("skip"); }
            public void onReward() { events.add("reward"); }
            public void onVideoComplete() { events.add("complete"); }
        });
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /**
     * Polls every 20 ms of wall time and runs only the main-looper tasks already due, without
     * moving the clock. After 10 seconds it fails, and the message lists the events and fixture
     * hits seen so far.
     */
    private void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out " + events + fixture.hits, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private Activity start(int rewardDuration) throws Exception {
        // Builds the ad with template 102, the video creative and a three-byte file. The reward
        // duration travels as "adRewardDuration".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardAdActivity.class)
                .putExtra("adInfo", fixture.ad(102, VIDEO, new byte[]{1, 2, 3}))
                .putExtra("adRewardDuration", rewardDuration)
                .putExtra("autoMute", true);
        // setup() takes the activity through create, start and resume, so playback can begin
        // before the first await.
        return Robolectric.buildActivity(RewardAdActivity.class, intent).setup().get();
    }

    @Test
    public void videoPlaysRewardsAtTheRewardTimeShowsTheEndCardAndCloses() throws Exception {
        // MediaInfo(10000, 0) gives a 10-second duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Activity activity = start(3);
        await(() -> events.contains("show") && fixture.hit("/imp?e=ad_imp"));
        KlevinAdTextureVideoView video = (KlevinAdTextureVideoView)
                ((ViewGroup) activity.findViewById(R.id.klevin_vv_video_container)).getChildAt(0);
        assertTrue(video.isPlaying());
        assertTrue(video.isMuted());
        // Auto-mute starts the video muted, and tapping the sound icon must turn sound on.
        activity.findViewById(R.id.klevin_iv_sound).performClick();
        assertFalse(video.isMuted());

        // After 1.5 s of looper time, with the reward due at 3 s, no reward has arrived. The tip
        // shows 1 for the 1.5 s still left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(events.contains("reward"));
        TextView tip = activity.findViewById(R.id.klevin_tv_tip);
        assertEquals("再观看 1 秒可获得奖励", tip.getText().toString());
        // One more second of looper time, then wait for both the reward callback and the reward
        // play-tracking hit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> events.contains("reward") && fixture.hit("/play?e=ad_apk_play_reward"));
        assertEquals("奖励已发放", tip.getText().toString());

        // Eight more seconds carries play past the 10-second end. That should bring completion,
        // the end-card impression and a visible close button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        await(() -> events.contains("complete") && fixture.hit("/imp?e=endcard_imp"));
        View close = activity.findViewById(R.id.klevin_ad_iv_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Closing from the end card reports s=2, unlike the s=1 recorded when the viewer gives up.
        await(() -> events.contains("closed") && fixture.hit("/close?s=2"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTickThatJumpsPastTheRewardTimeStillRewards() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        start(3);
        await(() -> events.contains("show"));
        // advanceBy moves the clock 5 s without running looper tasks. The next progress tick
        // therefore sees a time well past the 3 s mark in one step, and the reward must still be
        // given.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        await(() -> events.contains("reward"));
    }

    @Test
    public void closingBeforeTheRewardAsksFirstAndGivingUpSkips() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // With a reward duration of 0, no reward has come after 6 s of the 10 s video, yet the
        // close button is already visible.
        Activity activity = start(0);
        await(() -> events.contains("show"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        View close = activity.findViewById(R.id.klevin_ad_iv_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Tapping close before the reward opens a confirmation dialog and pauses the video.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(((KlevinAdTextureVideoView) ((ViewGroup) activity.findViewById(R.id.klevin_vv_video_container))
                .getChildAt(0)).isPlaying());
        // The negative button gives up on the reward: skip and closed are reported, close tracking
        // carries s=1, and no reward follows.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> events.contains("skip") && events.contains("closed") && fixture.hit("/close?s=1"));
        assertFalse(events.contains("reward"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoErrorEndsTheAd() throws Exception {
        // A provider that returns null gives the shadow player no media info for the source, so
        // playback fails. The activity must report error 3002 and finish with no reward.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        Activity activity = start(0);
        await(() -> events.contains("error3002"));
        assertTrue(activity.isFinishing());
        assertFalse(events.contains("reward"));
    }
}
