/*
 * Robolectric tests that call the app's JS bridge (JSB) as the page would, then check ATSDK state
 * or the scripts the bridge sends back. setUp builds MainActivity and takes the JSB registered on
 * the first child of its content view; scripts are recorded by the RecordingWebView shadow and
 * waited for through AppShellTest. Each test that needs ads starts the loopback ad server on port
 * 18602 itself and stops it in finally, so the port is free for the next test. The media player
 * shadow lets a video's length and playback run on the main looper's clock.
 */
package com.velvolia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import android.content.Intent;

import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.BaseAd;
import com.anythink.network.tap.TapATRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.server.LoopbackAdServer;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Portrait_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RecordingWebView replaces the WebView shadow so that scripts passed to the bridge's WebView can
 * be checked.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the TapAD SDK keeps the ad server address of its first init in the JVM
@Config(shadows = RecordingWebView.class, instrumentedPackages = "com.anythink.network.tap")
public class TopOnTest {
    private JSB jsb;
    private MainActivity activity;

    @Before
    public void setUp() {
        // SCRIPTS is static, so it is cleared before each test; otherwise a wait could match a
        // script left over from an earlier test.
        RecordingWebView.SCRIPTS.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The bridge object is taken from the shadow, so calls go straight to it and no page
        // script runs.
        jsb = (JSB) shadowOf(web).getJavascriptInterface(MainActivity.BRIDGE_NAME);
    }

    @Test
    public void settingsFromThePageAreKeptAndReadBack() throws Exception {
        jsb.topon_initSDK("app-1", "key-1");
        assertEquals("app-1", ATSDK.getAppId());
        // The global map merges with the placement map: b_reward sees channel "tap" from the
        // global map and its own level 4, while b_other gets only the global level 3.
        jsb.topon_CustomMap("{\"channel\":\"tap\",\"level\":3}");
        jsb.topon_setPlacementCustomMap("b_reward", "{\"level\":4}");
        assertEquals("tap", ATSDK.getPlacementCustomMap("b_reward").get("channel"));
        assertEquals(4, ATSDK.getPlacementCustomMap("b_reward").get("level"));
        assertEquals(3, ATSDK.getPlacementCustomMap("b_other").get("level"));

        jsb.topon_setGDPRLevel(ATSDK.NONPERSONALIZED);
        assertEquals(ATSDK.NONPERSONALIZED, jsb.topon_getGDPRLevel());
        // The dialog appears only after the main looper runs; clicking its positive button
        // switches the level to PERSONALIZED, which the assertion below expects.
        jsb.topon_showGDPRAuth();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ATSDK.PERSONALIZED, jsb.topon_getGDPRLevel());

        jsb.topon_setLogDebug(true);
        assertTrue(ATSDK.isNetworkLogDebug());
        jsb.topon_deniedUploadDeviceInfo("imei,mac");
        assertTrue(ATSDK.getDeniedUploadInfo().contains("mac"));

