/*
 * Exposes anti-addiction setup to a cross-module service registry under the name TapAntiAddiction.
 * It builds a Config from a client id and switch-account flag and passes it to
 * AntiAddictionUIKit.init without a callback.
 */
package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.Config;
import com.tds.common.isc.IscMethod;
import com.tds.common.isc.IscService;

@IscService("TapAntiAddiction")
class IscTapAntiAddictionService {

    @IscMethod("init")
    public static void init(Activity activity, String clientId, boolean showSwitchAccount) {
        // Only these two options are set; all others keep the builder's defaults.
        Config config = new Config.Builder()
                .withClientId(clientId)
                .showSwitchAccount(showSwitchAccount)
                .build();
        AntiAddictionUIKit.init(activity, config);
    }

}
