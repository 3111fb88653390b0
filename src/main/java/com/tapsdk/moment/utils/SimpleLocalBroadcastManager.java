/*
 * One process-wide instance holds at most one receiver. Each broadcast is posted to the main
 * looper and goes to whichever receiver is registered when it runs, not when it was sent.
 */
package com.tapsdk.moment.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;

/**
 * In-process broadcasts of moment events to one receiver, delivered on the main thread.
 */
public class SimpleLocalBroadcastManager {
    private static final SimpleLocalBroadcastManager INSTANCE = new SimpleLocalBroadcastManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile BroadcastReceiver receiver;

    public static SimpleLocalBroadcastManager getInstance() {
        return INSTANCE;
    }

    public void registerReceiver(BroadcastReceiver receiver) {
        // Registering replaces any earlier receiver rather than adding another.
        this.receiver = receiver;
    }

    public void unRegisterReceiver() {
        receiver = null;
    }

    public void sendBroadcast(String action) {
        sendBroadcast(action, Collections.<String, String>emptyMap());
    }

    public void sendBroadcast(final String action, final Map<String, String> extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The volatile field is read once, so an unregister between the null check and the
                // call cannot cause a null call. A broadcast still queued after unregistering is
                // dropped.
                BroadcastReceiver current = receiver;
                if (current != null) {
                    current.onReceive(action, extra);
                }
            }
        });
    }

    public interface BroadcastReceiver {
        void onReceive(String action, Map<String, String> extra);
    }
}
