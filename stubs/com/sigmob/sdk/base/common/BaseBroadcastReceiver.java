// Stand-in for the Sigmob ad SDK, an ad service that can't be had here: a receiver tied to one ad by its broadcast identifier.
package com.sigmob.sdk.base.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    /** The extra naming the ad a broadcast is for. */
    public static final String BROADCAST_IDENTIFIER_KEY = "broadcastIdentifier";

    private final String broadcastIdentifier;
    private Context context;

    public BaseBroadcastReceiver(String broadcastIdentifier) {
        this.broadcastIdentifier = broadcastIdentifier;
    }

    public abstract IntentFilter getIntentFilter();

    public void register(BroadcastReceiver receiver, Context context) {
        this.context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(receiver, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, getIntentFilter());
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            context = null;
        }
    }

    /** True when the intent names this receiver's ad. */
    public boolean isMatchingIntent(Intent intent) {
        return broadcastIdentifier != null && broadcastIdentifier.equals(intent.getStringExtra(BROADCAST_IDENTIFIER_KEY));
    }
}
