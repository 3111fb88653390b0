package com.tapsdk.tapad.internal.netstat.record;

import java.net.URL;

/**
 * One HTTP call as the tracking interceptor saw it. Times are milliseconds since the epoch;
 * networkType is "wifi", "mobile", "other" or "none".
 */
public class NetworkRecord {

    public URL url;
    public String method;
    public int statusCode;
    public long requestBytes;
    public long responseBytes;
    public long startTime;
    public long endTime;
    public String networkType;
}
