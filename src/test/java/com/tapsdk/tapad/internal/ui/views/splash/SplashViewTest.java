/*
 * Exercises the splash views under Robolectric. PortraitSplashView and LandscapeSplashView are
 * configured with a hand-built ad and attached to the content view, and time is advanced on the
 * main looper. The tests then check size, the countdown, skip, time-over and removal. One test
 * loads a splash ad end to end from a LoopbackAdServer, using a cache filled by AdRequester first.
 * There, a simulated shake, fed through the shadow SensorManager, acts as a click. The last test
 * drives ShakeDetector directly with timed accelerometer samples.
 */
package com.tapsdk.tapad.internal.ui.views.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.HttpClientRegistry;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdNativeImpl;
import com.tapsdk.tapad.TapSplashAd;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.animation.ShakeDetector;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.LogoInfo;
import com.tapsdk.tapad.model.entities.MaterialInfo;
import com.tapsdk.tapad.repository.AdRequester;
import com.tapsdk.tapad.server.LoopbackAdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The splash job: the view fills its container, counts down, skips, shows the shake prompt when
 * the ad asks for it, takes a shake as a click, and removes itself at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {
    /**
     * Fresh for each test from setUp, together with its content view.
     */
    private Activity activity;
    private FrameLayout content;
    /**
     * Filled by the splash listener; tests compare its string form, such as "[skip]".
     */
    private final List<String> events = new ArrayList<>();
    private final TapSplashAd.AdInteractionListener listener = new TapSplashAd.AdInteractionListener() {
        @Override
        public void onAdSkip() {
            events.add("skip");
        }

        @Override
        public void onAdTimeOver() {
            events.add("timeOver");
        }
    };

    @Before
    public void setUp() {
        // Adds an accelerometer to the application's shadow SensorManager before the activity is
        // built, so shake detection has a sensor to register with.
        SensorManager sensorManager = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * Builds a minimal splash ad with interaction type 3 and a landing URL. triggerStyle 0, as
     * these tests use it, leaves the shake prompt hidden. The click monitor URL points at port 1
     * on the loopback address.
     */
    static AdInfo ad(int triggerStyle) {
        AdInfo ad = new AdInfo();
        ad.materialInfo = new MaterialInfo();
        ImageInfo image = new ImageInfo();
        image.imageUrl = "http://127.0.0.1:1/cover.png";
        ad.materialInfo.imageInfoList.add(image);
        ad.appInfo = new AppInfo();
        ad.logoInfo = new LogoInfo();
        ad.btnInteractionInfo = new InteractionInfo();
        ad.btnInteractionInfo.interactionType = 3;
        ad.btnInteractionInfo.landingUrl = "https://landing.example/page";
        ad.btnInteractionInfo.triggerStyle = triggerStyle;
        ad.clickMonitorUrls.add("http://127.0.0.1:1/click");
        return ad;
    }

    /**
     * SensorEvent timestamps are in nanoseconds, so millis are multiplied by 1,000,000; for
     * example, 1100 ms becomes 1,100,000,000 ns.
     */
    private static SensorEvent sample(float x, float y, float z, long millis) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, y, z}).setTimestamp(millis * 1000000L).build();
    }

    /**
     * Two samples 100 ms apart move gravity from the z axis to the x axis, a 90-degree turn, which
     * is enough for a shake. Idling afterwards runs work the detector's listener posted.
     */
    private void shake() {
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        sensors.sendSensorEventToListeners(sample(0, 0, 9.8f, 1000));
        sensors.sendSensorEventToListeners(sample(9.8f, 0, 0, 1100));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void portraitSplashFillsCountsDownAndEndsWithTimeOver() {
        PortraitSplashView view = new PortraitSplashView(activity);
        view.config(ad(0), listener);
        content.addView(view);
        // 1100 ms lets layout finish and the countdown tick at least once, so its label ends with
        // the seconds character.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(content.getWidth(), view.getWidth());
        assertEquals(content.getHeight(), view.getHeight());
        assertTrue(((TextView) view.findViewById(R.id.portraitSplashCountDownTextView)).getText().toString().endsWith("秒"));
        assertEquals(View.GONE, view.findViewById(R.id.shakeViewContainer).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.portraitSplashInteractionFrameLayout).getVisibility());

        // Six more seconds run the countdown out: onAdTimeOver fires once and the view removes
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[timeOver]", events.toString());
        assertNull(view.getParent());
    }

    @Test
    public void skipRemovesTheSplash() {
        PortraitSplashView view = new PortraitSplashView(activity);
        view.config(ad(0), listener);
        content.addView(view);
        ShadowLooper.idleMainLooper();
        // A skip logs skip and detaches the view at once. The seven seconds idled afterwards add
        // no timeOver, so the countdown stopped with the skip.
        view.findViewById(R.id.portraitSplashSkipFrameLayout).performClick();
        assertEquals("[skip]", events.toString());
        assertNull(view.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("[skip]", events.toString());
    }

    @Test
    public void splashRemovedBeforeItsSetupRunsDoesNotCrash() {
        PortraitSplashView view = new PortraitSplashView(activity);
        view.config(ad(0), listener);
        content.addView(view);
        // The view is removed before the looper runs any work it posted on attach; idling must
        // then pass without an exception.
        content.removeView(view);
        ShadowLooper.idleMainLooper();
        assertNull(view.getParent());
    }

    @Test
    public void loadedSplashWithShakeFlagTakesAShakeAsAClick() throws Exception {
        LoopbackAdServer server = new LoopbackAdServer(new File(LoopbackAdServer.DEFAULT_DATA)).start(0);
        try {
            // The static application context is set before loading.
            ContextHolder.appContext = activity.getApplicationContext();
            // Both the SDK and the material-table clients point at this server, so preloading and
            // the cached material come from it.
            for (String tag : new String[]{Constants.Tags.SDK_TAG, Constants.Tags.MATERIAL_TABLE}) {
                HttpClientRegistry.getInstance().putClient(tag, new ApiService.Builder().baseUrl(server.baseUrl()).build());
            }
            TapAdConfig config = new TapAdConfig.Builder().withMediaId(1).build();
            // Space 1005 is served with the shake flag and a landing page ending in /1005, as the
            // later asserts check.
            AdRequest request = new AdRequest.Builder().withSpaceId(1005).build();
            // Splash ads come from the cache of earlier loads: fill it from this server first.
            new AdRequester(activity).preloadAds(request, config, AdType.SplashAd).blockingFirst();
            TapAdNativeImpl adNative = new TapAdNativeImpl(activity, config);
            final List<TapSplashAd> loaded = new ArrayList<>();
            adNative.loadSplashAd(request, new TapAdNative.SplashAdListener() {
                @Override
                public void onSplashAdLoad(TapSplashAd ad) {
                    loaded.add(ad);
                }

                @Override
                public void onError(int code, String message) {
                    events.add("error " + message);
                }
            });
            // Polls at most 200 times, 20 ms apart, stopping early on a load or an error.
            for (int i = 0; i < 200 && loaded.isEmpty() && events.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            TapSplashAd splashAd = loaded.get(0);
            splashAd.setSplashInteractionListener(listener);
            splashAd.show(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            View view = splashAd.getSplashView(activity);
            assertEquals(content.getWidth(), view.getWidth());
            assertEquals(content.getHeight(), view.getHeight());
            // This server ad turns the shake prompt on and hides the regular interaction layout,
            // the reverse of ad(0).
            assertEquals(View.VISIBLE, view.findViewById(R.id.shakeViewContainer).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.portraitSplashInteractionFrameLayout).getVisibility());

            // The shake opens the landing page and ends the splash through onAdTimeOver, so the
            // log holds timeOver and no skip.
            shake();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(server.baseUrl() + "/page/landing/1005", opened.getDataString());
            assertEquals("[timeOver]", events.toString());
            adNative.dispose();
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutShakeFlagAShakeDoesNothing() {
        LandscapeSplashView view = new LandscapeSplashView(activity);
        view.config(ad(0), listener);
        content.addView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // With triggerStyle 0 the prompt stays hidden, and a shake starts no activity and logs no
        // event.
        assertEquals(View.GONE, view.findViewById(R.id.shakeViewContainer).getVisibility());
        shake();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(events.isEmpty());
    }

    @Test
    public void detectorNeedsTheShakeAngleWithinOneSecond() {
        ShakeDetector detector = new ShakeDetector();
        // A shake needs the gravity vector to turn by at least 45 degrees within one second of the
        // reference sample.
        detector.setShakeAngle(45);
        // The first sample only gives a reference; (4.9, 0, 8.5) is 9.8 tilted by 30 degrees,
        // since 9.8 × sin 30° = 4.9 and 9.8 × cos 30° ≈ 8.5.
        assertFalse(detector.isShake(sample(0, 0, 9.8f, 0)));
        // about 30 degrees: below the angle
        assertFalse(detector.isShake(sample(4.9f, 0, 8.5f, 100)));
        // the same turn spread over more than a second starts a new reference
        assertFalse(detector.isShake(sample(9.8f, 0, 0, 1500)));
        // The tilt from the sample at 1500 ms is about atan(0.5 / 9.8) ≈ 3 degrees, far below 45.
        assertFalse(detector.isShake(sample(9.8f, 0, 0.5f, 1600)));
        // 90 degrees within the second: a shake, then a second of rest
        assertTrue(detector.isShake(sample(0, 0, 9.8f, 1700)));
        // Both 90-degree turns at 1800 and 1900 ms fall within 1000 ms of the shake at 1700 ms, so
        // neither counts.
        assertFalse(detector.isShake(sample(9.8f, 0, 0, 1800)));
        assertFalse(detector.isShake(sample(0, 0, 9.8f, 1900)));
    }
}
