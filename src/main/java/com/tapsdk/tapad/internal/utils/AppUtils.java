package com.tapsdk.tapad.internal.utils;

import android.content.Context;

/**
 * Facts about the host app.
 */
public class AppUtils {

    /**
     * The host app's icon resource, 0 when it has none.
     */
    public static int getAppIcon(Context context) {
        try {
            return context.getApplicationInfo().icon;
        } catch (Throwable t) {
            return 0;
        }
    }
}
