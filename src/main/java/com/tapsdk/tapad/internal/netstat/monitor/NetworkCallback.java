package com.tapsdk.tapad.internal.netstat.monitor;

import android.net.NetworkInfo;

import com.tapsdk.tapad.internal.netstat.record.NetworkRecord;

/**
 * Receives each tracked HTTP call with the network it went over.
 */
public interface NetworkCallback {

    void onRequestSuccess(NetworkInfo info, NetworkRecord record);

    void onRequestFailure(NetworkInfo info, NetworkRecord record, Exception exception);
}
