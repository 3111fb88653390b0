/*
 * Thin wrappers over android.util.Log under the tag "AntiAddiction"; String.valueOf makes a null
 * message log as "null".
 */
package com.tapsdk.antiaddiction.utils;

import android.util.Log;

public class AntiAddictionLogger {
    private static final String TAG = "AntiAddiction";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void printStackTrace(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
