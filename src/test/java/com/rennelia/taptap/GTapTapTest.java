/*
 * Robolectric tests that drive GTapTap the way a game screen would, against a local TapServer
 * whose clock the tests move. setUp resets GTapTap's static login flags by reflection, logs out,
 * clears recorded analytics events, builds a fresh Activity and runs initSdk against the server's
 * base URL, so each test starts logged out. Most tests go through loginToRealName and
 * submitIdentity, then poll with await, which runs the main looper while the SDK's background work
 * finishes. Assertions read the callback results list, toasts, fragments and the recording lists
 * exposed by MobclickAgent, TapDB and TapUpdate.
 */
package com.rennelia.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tapsdk.antiaddiction.AntiAddictionKit;
import com.tapsdk.antiaddiction.BuildConfig;
import com.tapsdk.antiaddiction.Callback;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.antiaddictionui.R;
import com.tapsdk.antiaddictionui.widget.AntiAlertDialog;
import com.tapsdk.bootstrap.TapBootstrapImpl;
import com.taptap.server.TapServer;
import com.taptap.services.update.TapUpdate;
import com.tds.common.net.util.HostReplaceUtil;
import com.tds.tapdb.sdk.TapDB;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The TapTap jobs as MainActivity joins them: initSdk, login view, anti-addiction, TapDB, update. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, instrumentedPackages = "com.taptap.server") // its own sandbox: the SDK keeps its hosts from the first init
public class GTapTapTest {
    /**
     * ID number the tests expect to be classed as an adult's (the adult test asserts age range
     * 18); wrongChecksumAndEmptyNameAreRefused uses a copy that differs only in its final
     * character.
     */
    private static final String ADULT = "110101199001011237";
    /**
     * ID number the tests expect to be classed as a minor's: it is refused out of hours and held
     * to the pay limits.
     */
    private static final String MINOR = "11010120160505123X";
    /**
     * 20:10 on a Friday, Shanghai time: the default clock, inside the hours in which the minor
     * tests expect play to be allowed; minorPlayEndsWhenTheAllowedHourIsOver adds 49 and then 50
     * minutes to it.
     */
    private static final Instant FRIDAY_EVENING = ZonedDateTime.of(2026, 12, 18, 20, 10, 0, 0, ZoneId.of("Asia/Shanghai")).toInstant();
    /**
     * 10:00 on a Monday, Shanghai time, when the minor is expected to be refused with 1030.
     */
    private static final Instant MONDAY_MORNING = ZonedDateTime.of(2026, 12, 14, 10, 0, 0, 0, ZoneId.of("Asia/Shanghai")).toInstant();

    /**
     * Clock whose current instant the tests set directly; the server is given this clock, so
     * moving now moves server time without waiting.
     */
    static class SettableClock extends Clock {
        /**
         * volatile so a write from the test thread is seen by any other thread reading the clock.
         */
        volatile Instant now = FRIDAY_EVENING;

        @Override public ZoneId getZone() { return ZoneId.of("UTC"); }
        /**
         * Returns a clock frozen at the current now, so it does not follow later changes.
         */
        @Override public Clock withZone(ZoneId zone) { return Clock.fixed(now, zone); }
        @Override public Instant instant() { return now; }
    }

    /**
     * Shared by all tests and handed to the server once; setUp puts it back to FRIDAY_EVENING
     * before each test.
     */
    private static final SettableClock clock = new SettableClock();
    /**
     * Static and started only once, so every test talks to the same server the SDK was first
     * initialised against.
     */
    private static TapServer server;
    private Activity activity;
    /**
     * Each GTapTap callback outcome in order, as "success" or "error <code>".
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = TapServer.start(0, clock).install();
        }
        clock.now = FRIDAY_EVENING;
        // These static flags survive between tests in the same JVM; clearing them before logout
        // keeps a test from inheriting a half-finished login or anti-addiction state.
        for (String flag : new String[]{"inLogin", "LoginComplete", "AntiComplete"}) {
            Field field = GTapTap.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.set(null, false);
        }
        GTapTap.logout();
        MobclickAgent.EVENTS.clear();
        // New Activity per test so no fragments or dialogs from an earlier test remain.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GTapTap.initSdk(activity, "client1", "token1", server.baseUrl());
    }

    private final GTapTap.Callback callback = new GTapTap.Callback() {
        @Override public void onSuccess() { results.add("success"); }
        @Override public void onError(int errCode) { results.add("error " + errCode); }
    };

    /**
     * Polls up to 1000 times, each time running pending main-looper tasks and sleeping 10 ms, so
     * it gives up after roughly 10 seconds of sleep and fails with "timed out".
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private DialogFragment realNameDialog() {
        // Null until the SDK has added the real-name dialog fragment.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("DialogGameRealName");
    }

    /** Shows the login view, taps loginButton and waits for the real-name dialog. */
    private View loginToRealName() throws InterruptedException {
        View loginView = GTapTap.createLoginView(activity, callback);
        activity.addContentView(loginView, new FrameLayout.LayoutParams(-1, -1));
        loginView.findViewById(com.rennelia.taptap.R.id.loginButton).performClick();
        // Waits for the fragment's view too, because submitIdentity reads the form fields from it.
        await(() -> realNameDialog() != null && realNameDialog().getView() != null);
        return loginView;
    }

