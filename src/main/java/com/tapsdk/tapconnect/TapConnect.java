/*
 * Static entry points that forward to the TapConnectCore singleton; the three-argument init
 * defaults isCN to true.
 */
package com.tapsdk.tapconnect;

import android.app.Activity;

public class TapConnect {

    public static void init(Activity context, String clientId, String clientToken) {
        init(context, clientId, clientToken, true);
    }

    public static void init(Activity context, String clientId, String clientToken, boolean isCN) {
        TapConnectCore.getInstance().init(context, clientId, clientToken, isCN);
    }

    /**
     * True if show floating window.
     */
    public static void setEntryVisible(boolean entryVisible) {
        // Passing false also dismisses a floating window that is already shown.
        TapConnectCore.getInstance().setFloatingWindowEnabled(entryVisible);
    }
}
