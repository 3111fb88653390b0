/*
 * Bridges an ISC service call named init to TapConnect.init, unpacking the caller's TapConfig.
 */
package com.tapsdk.tapconnect;

import android.app.Activity;

import com.tds.common.entities.TapConfig;
import com.tds.common.isc.IscMethod;
import com.tds.common.isc.IscService;

@IscService("TapConnect")
class IscTapConnectService {

    @IscMethod("init")
    public static void init(Activity context, TapConfig tapConfig) {
        // Only regionType 0 passes isCN true; any other value passes false.
        TapConnect.init(context, tapConfig.clientId, tapConfig.clientToken, tapConfig.regionType == 0);
    }
}
