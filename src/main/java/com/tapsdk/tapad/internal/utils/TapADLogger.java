package com.tapsdk.tapad.internal.utils;

import android.util.Log;

/**
 * The SDK's log: debug lines are written only at level DEBUG, errors always.
 */
public class TapADLogger {

    public enum Level {
        DEBUG, INFO
    }

    private static final String TAG = "TapAdSDK";

    private static volatile Level level = Level.INFO;

    public static void setLevel(Level l) {
        level = l;
    }

    public static void d(String msg) {
        if (level == Level.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
