/*
 * Forwards each call, at its level, to android.util.Log with the given tag and message unchanged.
 */
package com.tencent.klevin.base.log;

import android.util.Log;

/** The SDK's log, on android.util.Log. */
public class KlevinLog {

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Passes the throwable on, so its stack trace is logged with the message.
     */
    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
