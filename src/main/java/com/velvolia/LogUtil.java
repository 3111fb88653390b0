/*
 * Wraps Android's Log debug, error, warning and info calls under one shared tag, and emits a
 * message only when the IS_LOG_ON flag is true.
 */
package com.velvolia;

import android.util.Log;

public class LogUtil {
    private static String TAG = "MGF-";
    /**
     * Java starts this flag as false.
     */
    private static boolean IS_LOG_ON;

    public static void log(String msg) {
        if (IS_LOG_ON) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (IS_LOG_ON) {
            Log.e(TAG, msg);
        }
    }

    public static void warning(String msg) {
        if (IS_LOG_ON) {
            Log.w(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (IS_LOG_ON) {
            Log.i(TAG, msg);
        }
    }
}
