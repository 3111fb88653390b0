/*
 * Wraps the TapTap SDK so the game can run one sign-in flow: SDK setup, TapTap login, the
 * anti-addiction check, then TapDB analytics and Umeng event reporting. The order is initSdk, then
 * login, then initAntiAddiction. The client id stored by initSdk is reused by the anti-addiction
 * config, and the login result is kept in static flags that later steps read. createLoginView and
 * viewLogin chain login and initAntiAddict through nested callbacks. A persisted IS_NEW flag makes
 * the first anti-addiction outcome on a device be reported only once.
 */
package com.rennelia.taptap;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.services.update.TapUpdate;
import com.taptap.services.update.TapUpdateCallback;
import com.tds.common.entities.TapConfig;
import com.tds.common.entities.TapDBConfig;
import com.tds.tapdb.sdk.TapDB;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GTapTap {
    private static final String Tag = GTapTap.class.getName();

    /**
     * Blocks repeated taps in viewLogin; only a login error or logout clears it.
     */
    private static boolean inLogin = false;
    /**
     * Set by loginComplete and cleared by logout; initAntiAddiction does nothing while it is
     * false.
     */
    private static boolean LoginComplete = false;
    /**
     * Set once anti-addiction returns code 500, so leaveGame only notifies the kit after enterGame
     * was called; logout does not clear it.
     */
    private static boolean AntiComplete = false;
    public static String ClientId;
    public static String ClientToken;
    public static String ServerUrl;
    /**
     * Callback from the most recent login call; each call overwrites it, and the async login
     * result reports to this stored one.
     */
    private static Callback loginCallback;

    public interface Callback {
        void onSuccess();
        void onError(int errCode);
    }

    /**
     * Must run before login and the anti-addiction calls, because ClientId set here is read again
     * when the anti-addiction config is built.
     */
    public static void initSdk(final Activity appActivity, final String sClientId, final String sClientToken, final String sServerUrl) {
        ClientId= sClientId;
        ClientToken= sClientToken;
        ServerUrl= sServerUrl;

        //初始化 SDK
        TapDBConfig config = new TapDBConfig();
        config.setEnable(true);
        config.setChannel("tap");

        TapBootstrap.init(appActivity, new TapConfig.Builder()
                .withAppContext(appActivity)
                .withClientId(ClientId)
                .withClientToken(ClientToken)
                .withServerUrl(ServerUrl)
                .withRegionType(0).withTapDBConfig(config)
                .build());
        Log.i(Tag, "succeed init taptap db");
    }

    public static boolean hasLoginTapTap()
    {
        // Login is judged only by whether the SDK still holds a current user, so a session from an
        // earlier run counts as logged in.
        return TDSUser.currentUser() != null;
    }

    public static void login(final Activity appActivity, final Callback callback) {
        Log.i(Tag, "start login");

        // Once login has completed, later calls return at once without calling the new callback;
        // logout resets this.
        if (LoginComplete)
        { return; }

        loginCallback= callback;
        // An existing session skips the TapTap login screen and goes straight to success.
        if (hasLoginTapTap())
        {
            loginComplete();
        }
        else {
            TDSUser.loginWithTapTap(appActivity, new com.tapsdk.bootstrap.Callback<TDSUser>() {
                @Override
                public void onSuccess(TDSUser resultUser) {
                    Log.i(Tag, "login success");
                    loginComplete();
                    Toast.makeText(appActivity,"登录成功",Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onFail(TapError error) {
                    String msg= error.getMessage();
                    Log.i(Tag, "login fail");
                    if (msg != null)
                    {
                        Log.e(Tag, msg);
                    }
                    if (loginCallback != null) {
                        // Failures always report error code 0, whatever the SDK error was.
                        loginCallback.onError(0);
                    }
                    Toast.makeText(appActivity,"登录失败",Toast.LENGTH_SHORT).show();
                }
            }, "public_profile");
        }
    }

    /**
     * Public so either the stored-session path or the async login result can mark success; it
     * notifies whichever callback login stored last.
     */
    public static void loginComplete() {
        LoginComplete= true;
        Log.i(Tag, "succeed to login with Taptap.");

        if (loginCallback != null) {
            loginCallback.onSuccess();
        }
    }

    public static void initAntiAddiction(final Activity appActivity, final Callback callback) {
        // Without a completed login this returns silently and never calls the callback, so callers
        // must finish login first.
        if (!LoginComplete)
        { return; }

        // 接入防沉迷信息回调、用户验证信息视图、初始化 SDK
        Config config = new Config.Builder()
                .withClientId(ClientId)
                .enableTapLogin(true)
                .showSwitchAccount(false)
                .build();

        AntiAddictionUIKit.init(appActivity,
                config,
                new AntiAddictionUICallback() {
                    @Override
                    public void onCallback(int code, Map<String, Object> extra) {
                        Log.i(Tag, "code:::" + code);
                        // Only code 500 counts as allowed to play; every other code goes to
                        // onError unchanged, which initAntiAddict then turns into a message.
                        if (code == 500){
                            AntiComplete = true;
                            // 必须通过此接口告知 SDK 玩家开始游戏。
                            AntiAddictionUIKit.enterGame();
                            Log.i(Tag, "玩家登录后判断当前玩家可以进行游戏");
                            callback.onSuccess();
                        } else {
                            callback.onError(code);
                        }
                    }
                }
        );

        // Needs a logged-in user, because getObjectId reads the current user without a null check.
        String userIdentifier = getObjectId();
        Log.i(Tag, "userIdentifier:::" + userIdentifier);

        // 必须通过此接口向 SDK 传递玩家唯一游戏帐号Id，玩家唯一账号标识，否则无法统计同一个用户的游玩时长，影响防沉迷正常功能。
        AntiAddictionUIKit.startup(appActivity, userIdentifier, true);
    }

    public static void logout() {
        // Resets both login flags so the next viewLogin and login start over.
        TDSUser.logOut();
        inLogin = false;
        LoginComplete = false;
    }

    public static String getObjectId() {
        // Precondition: a current user must exist; this dereferences currentUser() directly.
        return TDSUser.currentUser().getObjectId();
    }

    public static String getAvatar() {
        // Returns null when no TapTap profile is loaded; getNickname follows the same rule.
        Profile currentProfile = TapLoginHelper.getCurrentProfile();

        if(currentProfile!= null)
        {
            return currentProfile.getAvatar();
        }

        return null;
    }

    public static String getNickname() {
        Profile currentProfile= TapLoginHelper.getCurrentProfile();

        if (currentProfile!= null)
        {
            return currentProfile.getName();
        }

        return null;
    }




    public static void leaveGame() {
        if(AntiComplete)
        {
            AntiAddictionUIKit.leaveGame();
        }
    }

    public static void setUser(final String uid) {
        TapDB.setUser(uid);
    }

    public static void setServer(final String server) {
        TapDB.setServer(server);
    }

    public static void setName(final String name) {
        TapDB.setName(name);
    }

    public static void setLevel(final int level) {
        TapDB.setLevel(level);
    }

    /**
     * Currency is fixed to CNY, so amount must be in that currency's units; the last TapDB
     * argument is always null.
     */
    public static void onCharge(final String orderId, final String product,
                                final long amount, final String payment) {
        TapDB.onCharge(orderId, product, amount, "CNY", payment, null);
    }

    /**
     * Both names get a "#" prefix, so trackEvent("stage", "level", "boss") sends event "#stage"
     * with {"#level": "boss"}; a JSON error is only printed.
     */
    public static void trackEvent(final String eventName, final String key, final String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("#" + key, value);
            TapDB.trackEvent("#" + eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same prefixing as the String overload: trackEvent("stage", "level", 3) sends "#stage" with
     * {"#level": 3}.
     */
    public static void trackEvent(final String eventName, final String key, final int value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("#" + key, value);
            TapDB.trackEvent("#" + eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a Umeng event whose only attribute is "label".
     */
    private static void takeDataStr(Activity appActivity,String eventId,String label){
        Map<String, Object> m = new HashMap<>();
        m.put("label",label);
        MobclickAgent.onEventObject(appActivity,eventId,m);
    }

    /**
     * Wraps initAntiAddiction to turn error codes into user messages and to report the first
     * outcome on this device under "anti_addict". Label "0" marks the attempt, "1" success, and
     * "2_1" to "2_4" the kind of failure. IS_NEW defaults to true, so a fresh install reports.
     */
    public static void initAntiAddict(final Activity appActivity,final Callback callback)
    {
        if (StorageUtil.getBoolean(appActivity, "IS_NEW", true)) {
            takeDataStr(appActivity,"anti_addict","0");
        }
        GTapTap.initAntiAddiction(appActivity, new Callback() {
            @Override
            public void onSuccess() {
                if (StorageUtil.getBoolean(appActivity, "IS_NEW", true)) {
                    takeDataStr(appActivity,"anti_addict","1");
                    // Clearing IS_NEW after reporting keeps later launches from sending labels
                    // again.
                    StorageUtil.setBoolean(appActivity, "IS_NEW",false);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errCode) {
                String errStr = "认证错误:"+errCode;
                switch (errCode) {
                    case 1030:
                        errStr = "当前用户受防沉迷限制,无法在该时段游玩,请关闭游戏";
                        if (StorageUtil.getBoolean(appActivity, "IS_NEW", true)) {
                            takeDataStr(appActivity,"anti_addict","2_1");
                            StorageUtil.setBoolean(appActivity, "IS_NEW",false);
                        }
                        break;
                    case 1050:
                        errStr = "当前用户受防沉迷限制,可游玩时间已达上限,请关闭游戏";
                        if (StorageUtil.getBoolean(appActivity, "IS_NEW", true)) {
                            takeDataStr(appActivity,"anti_addict","2_2");
                            StorageUtil.setBoolean(appActivity, "IS_NEW",false);
                        }
                        break;
                    // Code 9002 means real-name verification is still required. IS_NEW is not
                    // cleared here, so each retry reports "0" and "2_3" again until another
                    // outcome occurs.
                    case 9002:
                        errStr = "必须完成实名认证才能进入游戏";
                        if (StorageUtil.getBoolean(appActivity, "IS_NEW", true)) {
                            takeDataStr(appActivity,"anti_addict","2_3");
                        }
                        //1s后重新认证
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The retry calls initAntiAddict with the same outer callback, so
                                // the caller hears only the final result.
                                GTapTap.initAntiAddict(appActivity, callback);
                            }
                        },1000);
                        break;
                    default:
                        if (StorageUtil.getBoolean(appActivity, "IS_NEW", true)) {
                            takeDataStr(appActivity,"anti_addict","2_4");
                            StorageUtil.setBoolean(appActivity, "IS_NEW",false);
                        }
                        break;
                }
                Toast.makeText(appActivity,errStr,Toast.LENGTH_SHORT).show();
                // 9002 is retried above, so it is not passed to the caller; any other code ends
                // the flow.
                if (errCode != 9002) { callback.onError(errCode); }
            }
        });
    }

    /**
     * Runs login, then, when isAntiOn is true, the anti-addiction check. On success it hides btn
     * and removes view from its parent; either may be null.
     */
    public static void viewLogin(final Activity appActivity, final Callback callback, final View view, final Button btn, final boolean isAntiOn) {
        // inLogin stays true after a successful login, so later taps are ignored until logout.
        if (inLogin)
        { return; }

        inLogin = true;
        GTapTap.login(appActivity, new GTapTap.Callback() {
            @Override
            public void onSuccess() {
                if (btn!= null) {
                    btn.setVisibility(View.GONE);
                }

                if (isAntiOn) {
                    GTapTap.initAntiAddict(appActivity, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (view != null) {
                                ViewGroup parent = (ViewGroup) view.getParent();
                                if (null != parent) {
                                    parent.removeView(view);
                                    Log.i(Tag, parent.toString());
                                }
                            }

                            callback.onSuccess();
                            Log.i(Tag, "all end");
                        }

                        @Override
                        public void onError(int errCode) {
                            callback.onError(errCode);
                        }
                    });
                } else {
                    callback.onSuccess();
                }

            }

            @Override
            public void onError(int errCode) {
                // Only a login failure clears inLogin so the button can be tapped again; an
                // anti-addiction failure leaves it set.
                inLogin = false;
                callback.onError(errCode);
            }
        });
    }

    //登录模块
    public static View createLoginView(final Activity appActivity, final Callback callback)
    {
        // Returns null in two cases: no activity, or an existing session, where login with the
        // anti-addiction check starts at once and no view is needed.
        if (null == appActivity) { return null; }

        if (GTapTap.hasLoginTapTap()) {
            viewLogin(appActivity, callback, null, null, true);
            return null;
        }
        else {
            // Inflated without a parent, so the caller must add the returned view to its layout;
            // viewLogin removes it again once the whole flow succeeds.
            final View re= LayoutInflater.from(appActivity).inflate(R.layout.view_login_taptap, null);
            final Button tapLoginButton = (Button) re.findViewById(R.id.loginButton);
            tapLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewLogin(appActivity, callback, re, tapLoginButton, true);
                }
            });

            return re;
        }

    }

    public static void updateGame(final Activity appActivity) {
        // The cancel handler is empty, so dismissing the update prompt just lets the game
        // continue.
        TapUpdate.updateGame(appActivity, new TapUpdateCallback(){
            @Override
            public void onCancel() {}
        });
    }
}
