package com.tapsdk.moment;

import com.tds.common.isc.IscException;
import com.tds.common.isc.IscServiceManager;

/**
 * Asks the XD SDK, when the app has it, to refresh the TapTap token (through its Isc service
 * "XDSDK") before the token is read.
 */
class XDSDKHelper {
    private static final String SERVICE = "XDSDK";

    static boolean hasXDSdk() {
        try {
            return Boolean.TRUE.equals(IscServiceManager.service(SERVICE).method("isAvailable").call());
        } catch (IscException e) {
            return false;
        }
    }

    static void getCurrentTapToken(boolean showAlert, InvokeHandler handler) {
        try {
            Object token = IscServiceManager.service(SERVICE).method("currentTapToken").call(showAlert);
            handler.onResult(0, token == null ? null : token.toString());
        } catch (IscException e) {
            handler.onResult(-1, e.getMessage());
        }
    }

    interface InvokeHandler {
        void onResult(int code, String data);
    }
}
