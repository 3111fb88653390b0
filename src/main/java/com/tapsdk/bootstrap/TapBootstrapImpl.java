/*
 * Initialises the SDK from a TapConfig: checks the client id, stores the config in a static field
 * that other classes read, sets up the network client, starts TapDB when enabled, loads host
 * replacements and then starts the anti-addiction service, the connect service and the moment
 * module. isInitialized and both TDSUser login paths depend on that static config, so init must
 * come first. Login is handed straight to TDSUser.
 */
package com.tapsdk.bootstrap;

import android.app.Activity;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.net.NetUtil;
import com.tapsdk.bootstrap.utils.BootstrapLogger;
import com.tapsdk.moment.TapMoment;
import com.tds.common.entities.TapConfig;
import com.tds.common.entities.TapDBConfig;
import com.tds.common.isc.IscException;
import com.tds.common.isc.IscServiceManager;
import com.tds.common.net.util.HostReplaceUtil;
import com.tds.tapdb.sdk.TapDB;

/**
 * Keeps the config, registers the SDK's network client, starts TapDB with its TapDBConfig and the
 * SDK modules' Isc services (anti-addiction, connect).
 */
public class TapBootstrapImpl implements ITapBootstrap {
    /**
     * Static and volatile so a config stored on one thread is seen by any thread calling
     * getConfig; null until an init passes its check.
     */
    private static volatile TapConfig config;
    private int preferLang = 0;

    public static TapConfig getConfig() {
        return config;
    }

    @Override
    public void init(Activity activity, TapConfig tapConfig) {
        // A null config or a null or empty client id throws before anything is stored, so a first
        // init that fails leaves isInitialized false.
        if (tapConfig == null || tapConfig.clientId == null || tapConfig.clientId.isEmpty()) {
            throw new IllegalArgumentException("TapBootstrap init fail(clientId can't be empty)");
        }
        config = tapConfig;
        NetUtil.initSkyNet(activity.getApplication(), tapConfig);
        TapDBConfig tapDBConfig = tapConfig.tapDBConfig;
        if (tapDBConfig != null && tapDBConfig.isEnable()) {
            TapDB.init(activity, tapConfig.clientId, tapDBConfig.getChannel(), tapDBConfig.getGameVersion());
        }
        // the SDK modules' own server addresses go to this machine's stand-ins (res: tds_host_replacements)
        HostReplaceUtil.getInstance().load(activity.getResources().getStringArray(com.rennelia.tap.slmlm.R.array.tds_host_replacements));
        // The varargs become the service's init arguments: anti-addiction gets (activity,
        // clientId, false), connect gets (activity, tapConfig).
        startIscService("TapAntiAddiction", activity, tapConfig.clientId, false);
        startIscService("TapConnect", activity, tapConfig);
        // the connect panel's moment entry opens the moment page, which needs moment initialised
        TapMoment.init(activity, tapConfig.clientId, tapConfig.regionType == 0);
    }

    /**
     * Any IscException from the lookup or the init call is logged at debug level and swallowed, so
     * one module that fails to start does not stop init or the other modules.
     */
    private static void startIscService(String service, Object... args) {
        try {
            IscServiceManager.service(service).method("init").call(args);
        } catch (IscException e) {
            BootstrapLogger.d(service + " not started: " + e.getMessage());
        }
    }

    @Override
    public void setPreferLang(int lang) {
        preferLang = lang;
    }

    @Override
    public void loginWithTapTap(Activity activity, Callback<TDSUser> callback, String... scopeArray) {
        TDSUser.loginWithTapTap(activity, callback, scopeArray);
    }

    @Override
    public boolean isInitialized() {
        return config != null;
    }
}
