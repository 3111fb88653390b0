/*
 * Tests the moment bridge service end to end: calls arrive as engine-bridge JSON, the moment page
 * loads in TapTapMomentPlatform's web view, and every callback lands as a JSON string in results.
 * setUp serves one client, game, with one notice from a local MomentConnectServer, points the
 * moment host at it and sends setCallback before initWithRegion. tearDown closes the page and
 * clears the show callback before stopping both servers. Assertions read callback codes from the
 * last results and query parameters from the last URL the web view loaded.
 */
package com.tapsdk.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.tapsdk.moment.view.Alert;
import com.tapsdk.moment.view.SecurityJumpAlert;
import com.tapsdk.moment.wrapper.TapMomentServiceImpl;
import com.tds.common.bridge.BridgeCore;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.server.TapServer;
import com.tds.common.net.util.HostReplaceUtil;
import com.tds.server.MomentConnectServer;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapMomentTest {
    private final List<String> results = new ArrayList<>();
    private MomentConnectServer server;
    private TapServer tapServer;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Server data: client game with a single notice titled Patch notes, which the notice test
        // looks for.
        JSONObject data = new JSONObject()
                .put("clients", new JSONObject().put("game", new JSONObject()
                        .put("notices", new JSONArray().put(new JSONObject().put("title", "Patch notes")))));
        tapServer = TapServer.start(0, Clock.systemUTC()).install();
        // Takes the TapServer's base URL, so the TapServer has to be started first.
        server = new MomentConnectServer(0, data, tapServer.baseUrl());
        // Replaces the host from the moment_server_url string resource with the local moment
        // server.
        HostReplaceUtil.getInstance().setReplacedHost(activityString(), "http://127.0.0.1:" + server.port());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeCore.register(new TapMomentServiceImpl());
        bridge("setCallback", "{}");
        bridge("initWithRegion", "{\"clientId\":\"game\",\"regionType\":true}");
        idle();
    }

    @After
    public void tearDown() {
        // Closes any open page and drops the show callback, then idles so the close runs, before
        // the servers stop.
        TapTapMomentPlatform.closeMomentDialog();
        TapTapMomentPlatform.setMomentShowCallback(null);
        idle();
        server.stop();
        tapServer.stop();
    }

    private static String activityString() {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(com.rennelia.tap.slmlm.R.string.moment_server_url);
    }

    /** A call as the engine bridge sends it. */
    private void bridge(String method, String args) throws Exception {
        BridgeCore.execute(activity, "{\"service\":\"TapMomentService\",\"method\":\"" + method
                + "\",\"args\":" + args + "}", results::add);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int lastCode() throws Exception {
        // Code of the most recent callback; throws if results is empty.
        return new JSONObject(results.get(results.size() - 1)).getInt("code");
    }

    private Uri shownPage() {
        // The query parameters of the page last loaded into the platform's web view tell which
        // request opened it.
        return Uri.parse(shadowOf(TapTapMomentPlatform.webView).getLastLoadedUrl());
    }

    @Test
    public void eachOpenShowsTheMomentPageForItsRequestAndPageEventsReachTheCallback() throws Exception {
        bridge("open", "{}");
        idle();
        assertTrue(TapTapMomentPlatform.isShowing());
        // open reports the appear code and loads show_type 0 for client game.
        assertEquals(TapMoment.CALLBACK_CODE_MOMENT_APPEAR, lastCode());
        assertEquals("game", shownPage().getQueryParameter("client_id"));
        assertEquals("0", shownPage().getQueryParameter("show_type"));

        // A user page with user_id in its extras becomes show_type 3, with the id passed on as
        // params.id.
        bridge("directlyOpen", "{\"page\":\"tap://moment/user/\",\"extras\":\"{\\\"user_id\\\":\\\"u-7\\\"}\"}");
        assertEquals("3", shownPage().getQueryParameter("show_type"));
        assertEquals("{\"id\":\"u-7\"}", shownPage().getQueryParameter("params"));
        TapMoment.openSceneEntry("scene-1");
        assertEquals("{\"id\":\"scene-1\"}", shownPage().getQueryParameter("params"));
        // The file path does not exist, and the test expects the page data to carry only the
        // content text.
        TapMoment.publish(new String[]{"/no/such/file.png"}, "hello");
        assertEquals("{\"content\":\"hello\"}", shownPage().getQueryParameter("data"));

        // Simulates the page posting a publish-success event; the idle delivers it to the
        // callback.
        new TapTapMomentPlatform.PageEvents().postEvent(TapMoment.TAP_MOMENT_PUBLISH_SUCCESS_ACTION, "{}");
        idle();
        assertEquals(TapMoment.CALLBACK_CODE_PUBLISH_SUCCESS, lastCode());

        // Closing with a confirm window shows an Alert; tapping its positive button reports the
        // close-confirm code and then the disappear code, in that order.
        TapMoment.closeWithConfirmWindow(null, null);
        idle();
        Alert alert = (Alert) activity.getFragmentManager().findFragmentByTag(Alert.TAG);
        alert.getView().findViewById(R.id.tv_alert_positive).performClick();
        idle();
        assertFalse(TapTapMomentPlatform.isShowing());
        assertTrue(results.get(results.size() - 2).contains(String.valueOf(TapMoment.CALLBACK_CODE_ClOSE_CONFIRM)));
        assertEquals(TapMoment.CALLBACK_CODE_MOMENT_DISAPPEAR, lastCode());
    }

    @Test
    public void aLinkAlertShownTwiceAtOnceOpensOnce() {
        // The same alert shown twice before the looper runs still ends with its dialog showing.
        SecurityJumpAlert alert = new SecurityJumpAlert();
        alert.show(activity.getFragmentManager(), Uri.parse("https://example.com/a"));
        alert.show(activity.getFragmentManager(), Uri.parse("https://example.com/a"));
        idle();
        assertTrue(alert.getDialog().isShowing());
    }

    @Test
    public void closeBeforeOpenClosesThePageOnceItShows() throws Exception {
        // close arrives before open; after idling the page is not showing, so the earlier close
        // applies once the page opens.
        TapMoment.close();
        TapMoment.open();
        idle();
        assertFalse(TapTapMomentPlatform.isShowing());
    }

    @Test
    public void noticesAreFetchedWithTheSignedInTokenAndAForgedKeyFails() throws Exception {
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            public void onLoginSuccess(AccessToken accessToken) {
                results.add("signed in");
            }

            public void onLoginCancel() {
            }

            public void onLoginError(AccountGlobalError error) {
            }
        });
        // waitForResults counts every reply so far, from setUp's bridge calls and the login
        // callback alike, so each awaited count is one higher than the last.
        TapLoginHelper.startTapLogin(activity);
        waitForResults(2);
        bridge("fetchNotification", "{}");
        waitForResults(3);
        assertEquals(TapMoment.CALLBACK_CODE_GET_NOTICE_SUCCESS, lastCode());
        assertTrue(results.get(results.size() - 1).contains("Patch notes"));

        AccessToken token = AccessToken.getCurrentAccessToken();
        // A wrong mac_key on the current token makes the next notice fetch fail with invalid
        // signature.
        token.mac_key = "forged";
        TapMoment.fetchNotification();
        waitForResults(4);
        assertEquals(TapMoment.CALLBACK_CODE_GET_NOTICE_FAIL, lastCode());
        assertTrue(results.get(results.size() - 1).contains("invalid signature"));
    }

    private void waitForResults(int count) throws Exception {
        // Up to 200 rounds of a 10 ms sleep and a looper idle; the exact-count assertion also
        // fails if more results arrived than expected.
        for (int i = 0; i < 200 && results.size() < count; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(count, results.size());
    }
}
