/*
 * Routes work to the main thread through one static Handler on the main looper. It supports
 * immediate posts, delayed posts and removal.
 */
package com.tencent.klevin.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class UiThreadHelper {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        HANDLER.postDelayed(runnable, delayMs);
    }

    /** Runs at once when called on the main thread, else posts. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Already on the main thread, the runnable runs synchronously before this call
            // returns.
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public static void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }

    public static void removeCallbacksAndMessages(Object token) {
        // A null token removes every pending callback and message on this handler.
        HANDLER.removeCallbacksAndMessages(token);
    }
}
