package com.tapsdk.tapad.internal.netstat.source;

import com.tapsdk.tapad.internal.netstat.monitor.NetworkMonitor;
import com.tapsdk.tapad.internal.netstat.record.NetworkRecord;

/**
 * Where tracked calls are published; a failing listener never breaks the call itself.
 */
public class NetworkEventSource {

    private final NetworkMonitor monitor;

    public NetworkEventSource(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    public void publish(NetworkRecord record, Exception exception) {
        try {
            monitor.dispatch(record, exception);
        } catch (Throwable ignored) {
        }
    }
}
