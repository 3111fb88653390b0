/*
 * Static helpers that write messages to the Android log under the tag in TAG at info, error and
 * warning levels; the throwable overload logs only the throwable's toString text.
 */
package com.tapsdk.bootstrap.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志输出
 */
public class BootstrapLogger {
    private static final String TAG = "Bootstrap";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable throwable) {
        // This text is used when throwable is null or its toString is empty, so a line is still
        // logged.
        String logMsg = "unexpected exception";
        if (throwable != null) {
            String str = throwable.toString();
            if (!TextUtils.isEmpty(str)) {
                logMsg = str;
            }
        }
        Log.e(TAG, logMsg);
    }


    public static void w(String message) {
        Log.w(TAG, message);
    }
}