    private void submitIdentity(String name, String idCard) throws InterruptedException {
        View form = realNameDialog().getView();
        ((EditText) form.findViewById(R.id.et_user_real_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_user_identification)).setText(idCard);
        // Does not wait; callers await the result or toast they expect.
        form.findViewById(R.id.tv_function_button).performClick();
    }

    @Test
    public void adultTypesIdentityAndEntersGame() throws Exception {
        View loginView = loginToRealName();
        // Logged in as soon as the real-name dialog is up, before identity is submitted.
        assertTrue(GTapTap.hasLoginTapTap());
        submitIdentity("张三", ADULT);
        await(() -> !results.isEmpty());

        assertEquals("[success]", results.toString());
        // On success the login view has been removed from the activity.
        assertNull(loginView.getParent());
        assertEquals(18, AntiAddictionUIKit.getAgeRange());
        // The first recorded analytics event has key anti_addict and the second carries label 1
        // for the adult; the minor out-of-hours case below records 2_1 instead.
        assertEquals("anti_addict", MobclickAgent.EVENTS.get(0).getKey());
        assertEquals("1", MobclickAgent.EVENTS.get(1).getValue().get("label"));
        assertTrue(AntiAddictionUIKit.currentToken().length() > 0);

        // After leaving and exiting, the age range falls back to -1 and the token to empty.
        GTapTap.leaveGame();
        AntiAddictionUIKit.exit();
        assertEquals(-1, AntiAddictionUIKit.getAgeRange());
        assertEquals("", AntiAddictionUIKit.currentToken());
    }

    @Test
    public void minorOutOfHoursIsRefusedWith1030() throws Exception {
        // Moves the server clock outside the allowed hours before logging in.
        clock.now = MONDAY_MORNING;
        loginToRealName();
        submitIdentity("李四", MINOR);
        await(() -> !results.isEmpty());

        assertEquals("[error 1030]", results.toString());
        assertEquals("当前用户受防沉迷限制,无法在该时段游玩,请关闭游戏", ShadowToast.getTextOfLatestToast());
        assertEquals("2_1", MobclickAgent.EVENTS.get(1).getValue().get("label"));
        // The real-name dialog stays attached after the refusal.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("DialogGameRealName"));
    }

    @Test
    public void wrongChecksumAndEmptyNameAreRefused() throws Exception {
        loginToRealName();
        // Same as ADULT but for the last character, so only the number's validity check can reject
        // it.
        submitIdentity("张三", "110101199001011238");
        await(() -> "身份证号码非法".equals(ShadowToast.getTextOfLatestToast()));
        // Checked right after the click without await, so the empty-name check has to run
        // synchronously on the click.
        submitIdentity("", ADULT);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the callback, and the dialog stays open.
        assertTrue(results.isEmpty());
        assertTrue(realNameDialog().isAdded());
    }

    @Test
    public void minorPayLimitsBySingleAndMonthlyAmount() throws Exception {
        loginToRealName();
        submitIdentity("李四", MINOR);
        await(() -> !results.isEmpty());
        assertEquals("[success]", results.toString());

        List<CheckPayResult> checks = new ArrayList<>();
        com.tapsdk.antiaddictionui.Callback<CheckPayResult> payCallback = new com.tapsdk.antiaddictionui.Callback<CheckPayResult>() {
            @Override public void onSuccess(CheckPayResult result) { checks.add(result); }
            @Override public void onError(Throwable throwable) { throw new AssertionError(throwable); }
        };
        // A single amount of 6000 is refused, and the description names the single-payment limit.
        AntiAddictionUIKit.checkPayLimit(activity, 6000, payCallback);
        await(() -> checks.size() == 1);
        assertFalse(checks.get(0).status);
        assertTrue(checks.get(0).description.contains("单笔"));

        List<SubmitPayResult> submitted = new ArrayList<>();
        // Four recorded payments of 5000 add up to 20000, after which even 100 is refused under
        // the monthly limit.
        for (int i = 0; i < 4; i++) {
            AntiAddictionUIKit.submitPayResult(5000, new Callback<SubmitPayResult>() {
                @Override public void onSuccess(SubmitPayResult result) { submitted.add(result); }
                @Override public void onError(Throwable throwable) { throw new AssertionError(throwable); }
            });
        }
        await(() -> submitted.size() == 4);
        AntiAddictionUIKit.checkPayLimit(activity, 100, payCallback);
        await(() -> checks.size() == 2);
        assertFalse(checks.get(1).status);
        assertTrue(checks.get(1).description.contains("本月"));
        // One more idle shows the pay callback fires only once per check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, checks.size());
    }

