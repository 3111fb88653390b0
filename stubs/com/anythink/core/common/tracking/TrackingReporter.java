// Stand-in for the AnyThink (TopOn) mediation SDK, an analytics service that can't be had here: keeps the download events it is sent.
package com.anythink.core.common.tracking;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TrackingReporter {
    private static final List<String> EVENTS = new ArrayList<>();

    /** type: 1 start, 2 success, 3 fail. */
    public static synchronized void trackDownloadEvent(String requestId, String offerId, String url, int type, String msg, long current, long total) {
        String event = type + "|" + requestId + "|" + offerId + "|" + url + "|" + msg + "|" + current + "/" + total;
        EVENTS.add(event);
        Log.i("TrackingReporter", "download event " + event);
    }
}
