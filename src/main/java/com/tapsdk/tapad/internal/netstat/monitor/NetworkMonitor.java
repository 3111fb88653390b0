/*
 * Stamps each tracked call with the current connection type and routes it to the registered
 * NetworkCallback: to success when the exception is null, to failure otherwise. The callback can
 * be set or replaced at any time. Records that arrive while no callback is set still get
 * networkType but go no further.
 */
package com.tapsdk.tapad.internal.netstat.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tapsdk.tapad.internal.netstat.record.NetworkRecord;

/**
 * Adds the current network to each tracked call and hands it to the callback.
 */
public class NetworkMonitor {

    private final Context context;
    private volatile NetworkCallback callback;

    public NetworkMonitor(Context context) {
        // Only the application context is kept, so the monitor does not hold on to the context it
        // was given.
        this.context = context.getApplicationContext();
    }

    public void setCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    public void dispatch(NetworkRecord record, Exception exception) {
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
        } catch (Exception ignored) {
        }
        // A missing or disconnected network, including a failed lookup, gives "none". WIFI and
        // MOBILE map to their names, and any other type maps to "other".
        record.networkType = info == null || !info.isConnected() ? "none"
                : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
                : info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
        // Read once into a local so that a concurrent setCallback cannot swap it between the null
        // check and the call.
        NetworkCallback cb = callback;
        if (cb == null) {
            return;
        }
        if (exception == null) {
            cb.onRequestSuccess(info, record);
        } else {
            cb.onRequestFailure(info, record, exception);
        }
    }
}
