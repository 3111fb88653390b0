/*
 * Runs the Klevin interstitial screens under Robolectric against an AdFixture server. Events
 * reported to the InterstitialAdHolder listener are recorded, and each test waits through await
 * until the expected events and tracking hits have arrived. The image screen is checked for its
 * show, click, landing page close, close and download tracking. The web screen is checked for
 * loading its page, the show and close it gets through its JavaScript bridge, and the error it
 * reports when the page never shows.
 */
package com.tencent.klevin.ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.tencent.klevin.R;
import com.tencent.klevin.ads.AdFixture;
import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.core.interstitial.InterstitialAdHolder;
import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdActivityTest {
    /**
     * A concurrent list because listener calls and test reads can happen on different threads.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private AdFixture fixture;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        fixture = new AdFixture(app);
        // The holder's listener is static and is replaced by each test's setUp.
        InterstitialAdHolder.setListener(new InterstitialAd.InterstitialAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdDetailClosed(int type) { events.add("detail" + type); }
            public void onAdError(int code, String message) { events.add("error" + code); }
        });
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of real time; each round drains the main looper and then sleeps so
        // server and background threads can move on.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Intent intent(Class<?> screen, AdInfo ad) {
        // The screens read the ad from the "adInfo" extra.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("adInfo", ad);
    }

    @Test
    public void imageInterstitialShowsClicksAndCloses() throws Exception {
        // Template 104 with a registered PNG, cached before the screen starts.
        AdInfo ad = fixture.ad(104, "{\"image\":{\"url\":\"BASE/creative.png\",\"width\":2,\"height\":2}}", AdFixture.PNG);
        Activity activity = Robolectric.buildActivity(InterstitialAdActivity.class, intent(InterstitialAdActivity.class, ad)).setup().get();
        View close = activity.findViewById(R.id.klevin_iv_close);
        // Shown means the close button is visible, the impression tracking URL was hit and the
        // show event was reported.
        await(() -> close.getVisibility() == View.VISIBLE && fixture.hit("/imp?e=ad_imp") && events.contains("show"));

        activity.findViewById(R.id.klevin_iv_interstitial).performClick();
        await(() -> fixture.hit("/click?e=ad_click") && events.contains("click"));
        // A click opens the landing page, sends the click tracking and reports a click.
        assertEquals(ad.getLandingPage(), shadowOf(app).getNextStartedActivity().getDataString());
        // This broadcast closes the landing page, which the screen reports as detail type 1.
        app.sendBroadcast(new Intent("com.tencent.klevin.ads.view.LandingPageActivity.ACTION_CLOSE").setPackage(app.getPackageName()));
        await(() -> events.contains("detail1"));

        close.performClick();
        // Closing sends close tracking with s=1 and finishes the screen.
        await(() -> fixture.hit("/close?s=1") && events.contains("closed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadOfTheAdsAppSendsTheDownloadStartTracking() throws Exception {
        // Set before building the ad, because ad copies downloadUrl into it.
        fixture.downloadUrl = fixture.base + "/game.apk";
        AdInfo ad = fixture.ad(104, "{\"image\":{\"url\":\"BASE/creative.png\",\"width\":2,\"height\":2}}", AdFixture.PNG);
        Robolectric.buildActivity(InterstitialAdActivity.class, intent(InterstitialAdActivity.class, ad)).setup();
        // The download is started directly; the test expects the download-start tracking hit and a
        // request for the apk.
        ApkDownloadManager.getInstance().startDownload(new ApkDownloadInfo.Builder(ad.getDownloadUrl()).setUniqueId(ad.getDownloadUrl()).build());
        await(() -> fixture.hit("/download?e=ad_apk_download_start") && fixture.hit("/game.apk"));
    }

    @Test
    public void webInterstitialLoadsTheBundledPageAndClosesFromIt() throws Exception {
        // Template 105 opens the web screen; no file is passed, so nothing is cached first.
        AdInfo ad = fixture.ad(105, "{\"image\":{\"url\":\"BASE/creative.png\"}}", null);
        Activity activity = Robolectric.buildActivity(InterstitialWebAdActivity.class, intent(InterstitialWebAdActivity.class, ad)).setup().get();
        WebView web = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.klevin_web_container)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        await(() -> shadow.getLastLoadDataWithBaseURL() != null);
        // The loaded page must contain the creative URL based on the fixture's server.
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains(fixture.base + "/creative.png"));

        // The bridge's show and close are called through reflection, as the page's script would
        // call them.
        Object bridge = shadow.getJavascriptInterface("KlevinBridge");
        Method show = bridge.getClass().getMethod("show");
        show.setAccessible(true);
        show.invoke(bridge);
        await(() -> events.contains("show") && fixture.hit("/imp?e=ad_imp"));
        Method close = bridge.getClass().getMethod("close");
        close.setAccessible(true);
        close.invoke(bridge);
        await(() -> events.contains("closed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webInterstitialThatNeverRendersFailsAfterThreeSeconds() throws Exception {
        AdInfo ad = fixture.ad(105, "{\"image\":{\"url\":\"BASE/creative.png\"}}", null);
        ActivityController<InterstitialWebAdActivity> controller =
                Robolectric.buildActivity(InterstitialWebAdActivity.class, intent(InterstitialWebAdActivity.class, ad)).setup();
        WebView web = (WebView) ((android.view.ViewGroup) controller.get().findViewById(R.id.klevin_web_container)).getChildAt(0);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Three simulated seconds without a show from the page lead to error 3004 and a finishing
        // screen, with the close button still in the layout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        await(() -> events.contains("error3004"));
        assertTrue(controller.get().isFinishing());
        assertNotNull(controller.get().findViewById(R.id.klevin_iv_close));
    }
}
