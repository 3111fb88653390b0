/*
 * Wraps receiver registration on the application context. On API 33 and later it passes the
 * not-exported flag. Unregistering a receiver that isn't registered is ignored.
 */
package com.tencent.klevin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/** Registers the SDK's in-app receivers (not exported) on the application context. */
public class BroadcastHelper {

    private final Context context;

    private BroadcastHelper(Context context) {
        // Holding the application context keeps registrations from tying up the activity that
        // asked for them.
        this.context = context.getApplicationContext();
    }

    public static BroadcastHelper getInstance(Context context) {
        // Each call builds a new helper; there is no shared instance despite the name.
        return new BroadcastHelper(context);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }
}
