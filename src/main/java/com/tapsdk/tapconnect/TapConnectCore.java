/*
 * Keeps TapConnect's process-wide state in one instance and decides when the floating entry window
 * appears. init does one-time setup, registers this object for TAP login events and requests the
 * remote config; either callback stores a config and calls showEntry. showEntry,
 * setFloatingWindowEnabled and the login callbacks all read the shared flags, so the window shows
 * only when a config is active, the entry is enabled and a user is logged in.
 */
package com.tapsdk.tapconnect;

import android.app.Activity;
import android.text.TextUtils;

import com.tapsdk.tapconnect.entity.TapConnectConfig;
import com.tapsdk.tapconnect.net.Callback;
import com.tapsdk.tapconnect.net.ConfigService;
import com.tapsdk.tapconnect.net.NetUtil;
import com.tapsdk.tapconnect.track.TapConnectTrack;
import com.tapsdk.tapconnect.ui.FloatingWindow;
import com.tapsdk.tapconnect.ui.ScreenHelper;
import com.tapsdk.tapconnect.utils.LogUtil;
import com.taptap.sdk.AccessToken;
import com.tds.common.account.AccountUser;
import com.tds.common.account.LoginStatusListener;
import com.tds.common.account.LoginStatusManager;
import com.tds.common.account.TdsAccount;
import com.tds.common.utils.DeviceUtils;
import com.tds.common.widgets.TdsActivityManager;
import com.tds.plugin.click.SingleClickUtil;

public class TapConnectCore implements LoginStatusListener {
    /**
     * Null until a config callback stores the fetched or cached config; volatile so that write is
     * visible to threads that later call showEntry.
     */
    private volatile TapConnectConfig tapConnectConfig;
    private String clientId;
    /**
     * Set by the login callbacks, or latched true by showEntry once a current access token is
     * found.
     */
    private volatile boolean isLogged = false;
    private boolean isCN = true;
    private volatile boolean isInit = false;
    private volatile boolean enabled = true;

    public static TapConnectCore getInstance() {
        return Single.INSTANCE.tapConnectCore;
    }

    /**
     * The enum constant builds the single TapConnectCore on first getInstance, and class
     * initialization makes that creation thread-safe.
     */
    enum Single {
        INSTANCE;

        final TapConnectCore tapConnectCore;

        Single() {
            tapConnectCore = new TapConnectCore();
        }
    }

    public void init(Activity context, String clientId, String clientToken, boolean isCN) {
        if (context == null) {
            throw new RuntimeException("invalid params : context or clientId is invalid");
        }
        if (TextUtils.isEmpty(clientId)) {
            throw new RuntimeException("invalid params : context or clientId is invalid");
        }
        //防止重复调用
        if (isInit) {
            // Later calls are ignored, even with different credentials or region.
            return;
        }
        // In a sandbox, init is marked done without any setup, so later calls also do nothing.
        if (DeviceUtils.isRunInSandbox()) {
            isInit = true;
            return;
        }
        //初始化SkyNet
        NetUtil.initSkyNet(context.getApplication());
        this.isCN = isCN;
        this.clientId = clientId;
        //设置Click冻结时间
        SingleClickUtil.setFrozenTimeMillis(1000L);
        //设置设计尺寸
        ScreenHelper.setDesignSize(context, 375, 812, 500, -1);
        //设置Manager的rootActivity
        TdsActivityManager.getInstance().setRootActivity(context);
        //设置登录状态监听
        LoginStatusManager.registerLoginStatusListener(TdsAccount.AccountType.TAP, this);
        //初始化TapConnect埋点
        TapConnectTrack.init(context, clientId, clientToken, isCN);
        //请求TapConnect配置
        ConfigService.getInstance().getConfig(clientId, isCN, new Callback<TapConnectConfig>() {

            @Override
            public void onSuccess(TapConnectConfig result) {
                // Stored before showEntry, which reads this field.
                tapConnectConfig = result;
                // Cached so that a later failed request can fall back to it in onFail.
                tapConnectConfig.saveCache(context);
                showEntry();
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtil.logd("fetch TapConnect fail code = "
                        + code + " msg = " + msg);
                // If this yields null, showEntry shows nothing.
                tapConnectConfig = TapConnectConfig.getFromCache(context);
                showEntry();
            }
        });
        // Set once the request has been started, not when it completes, so the callbacks may still
        // be pending.
        isInit = true;
    }

    public boolean isCN() {
        return isCN;
    }

    public String getClientId() {
        return clientId;
    }

    public TapConnectConfig getTapConnectConfig() {
        return tapConnectConfig;
    }

    private void showEntry() {
        if (DeviceUtils.isRunInSandbox()) {
            return;
        }
        if (tapConnectConfig != null && tapConnectConfig.isActive && enabled) {
            // A user who logged in before this listener was registered is detected through the
            // current access token; isLogged then latches true so later checks skip the token
            // lookup.
            if (isLogged || AccessToken.getCurrentAccessToken() != null) {
                isLogged = true;
                // Attaches to whichever activity TdsActivityManager reports as current, not
                // necessarily the one passed to init.
                FloatingWindow.getInstance().show(TdsActivityManager.getInstance().getCurrentActivity());
            }
        }
    }

    /**
     * Re-enabling reruns showEntry, so the window appears only if the config and login conditions
     * still hold.
     */
    protected void setFloatingWindowEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            showEntry();
        } else {
            FloatingWindow.getInstance().dismiss();
        }
    }

    @Override
    public void onLoginSuccess(AccountUser accountUser) {
        isLogged = true;
        showEntry();
    }

    @Override
    public void onLogout(TdsAccount.AccountType accountType) {
        // Cleared so that later showEntry calls wait for a new login or access token.
        isLogged = false;
        FloatingWindow.getInstance().dismiss();
    }

    @Override
    public void onBindAccount(AccountUser accountUser) {

    }

    @Override
    public void onUnBindAccount(String s) {

    }
}
