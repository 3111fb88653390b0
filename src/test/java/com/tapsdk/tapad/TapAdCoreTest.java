/*
 * Runs the SDK's init and ad-loading paths end to end under Robolectric, against a loopback ad
 * server that is started once for the class and shared by every test. setUp points the HTTP log
 * base URL at that server and initialises the SDK. If the "TapAdSDK" client registered by init
 * still targets another host, setUp replaces it, and the client kept here is put back after each
 * test. Each test starts an asynchronous call, then polls with await, which idles the main looper
 * until listeners have appended to events or the server has recorded a matching request. The error
 * test swaps the registered client for ones aimed at short-lived JDK HttpServers or a closed port.
 */
package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.anythink.core.api.ATBiddingResult;
import com.anythink.network.tap.TapATInterstitialAdapter;
import com.sun.net.httpserver.HttpServer;
import com.tapsdk.tapad.internal.InterErrCode;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.internal.tracker.experiment.ExperimentTracker;
import com.tapsdk.tapad.manager.AdConfigManager;
import com.tapsdk.tapad.server.LoopbackAdServer;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Portrait_Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

/**
 * The TapAD core jobs from TapAdSdk.init and TapAdManager.createAdNative, against the loopback
 * ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TapAdCoreTest {

    private static LoopbackAdServer server;
    private Activity activity;
    private TapAdNative adNative;
    /**
     * The client registered under "TapAdSDK" once setUp is done; restoreAdHost re-registers it so
     * that the adHost swaps in the error test don't carry over into later tests.
     */
    private ApiService sdkClient;
    /**
     * Listener results in arrival order; the assertions compare its toString with expected
     * sequences such as "[load, cached]".
     */
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LoopbackAdServer(new File(LoopbackAdServer.DEFAULT_DATA)).start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void restoreAdHost() {
        HttpClientRegistry.getInstance().putClient("TapAdSDK", sdkClient);
    }

    @Before
    public void setUp() {
        // Set before init, so the static holder refers to this test's Robolectric application.
        ContextHolder.appContext = RuntimeEnvironment.getApplication();
        HttpLogConfig.setBaseUrl(server.baseUrl());
        // Init can already have run in an earlier test in the same JVM, which is why the
        // registered client is checked below.
        TapAdSdk.init(RuntimeEnvironment.getApplication(), new TapAdConfig.Builder()
                .withMediaId(1000).withMediaName("game").withMediaVersion("1")
                .withMediaKey("0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef")
                .withCustomController(new TapAdCustomController() {
                }).build());
        sdkClient = HttpClientRegistry.getInstance().getClient("TapAdSDK");
        if (!server.baseUrl().equals(sdkClient.getBaseUrl())) {
            // the SDK was initialised earlier in this JVM with another ad host
            adHost(server.baseUrl());
            // Re-read so that restoreAdHost puts back the client for the loopback server and not
            // the one for the old host.
            sdkClient = HttpClientRegistry.getInstance().getClient("TapAdSDK");
        }
        // A started Activity, so that createAdNative and the reward and banner show calls have an
        // Activity to work from.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adNative = TapAdManager.get().createAdNative(activity);
    }

    /**
     * Every request carries user "u1" and a reward of 5 "coin"; only the space id varies, and the
     * tests rely on the loopback server answering per space, e.g. 4242 gets no ad.
     */
    private static AdRequest space(int id) {
        return new AdRequest.Builder().withSpaceId(id).withUserId("u1").withRewordName("coin").withRewordAmount(5).build();
    }

    /**
     * Polls done every 10 ms for up to 8 s, idling the main looper each round so that posted
     * callbacks run; on timeout the failure message lists the events seen so far.
     */
    private void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (!done.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after the idle, so callbacks posted just before the deadline still get one
            // chance to run.
            assertTrue("timed out, events: " + events, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * Waits until at least n callbacks are logged; callers pass events.size() + 1 to wait for the
     * next one only.
     */
    private void awaitEvents(final int n) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.size() >= n;
            }
        });
    }

    /**
     * Matches when any request the loopback server has recorded contains part as a substring, so a
     * partial query string is enough.
     */
    private void awaitHit(final String part) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String hit : server.hits()) {
                    if (hit.contains(part)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void initFetchesConfigurationAndTracksRequests() throws Exception {
        // Init fetches its configuration asynchronously, and getConfiguration stays null until
        // that answer has been applied.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AdConfigManager.getInstance().getConfiguration() != null;
            }
        });
        // These values come from the loopback server's configuration answer: a 3000 ms splash
        // timeout and a passive-connection flag of 1.
        assertEquals(3000, AdConfigManager.getInstance().getSplashTimeoutMillis());
        assertEquals(1, adNative.canSwitchPassiveConnection());
        assertTrue(ExperimentTracker.getInstance().getTracker(268435470).getEntries().getEntriesCount() > 0);

        // A config built with no media fields; only its data string is checked to replace the
        // manager's config data.
        TapAdConfig update = new TapAdConfig.Builder().build();
        update.data = "{\"level\":3}";
        TapAdSdk.updateAdConfig(update);
        assertEquals("{\"level\":3}", TapAdManager.get().tapAdConfig.data);

        // A single user action; the upload must succeed, so "uploaded" is the only event expected.
        TapAdManager.get().uploadUserAction(new UserAction[]{new UserAction.Builder().withActionType(1).withAmount(6).build()}, new Callback() {
            @Override
            public void onSuccess() {
                events.add("uploaded");
            }

            @Override
            public void onError(com.tapsdk.tapad.exceptions.AdException e) {
                events.add("error " + e);
            }
        });
        awaitEvents(1);
        assertEquals("[uploaded]", events.toString());
    }

    @Test
    public void rewardVideoLoadsThenCachesAndShowsWithCallbackId() throws Exception {
        // Array holder that lets the anonymous listener hand the cached ad back to the test body.
        final TapRewardVideoAd[] cached = new TapRewardVideoAd[1];
        adNative.loadRewardVideoAd(space(1001), new TapAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(TapRewardVideoAd ad) {
                events.add("load");
            }

            @Override
            public void onRewardVideoCached(TapRewardVideoAd ad) {
                cached[0] = ad;
                events.add("cached");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code + " " + message);
            }
        });
        // Load fires first, then cached once the video has been stored.
        awaitEvents(2);
        assertEquals("[load, cached]", events.toString());
        cached[0].showRewardVideoAd(activity);
        // The show call starts the reward screen from the test Activity, so the intent is taken
        // from the Activity's shadow instead of being launched.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Stub_Standard_Portrait_Activity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getExtras().containsKey("c_id"));
        com.tapsdk.tapad.model.entities.AdInfo info = started.getParcelableExtra("data");
        // cachedVideoUri is used as a file path here; a non-empty file shows the video was stored
        // before cached fired.
        assertTrue(new File(info.cachedVideoUri).length() > 0);

        // the monitor URLs the reward screen reports, with their macros filled
        Map<String, String> progress = new HashMap<>();
        // Values for the duration and finish macros; the expected hit carries them as
        // duration=5000 and finished=1.
        progress.put("duration", "5000");
        progress.put("is_finished", "1");
        MonitorReporter.getInstance().report(info.videoViewMonitorUrls, progress);
        // Source 2 and the ad's button interaction info fill the click URL's macros, which appear
        // as source=2 and interaction=1 in the expected hit.
        MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(info.clickMonitorUrls, 2), info.btnInteractionInfo);
        awaitHit("/track/video?track=" + info.trackId + "&space=1001&duration=5000&finished=1");
        awaitHit("/track/click?track=" + info.trackId + "&space=1001&source=2&interaction=1");
    }

    /** Loads an interstitial, a banner and a splash ad in turn, recording each result; returns the banner. */
    private TapBannerAd loadInterstitialBannerAndSplash(TapAdNative n, int splashSpace) throws Exception {
        // Holder for the loaded banner, so the caller can show, dispose or notify it.
        final TapBannerAd[] banner = new TapBannerAd[1];
        n.loadInterstitialAd(space(1002), new TapAdNative.InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoad(TapInterstitialAd ad) {
                // Logs whether the expiration time is still in the future, so a fresh ad reads
                // "interstitial true".
                events.add("interstitial " + (ad.getExpirationTimestamp() > System.currentTimeMillis()));
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code + " " + message);
            }
        });
        // Each load waits for its own callback before the next one starts, which keeps the order
        // of events fixed.
        awaitEvents(events.size() + 1);
        n.loadBannerAd(space(1004), new TapAdNative.BannerAdListener() {
            @Override
            public void onBannerAdLoad(TapBannerAd ad) {
                banner[0] = ad;
                // Logged as "banner true" when the banner carries no media extra info.
                events.add("banner " + ad.getMediaExtraInfo().isEmpty());
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code + " " + message);
            }
        });
        awaitEvents(events.size() + 1);
        n.loadSplashAd(space(splashSpace), new TapAdNative.SplashAdListener() {
            @Override
            public void onSplashAdLoad(TapSplashAd ad) {
                events.add("splash");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code + " " + message);
            }
        });
        awaitEvents(events.size() + 1);
        return banner[0];
    }

    @Test
    public void interstitialBannerSplashAndFeedLoad() throws Exception {
        loadInterstitialBannerAndSplash(adNative, 1005);
        TapAdNative.FeedAdListener feed = new TapAdNative.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<TapFeedAd> ads) {
                events.add("feed " + ads.size());
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code + " " + message);
            }
        };
        // Two feed loads, the second passing a count of 2; each must return 2 ads, giving five
        // events in total.
        adNative.loadFeedAd(space(1006), feed);
        adNative.loadFeedAd(space(1006), 2, feed);
        awaitEvents(5);
        assertEquals("[interstitial true, banner true, splash, feed 2, feed 2]", events.toString());
    }

    @Test
    public void anAdNativeMadeWithTheApplicationContextLoadsInterstitialSplashAndBanner() throws Exception {
        // Built on the application instead of an Activity, to check that the loads also work
        // without an Activity context.
        TapBannerAd banner = loadInterstitialBannerAndSplash(TapAdManager.get().createAdNative(RuntimeEnvironment.getApplication()), 1003);
        assertEquals("[interstitial true, banner true, splash]", events.toString());
        // The banner is then shown in a real Activity at position 0,0 and disposed.
        banner.show(activity, 0, 0);
        banner.dispose();
    }

    @Test
    public void biddingWinAndLossGoToTheAdsNoticeUrl() throws Exception {
        final TapBannerAd[] banner = new TapBannerAd[1];
        adNative.loadBannerAd(space(1004), new TapAdNative.BannerAdListener() {
            @Override
            public void onBannerAdLoad(TapBannerAd ad) {
                banner[0] = ad;
                events.add("banner");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code + " " + message);
            }
        });
        awaitEvents(1);
        // In the expected win hit, price holds expect_cost_price encoded by PriceEncoder with an
        // empty second argument, and win_price is passed as given.
        Map<String, Object> win = new HashMap<>();
        win.put("win_price", 120);
        win.put("expect_cost_price", 110);
        banner[0].sendWinNotification(win);
        awaitHit("win=1&loss=0&price=" + com.tapsdk.tapad.internal.bidding.price.PriceEncoder.encode("110", "") + "&win_price=120");
        Map<String, Object> loss = new HashMap<>();
        loss.put("loss_reason", 1);
        // In the expected loss hit, the price macros stay unfilled and loss_reason fills reason=1.
        banner[0].sendLossNotification(loss);
        awaitHit("win=0&loss=1&price=__PRICE__&win_price=__WIN_PRICE__&reason=1");
    }

    @Test
    public void aC2SBidThroughTheAdapterIsTakenAndItsWinNoticeCarriesThePrice() throws Exception {
        final List<ATBiddingResult> bids = new ArrayList<>();
        TapATInterstitialAdapter adapter = new TapATInterstitialAdapter();
        // The listener only collects results; the same listener is also passed to
        // startBiddingRequest below.
        adapter.mBiddingListener = (result, ad) -> bids.add(result);
        // Server info that the adapter reads: the space, the media id and name, and the secret
        // key.
        Map<String, Object> space = new HashMap<>();
        space.put("space_id", 1002);
        space.put("media_id", 1000);
        space.put("media_name", "game");
        space.put("media_secret_key", "0123456789abcdef0123456789abcdef");
        adapter.startBiddingRequest(activity, space, new HashMap<String, Object>(), adapter.mBiddingListener);
        await(() -> !bids.isEmpty());
        assertTrue(bids.get(0).errorMsg, bids.get(0).isSuccess);
        // The loopback server's bid for space 1002 must come back as a price of 150.
        assertEquals(150, bids.get(0).price, 0);

        // A win at 150 with 120 as the highest losing price; both values must show up in the
        // notice hits.
        bids.get(0).biddingNotice.notifyBidWin(150, 120, new HashMap<String, Object>());
        awaitHit("win=1&loss=0&price=" + com.tapsdk.tapad.internal.bidding.price.PriceEncoder.encode("150", ""));
        awaitHit("highest_loss_price=120");
    }

    /**
     * Loads a banner on spaceId and asserts that the only event is error code; it clears events
     * afterwards so the next call starts again from zero.
     */
    private void expectError(int spaceId, final int code) throws Exception {
        adNative.loadBannerAd(space(spaceId), new TapAdNative.BannerAdListener() {
            @Override
            public void onBannerAdLoad(TapBannerAd ad) {
                events.add("banner");
            }

            @Override
            public void onError(int c, String message) {
                events.add("error " + c);
            }
        });
        awaitEvents(1);
        assertEquals("[error " + code + "]", events.toString());
        events.clear();
    }

    /**
     * A JDK HttpServer on a free loopback port that answers every path with 200 and body after
     * sleeping delayMillis; the caller stops it.
     */
    private static HttpServer answering(final byte[] body, final long delayMillis) throws Exception {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException ignored) {
            }
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        s.start();
        return s;
    }

    /**
     * Replaces the SDK's registered client with one for url that uses a plain OkHttpClient;
     * restoreAdHost undoes this after the test.
     */
    private static void adHost(String url) {
        HttpClientRegistry.getInstance().putClient("TapAdSDK", new ApiService.Builder().baseUrl(url).client(new OkHttpClient()).build());
    }

    @Test
    public void noAdBadAnswerNoNetworkAndSplashTimeoutGiveErrorCodes() throws Exception {
        // Space 4242 gets no ad from the loopback server.
        expectError(4242, InterErrCode.COMMON_NO_AD_ERROR.getCode());

        // A 200 answer with a body the SDK cannot read as an ad response must give the response
        // error.
        HttpServer junk = answering(new byte[]{(byte) 0xff, 0x01, 0x02}, 0);
        adHost("http://127.0.0.1:" + junk.getAddress().getPort());
        expectError(1004, InterErrCode.COMMON_RESPONSE_ERROR.getCode());
        junk.stop(0);

        // The socket is bound and then closed to obtain a port with no listener, so the connection
        // fails as a network error.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        adHost("http://127.0.0.1:" + closedPort);
        expectError(1004, InterErrCode.COMMON_NETWORK_ERROR.getCode());

        // The reply comes only after 4 s, so the splash load has to give up on its own timeout
        // first.
        HttpServer slow = answering(new byte[0], 4000);
        adHost("http://127.0.0.1:" + slow.getAddress().getPort());
        long start = System.currentTimeMillis();
        adNative.loadSplashAd(space(1099), new TapAdNative.SplashAdListener() {
            @Override
            public void onSplashAdLoad(TapSplashAd ad) {
                events.add("splash");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }
        });
        awaitEvents(1);
        assertEquals("[error " + InterErrCode.COMMON_TIMEOUT_ERROR.getCode() + "]", events.toString());
        // Under 3900 ms, so the error came from the configured 3000 ms splash timeout and not from
        // the slow reply.
        assertTrue(System.currentTimeMillis() - start < 3900);
        slow.stop(0);
    }
}
