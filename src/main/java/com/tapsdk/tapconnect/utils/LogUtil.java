package com.tapsdk.tapconnect.utils;

import android.util.Log;

/**
 * TapConnect's log: debug lines only when the "TapConnect" log tag is enabled for DEBUG
 * (adb shell setprop log.tag.TapConnect DEBUG), errors always.
 */
public class LogUtil {
    private static final String TAG = "TapConnect";

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void logd(String message) {
        if (isDebug()) {
            Log.d(TAG, message);
        }
    }

    public static void loge(String message) {
        Log.e(TAG, message);
    }
}