    @Test
    public void minorPlayEndsWhenTheAllowedHourIsOver() throws Exception {
        // 49 minutes after 20:10 is 20:59, and the test expects exactly 60 seconds of play left.
        clock.now = FRIDAY_EVENING.plusSeconds(49 * 60);
        loginToRealName();
        submitIdentity("李四", MINOR);
        await(() -> !results.isEmpty());
        assertEquals("[success]", results.toString());
        assertEquals(60, AntiAddictionUIKit.getRemainingTime());

        // Moving the clock to 21:00 and advancing the looper by those 60 seconds lets the SDK's
        // timer see the end of the allowed time and report 1030 through the same callback.
        clock.now = FRIDAY_EVENING.plusSeconds(50 * 60);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        await(() -> results.size() == 2);
        assertEquals("[success, error 1030]", results.toString());
        assertEquals(0, AntiAddictionUIKit.getRemainingTime());
    }

    @Test
    public void logoutLetsANewLoginViewLogInAgain() throws Exception {
        loginToRealName();
        submitIdentity("张三", ADULT);
        await(() -> !results.isEmpty());
        // Logout clears the session; the fresh login view below then succeeds on its button alone,
        // with no real-name form filled in, so the test waits on the result count.
        GTapTap.logout();

        View loginView = GTapTap.createLoginView(activity, callback);
        activity.addContentView(loginView, new FrameLayout.LayoutParams(-1, -1));
        loginView.findViewById(com.rennelia.taptap.R.id.loginButton).performClick();
        await(() -> results.size() == 2);
        assertEquals("[success, success]", results.toString());
    }

    @Test
    public void configFetchFailureAtStartupOffersRetry() throws Exception {
        // Points the anti-addiction host at a local address where the config fetch is expected to
        // fail on the re-init below.
        HostReplaceUtil.getInstance().setReplacedHost(BuildConfig.ANTI_ADDICTION_HOST, "http://127.0.0.1:1/");
        try {
            AntiAddictionKit.init(activity, "client1", null, null);
            GTapTap.createLoginView(activity, callback).findViewById(com.rennelia.taptap.R.id.loginButton).performClick();
            // The failure is shown as an alert dialog offering retry, and the login callback is
            // not called.
            await(() -> activity.getFragmentManager().findFragmentByTag(AntiAlertDialog.TAG) != null);
            assertTrue(results.isEmpty());
        } finally {
            // Restores the shared server's hosts and re-inits, so later tests in this class reach
            // it again.
            server.install();
            AntiAddictionKit.init(activity, "client1", null, null);
        }
    }

    @Test
    public void loginBeforeInitFailsThroughTheErrorPath() throws Exception {
        Field config = TapBootstrapImpl.class.getDeclaredField("config");
        config.setAccessible(true);
        // Clears the bootstrap config that initSdk set, so the login click runs without an
        // initialised SDK; setUp sets it again for the next test.
        config.set(null, null);
        View loginView = GTapTap.createLoginView(activity, callback);
        loginView.findViewById(com.rennelia.taptap.R.id.loginButton).performClick();

        // Asserted without await: the error path reports code 0 and a toast synchronously on the
        // click.
        assertEquals("[error 0]", results.toString());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(GTapTap.hasLoginTapTap());
    }

    @Test
    public void tapDbUpdateAndLogoutReachTheirServices() throws Exception {
        // TapDB.SENT records each call as text.
        TapDB.SENT.clear();
        GTapTap.setUser("u1");
        GTapTap.setServer("s1");
        GTapTap.setName("n1");
        GTapTap.setLevel(3);
        GTapTap.onCharge("o1", "gem", 600, "alipay");
        GTapTap.trackEvent("stage", "lv", "3");
        GTapTap.trackEvent("stage", "lv", 4);
        // Event names and property keys gain a # prefix, a String value stays quoted while an int
        // is written as a number, and onCharge adds the CNY currency.
        assertEquals("[setUser u1, setServer s1, setName n1, setLevel 3, onCharge o1 gem 600 CNY alipay,"
                + " trackEvent #stage {\"#lv\":\"3\"}, trackEvent #stage {\"#lv\":4}]", TapDB.SENT.toString());

        GTapTap.updateGame(activity);
        // updateGame checks for updates under the app's own package name.
        assertEquals(activity.getPackageName(), TapUpdate.CHECKS.get(TapUpdate.CHECKS.size() - 1));

        loginToRealName();
        // Logout clears the login state that loginToRealName set.
        GTapTap.logout();
        assertFalse(GTapTap.hasLoginTapTap());
    }
}
