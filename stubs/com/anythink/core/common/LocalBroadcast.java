// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: sends the SDK's in-app broadcasts.
package com.anythink.core.common;

import android.content.Context;
import android.content.Intent;

public class LocalBroadcast {
    private static LocalBroadcast instance;

    private final Context context;

    private LocalBroadcast(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocalBroadcast getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocalBroadcast(context);
        }
        return instance;
    }

    /** Callers set the app's own package on the intent, so it stays inside the app. */
    public void sendBroadcast(Intent intent) {
        context.sendBroadcast(intent);
    }
}
