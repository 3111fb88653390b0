/*
 * Static entry point that delegates every call to one TapBootstrapImpl created when the class
 * loads. setPreferredLanguage forwards to setPreferLang, so callers never touch the implementation
 * directly.
 */
package com.tapsdk.bootstrap;

import android.app.Activity;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.entities.TapConfig;

public class TapBootstrap {
    private static final ITapBootstrap bootStrapImpl = new TapBootstrapImpl();

    public static void init(Activity activity, TapConfig config) {
        bootStrapImpl.init(activity, config);
    }

    public static void loginWithTapTap(Activity activity, Callback<TDSUser> callback, String... scopeArray) {
        bootStrapImpl.loginWithTapTap(activity, callback, scopeArray);
    }

    public static void setPreferredLanguage(int language) {
        bootStrapImpl.setPreferLang(language);
    }
}
