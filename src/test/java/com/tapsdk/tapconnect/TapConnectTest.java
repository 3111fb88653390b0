/*
 * Runs the TapConnect entry against a local MomentConnectServer whose client map holds an active
 * "game" client and an inactive "off" client, with the SDK's base URL pointed at that server.
 * setUp dismisses the floating window, clears TapConnectCore's init flag through reflection, turns
 * enabled on, and sets a current access token and profile, because these singletons live on across
 * tests. Fetches finish on other threads, so waitFor sleeps and drains the main looper until a
 * condition holds. The tests cover config fetching with a cached fallback, the floating ball's
 * drag, panel actions and visibility, and logout.
 */
package com.tapsdk.tapconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.tapsdk.moment.TapMoment;
import com.tapsdk.tapconnect.constants.ServerApi;
import com.tapsdk.tapconnect.ui.FloatingWindow;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.Profile;
import com.tds.common.account.LoginStatusManager;
import com.tds.common.account.TdsAccount;
import com.tds.common.entities.TapConfig;
import com.tds.common.isc.IscServiceManager;
import com.tds.common.net.util.HostReplaceUtil;
import com.tds.common.utils.UIUtils;
import com.tds.server.MomentConnectServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TapConnectTest {
    /**
     * A new server is made in setUp and stopped in tearDown.
     */
    private MomentConnectServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        JSONObject clients = new JSONObject()
                .put("game", client(true, "Slime Game"))
                .put("off", client(false, "Off Game"));
        // Port 0 lets the server pick a free port, which port() reads back.
        server = new MomentConnectServer(0, new JSONObject().put("clients", clients), null);
        // Requests the SDK sends to its base URL go to the loopback server instead.
        HostReplaceUtil.getInstance().setReplacedHost(ServerApi.BASE_URL.url, "http://127.0.0.1:" + server.port());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the SDK's singletons outlive a test: start each from a fresh, not yet initialised state
        FloatingWindow.getInstance().dismiss();
        // Clearing isInit lets the singleton's init run again in each test.
        Field isInit = TapConnectCore.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(TapConnectCore.getInstance(), false);
        Field enabled = TapConnectCore.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(TapConnectCore.getInstance(), true);
        AccessToken.setCurrentAccessToken(new AccessToken());
        // The nickname "Player One" is what the panel is expected to show.
        Profile.setCurrentProfile(new Profile("Player One", "", "open-1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static JSONObject client(boolean active, String name) throws Exception {
        // The app id 42 and this shared_url are what the share and reviews actions are expected to
        // use; isActive decides whether the ball is shown.
        return new JSONObject().put("connect", new JSONObject().put("app_name", name).put("app_id", "42")
                .put("shared_url", "http://share.test/42")
                .put("config", new JSONObject().put("isActive", active)));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds of a 10 ms sleep plus a main-looper drain; the final assert fails the
        // test if the condition still does not hold.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private static boolean ballAttached() {
        View ball = FloatingWindow.getInstance().getContentView();
        // Attached to a window is the test's sign that the ball is really on screen; with no
        // content view the answer is false.
        return ball != null && ball.isAttachedToWindow();
    }

    private static void tap(View view) {
        // A down and an up at the same point 50 ms apart make a tap, not a drag; the idle runs any
        // click work posted to the main looper.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inactiveConfigShowsNoBallAndFailedFetchFallsBackToTheCachedConfig() throws Exception {
        // A separate instance from the singleton; its config is kept even when the client is
        // inactive, but no ball is shown.
        TapConnectCore inactive = new TapConnectCore();
        inactive.init(activity, "off", "token", true);
        waitFor(() -> inactive.getTapConnectConfig() != null);
        assertFalse(inactive.getTapConnectConfig().isActive);
        assertFalse(FloatingWindow.getInstance().isShowing());

        // the server no longer knows the client: the copy cached by the last fetch is used
        TapConnectCore cached = new TapConnectCore();
        // The server has no "gone" client, so this fetch fails and the config cached by the "off"
        // fetch above is returned.
        cached.init(activity, "gone", "token", true);
        waitFor(() -> cached.getTapConnectConfig() != null);
        assertEquals("Off Game", cached.getTapConnectConfig().appName);
    }

    @Test
    public void iscInitShowsTheBallWhosePanelSharesAndOpensReviews() throws Exception {
        TapConfig config = new TapConfig.Builder().withClientId("game").withClientToken("token").build();
        // Initialises TapConnect through the ISC service registry instead of calling
        // TapConnect.init.
        IscServiceManager.service("TapConnect").method("init").call(activity, config);
        waitFor(TapConnectTest::ballAttached);

        // dragged into the right half, the ball snaps to the right edge
        View ball = FloatingWindow.getInstance().getContentView();
        long now = SystemClock.uptimeMillis();
        // A point at 80% of the real screen width lies in the right half.
        int width = UIUtils.getRealScreenSize(activity).x;
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, width * 0.8f, 200, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, width * 0.8f, 200, 0));
        // 500 ms of simulated time lets the posted position updates after the release run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WindowManager.LayoutParams position = (WindowManager.LayoutParams) ball.getLayoutParams();
        // Snapped right means x is the screen width minus the ball's width, so a 1080 px screen
        // and a 150 px ball give x = 930.
        assertEquals(width - position.width, position.x);

        tap(FloatingWindow.getInstance().getContentView());
        DialogFragment panel = (DialogFragment) activity.getFragmentManager().findFragmentByTag("TapConnectDialog");
        assertTrue(panel.getDialog().isShowing());
        View root = panel.getView();
        assertEquals("Player One", ((TextView) root.findViewById(R.id.tv_user_nickname)).getText().toString());
        assertEquals("Slime Game", ((TextView) root.findViewById(R.id.tv_game_name)).getText().toString());

        root.findViewById(R.id.tv_connect_share).performClick();
        // The share action starts a chooser, and its EXTRA_INTENT holds the ACTION_SEND with the
        // shared URL as text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://share.test/42", share.getStringExtra(Intent.EXTRA_TEXT));

        root.findViewById(R.id.rl_reviews_container).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertTrue(review.getDataString().endsWith("/42"));

        // TapMoment is initialised first so that the moments entry opens its web dialog with this
        // client id.
        TapMoment.init(activity, "game");
        root.findViewById(R.id.rl_moment_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView moment = ShadowDialog.getLatestDialog().findViewById(com.tapsdk.moment.R.id.webView);
        assertTrue(shadowOf(moment).getLastLoadedUrl().contains("client_id=game"));
        TapMoment.close();

        // Hiding removes the ball at once; showing it again attaches it later, which is why
        // waitFor is used.
        TapConnect.setEntryVisible(false);
        assertFalse(FloatingWindow.getInstance().isShowing());
        TapConnect.setEntryVisible(true);
        waitFor(TapConnectTest::ballAttached);
        // A TapTap logout hides the ball but keeps the fetched config.
        LoginStatusManager.notifyLogout(TdsAccount.AccountType.TAP);
        assertFalse(FloatingWindow.getInstance().isShowing());
        assertNotNull(TapConnectCore.getInstance().getTapConnectConfig());
    }

    @Test
    public void entryHiddenBeforeItsPostedMountRunsStaysHiddenAfterAnotherResume() throws Exception {
        // Hide, show and hide again before the looper runs: the mount posted by the show must not
        // attach the ball.
        TapConnect.init(activity, "game", "token");
        waitFor(TapConnectTest::ballAttached);
        TapConnect.setEntryVisible(false);
        TapConnect.setEntryVisible(true);
        TapConnect.setEntryVisible(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ballAttached());
        // A newly resumed activity must not bring back a ball that was hidden.
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FloatingWindow.getInstance().isShowing());
    }
}