        // The result comes back as a script call on the callback name given here, so the test
        // waits for that exact script.
        jsb.topon_getUserLocation("jsLocation");
        AppShellTest.waitForScript("javascript:JSB.jsLocation(2)");
        jsb.getUserName();
        // Only getUserType is asserted; the other calls just need to complete without throwing.
        assertNotNull(jsb.getUserType());
        jsb.topon_i("tag", "message");
    }

    /** The app's ad server setting (tapad_server_url) names this loopback port. */
    private static LoopbackAdServer startAdServer() throws Exception {
        // Port 18602 must match tapad_server_url, or the SDK cannot reach this server.
        return new LoopbackAdServer(new File(LoopbackAdServer.DEFAULT_DATA)).start(18602);
    }

    @Test
    public void rewardedVideoLoadsFromTheAdServerShowsRewardsAndCloses() throws Exception {
        LoopbackAdServer server = startAdServer();
        try {
            // Every media source reports a length of 6000 ms, so idling 9 seconds below runs past
            // the end and the reward fires.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
            jsb.tapon_reward_setAdListener("jsReward");
            jsb.tapon_reward_load("b_reward", "{\"user_id\":\"u1\"}");
            AppShellTest.waitForScript("javascript:JSB.jsReward('onRewardedVideoAdLoaded','b_reward')");
            assertTrue(jsb.tapon_reward_isAdReady("b_reward"));

            jsb.tapon_reward_show("b_reward");
            shadowOf(Looper.getMainLooper()).idle();
            // show only records the started intent, so the test builds the screen from it to play
            // the video.
            Intent screen = shadowOf(activity).getNextStartedActivity();
            assertEquals(Stub_Standard_Portrait_Activity.class.getName(), screen.getComponent().getClassName());
            ActivityController<Stub_Standard_Portrait_Activity> stub = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, screen).setup();
            AppShellTest.waitForScript("javascript:JSB.jsReward('onRewardedVideoAdPlayStart','b_reward')");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
            AppShellTest.waitForScript("javascript:JSB.jsReward('onReward','b_reward')");

            // The skip control finishes the screen, and driving it through destroy is what
            // triggers the closed callback.
            stub.get().findViewById(R.id.rewardSkipLinearLayout).performClick();
            assertTrue(stub.get().isFinishing());
            stub.pause().stop().destroy();
            AppShellTest.waitForScript("javascript:JSB.jsReward('onRewardedVideoAdClosed','b_reward')");
        } finally {
            server.stop();
        }
    }

    @Test
    public void theGamesRewardedVideoLoadsAgainAfterALoadFailed() throws Exception {
        // MainActivity's first load of the game's placement failed: no ad server was up yet.
        LoopbackAdServer server = startAdServer();
        try {
            // Each attempt calls showRewardedAd and then checks for a started activity, retrying
            // until the reload after the failed first load brings an ad.
            AppShellTest.waitUntil(() -> {
                jsb.showRewardedAd();
                return shadowOf(activity).getNextStartedActivity() != null;
            }, "no rewarded video after the failed load");
        } finally {
            server.stop();
        }
    }

    @Test
    public void theOtherFormatsLoadThroughTheirAdapters() throws Exception {
        LoopbackAdServer server = startAdServer();
        try {
            final List<String> loaded = new ArrayList<>();
            ATMediation.Listener listener = new ATMediation.Listener() {
                public void onLoaded(String placementId, BaseAd... ads) {
                    loaded.add(placementId + ":" + ads.length);
                }

                public void onFailed(String placementId, String code, String msg) {
                    loaded.add(placementId + " failed " + code + " " + msg);
                }

                public void onEvent(String placementId, String event) {
                }
            };
            // Loads all four placements in a single pass; the expected counts are 0 ads for
            // interstitial, banner and splash, and 2 for native.
            for (String placement : new String[]{"b_interstitial", "b_banner", "b_splash", "b_native"}) {
                ATMediation.load(activity, placement, new HashMap<String, Object>(), listener);
            }
            // Failures are added to the same list, so the wait ends after four results of any
            // kind, and the assertion then lists what arrived.
            AppShellTest.waitUntil(() -> loaded.size() >= 4, "loaded only " + loaded);
            assertTrue(loaded.toString(), loaded.containsAll(Arrays.asList("b_interstitial:0", "b_banner:0", "b_splash:0", "b_native:2")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void adapterFailuresReachTheMediation() throws Exception {
        LoopbackAdServer server = startAdServer();
        try {
            final List<String> errors = new ArrayList<>();
            TapATRewardVideoAdapter adapter = new TapATRewardVideoAdapter();
            adapter.mLoadListener = new ATCustomLoadListener() {
                public void onAdCacheLoaded(BaseAd... ads) {
                }

                public void onAdLoadError(String code, String msg) {
                    errors.add(code);
                }
            };
            Map<String, Object> server1 = new HashMap<>();
            // An empty server map is rejected at once, with an empty error code.
            adapter.loadCustomNetworkAd(activity, server1, new HashMap<String, Object>());
            assertEquals("", errors.get(0));

            server1.put("space_id", 9999);
            server1.put("media_id", 1000);
            server1.put("media_name", "slmlm");
            server1.put("media_secret_key", "0123456789abcdef0123456789abcdef");
            // With the ids filled in, the load reaches the ad server; the space has no ad there,
            // so the SDK's error code arrives asynchronously.
            adapter.loadCustomNetworkAd(activity, server1, new HashMap<String, Object>());
            AppShellTest.waitUntil(() -> errors.size() >= 2, "the load error never came");
            assertTrue("the SDK's no-ad code is forwarded", Integer.parseInt(errors.get(1)) > 0);

            final List<String> played = new ArrayList<>();
            adapter.mImpressionListener = new CustomRewardedVideoEventListener() {
                public void onRewardedVideoAdPlayStart() {
                    played.add("start");
                }

                public void onRewardedVideoAdPlayEnd() {
                }

                public void onRewardedVideoAdPlayFailed(String code, String msg) {
                    played.add("failed");
                }

                public void onRewardedVideoAdClosed() {
                }

                public void onReward() {
                }
            };
            // show without a loaded ad reports play failed and sets mDismissType to 99.
            adapter.show(activity);
            assertEquals(99, adapter.mDismissType);
            assertEquals("failed", played.get(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void rewardCallsOnAnUnknownPlacementReportFailure() throws Exception {
        jsb.tapon_reward_setAdListener("jsReward");
        // An unknown placement fails with code 4001, and show then reports 4004; neither case
        // starts a screen.
        jsb.tapon_reward_load("b_missing", "{}");
        AppShellTest.waitForScript("javascript:JSB.jsReward('onRewardedVideoAdFailed','b_missing','4001','no such placement: b_missing')");
        assertFalse(jsb.tapon_reward_isAdReady("b_missing"));
        // The status is a JSON string, compared with the exact key order and spacing the bridge
        // produces.
        assertEquals("{\"isLoading\":false,\"isReady\":false}", jsb.tapon_reward_checkAdStatus("b_missing"));
        jsb.tapon_reward_show("b_missing");
        AppShellTest.waitForScript("javascript:JSB.jsReward('onRewardedVideoAdPlayFailed','b_missing','4004','no ad ready')");
    }
}
