/*
 * Passes each completed record and its exception unchanged to a NetworkEventSource, which hands
 * them to the NetworkMonitor and swallows anything the listeners throw.
 */
package com.tapsdk.tapad.internal.netstat.adapter;

import com.tapsdk.tapad.internal.netstat.record.NetworkRecord;
import com.tapsdk.tapad.internal.netstat.source.NetworkEventSource;

/**
 * Connects the tracking interceptor to the event source.
 */
public class NetworkTrackingAdapter {

    private final NetworkEventSource source;

    public NetworkTrackingAdapter(NetworkEventSource source) {
        this.source = source;
    }

    public void onCompleted(NetworkRecord record, Exception exception) {
        source.publish(record, exception);
    }
}
