/*
 * Keeps the application context from the first init call; later calls change nothing.
 */
package com.tapsdk.tapad;

import android.content.Context;

public class ContextHolder {

    public static Context appContext;

    public static void init(Context context) {
        synchronized (ContextHolder.class) {
            if (appContext == null) {
                // Storing the application context rather than the one passed means an Activity
                // given here is not the one held.
                appContext = context.getApplicationContext();
            }
        }
    }
}
