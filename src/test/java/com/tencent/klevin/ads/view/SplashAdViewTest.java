/*
 * Tests the splash view inside a plain Robolectric activity, for image and video creatives. A
 * listener records each callback as a string, and the ad fixture records tracking hits. Some tests
 * change the process-wide RemoteConfig keys click_type and splash_skip_time_101, or the static
 * shadow media player create listener. Tear-down puts these back so they don't leak into later
 * tests, then stops the fixture. The show helpers build the view, attach the listener and set the
 * view as the activity's content. Checks run through the same polling await that idles the main
 * looper.
 */
package com.tencent.klevin.ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.klevin.R;
import com.tencent.klevin.ads.AdFixture;
import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;
import com.tencent.klevin.base.videoplayer.TextureVideoView;
import com.tencent.klevin.config.RemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SplashAdViewTest {
    /**
     * A 2x2 image creative. It is paired with template 100 and the fixture's PNG bytes in the
     * no-argument show().
     */
    private static final String IMAGE = "{\"image\":{\"url\":\"BASE/splash.png\",\"width\":2,\"height\":2}}";
    /**
     * A copy-on-write list lets the polling loop read events while callbacks add to them.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private AdFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new AdFixture(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Resets swipe mode to "0" and clears the template-101 skip time that some tests set.
        RemoteConfig.getInstance().set("click_type", "0");
        RemoteConfig.getInstance().set("splash_skip_time_101", null);
        ShadowMediaPlayer.setCreateListener(null);
        fixture.stop();
    }

    /**
     * Polls every 20 ms, running due main-looper tasks without moving the clock. After 10 seconds
     * of wall time it fails, listing the events and hits seen.
     */
    private void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out " + events + fixture.hits, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private SplashAdView show() throws Exception {
        return show(100, IMAGE, AdFixture.PNG);
    }

    private SplashAdView show(long template, String creative, byte[] file) throws Exception {
        // A bare activity hosts the view, so only the view's own behaviour is under test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdView view = new SplashAdView(activity, fixture.ad(template, creative, file), new SplashAdRequest(7, 0, 0));
        // The listener is set before the view is attached to the activity.
        view.setSplashAdListener(new SplashAd.SplashAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdDetailClosed(int type) { events.add("detail" + type); }
            public void onAdError(int code, String message) { events.add("error" + code); }
            public void onAdSkip() { events.add("skip"); }
        });
        activity.setContentView(view);
        return view;
    }

    @Test
    public void imageSplashCountsDownShowsTheTapHintAndSkips() throws Exception {
        SplashAdView view = show();
        // Runs 300 ms of looper time before waiting for the show callback and the impression hit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> events.contains("show") && fixture.hit("/imp?e=ad_imp"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.klevin_iv_image_ad).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.klevin_ll_compliance).getVisibility());
        // The countdown text starts with the skip label followed by a space and the count.
        assertTrue(((android.widget.TextView) view.findViewById(R.id.klevin_tv_countdown)).getText().toString().startsWith("跳过 "));

        // Tapping the countdown skips the splash: skip, then closed, with close tracking s=1.
        view.findViewById(R.id.klevin_tv_countdown).performClick();
        await(() -> events.contains("skip") && events.contains("closed") && fixture.hit("/close?s=1"));
    }

    @Test
    public void swipeModeOpensTheAdOnSwipeUpAndClosesWithTheLandingPage() throws Exception {
        // click_type "1" switches the splash to swipe mode, which shows the slide hint area.
        RemoteConfig.getInstance().set("click_type", "1");
        SplashAdView view = show();
        assertEquals(View.VISIBLE, view.findViewById(R.id.klevin_ll_slide_hint_area).getVisibility());
        long now = SystemClock.uptimeMillis();
        // Down at y=500, then up at y=300 within 100 ms: a 200-pixel upward move that must count
        // as a swipe up. This opens the ad, fires click tracking with e=swipeup and starts the
        // landing page at the fixture base plus /landing.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        await(() -> events.contains("click") && fixture.hit("/click?e=swipeup"));
        assertEquals(fixture.base + "/landing",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // The landing page's close action, limited to this package, must produce detail-closed
        // type 1 and then closed.
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(
                "com.tencent.klevin.ads.view.LandingPageActivity.ACTION_CLOSE").setPackage(view.getContext().getPackageName()));
        await(() -> events.contains("detail1") && events.contains("closed"));
    }

    @Test
    public void videoSplashTracksItsPlaybackAndClosesWhenTheVideoEnds() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The key's suffix matches template 101, which the video creative below uses.
        RemoteConfig.getInstance().set("splash_skip_time_101", "10");
        SplashAdView view = show(101, "{\"video\":{\"url\":\"BASE/s.mp4\",\"duration\":4}}", new byte[]{1});
        await(() -> fixture.hit("/play?e=ad_apk_play_start"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.klevin_iv_sound).getVisibility());
        // 4.1 s of looper time passes the 4000 ms duration. Quarter and completion play tracking
        // should follow, then closed with s=0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        await(() -> fixture.hit("/play?e=ad_apk_play_one_quarter") && fixture.hit("/play?e=ad_apk_play_complete")
                && events.contains("closed") && fixture.hit("/close?s=0"));
    }

    @Test
    public void videoStoppedForTheLandingPagePlaysAgainWhenFocusReturns() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // EMULATE makes calls made in the wrong player state report through the error callback, as
        // a real player does, instead of passing silently. The final check on error events
        // therefore catches a bad restart.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        SplashAdView view = show(101, "{\"video\":{\"url\":\"BASE/s.mp4\",\"duration\":4}}", new byte[]{1});
        await(() -> fixture.hit("/play?e=ad_apk_play_start"));
        TextureVideoView video = (TextureVideoView) ((ViewGroup) view.findViewById(R.id.klevin_vv_videoview_container)).getChildAt(0);
        // Tapping the compliance area opens the landing page and must stop the video.
        view.findViewById(R.id.klevin_ll_compliance).performClick();
        assertFalse(video.isPlaying());
        // Regaining window focus simulates the return from the landing page, and playback must
        // resume without an error callback.
        view.onWindowFocusChanged(true);
        await(video::isPlaying);
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("error")));
    }

    @Test
    public void splashClosesItselfWhenTheCountdownEnds() throws Exception {
        show();
        // Six seconds of looper time lets the image countdown run out, and the splash closes
        // itself with s=0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(() -> events.contains("closed") && fixture.hit("/close?s=0"));
    }
}
