package com.tencent.klevin.utils;

import com.tencent.klevin.ads.bean.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long an ad was on screen and sends its impression-end tracking (event 8) once per showing,
 * with {IMP_DURATION} (ms since start, or since creation when start was never called) and
 * {PLAY_DURATION} (ms of video played). The callback is asked for the latest play time just before.
 */
public class AdShowTracker {

    public interface ExposureCallback {
        void onExposed();
    }

    private final AdInfo adInfo;
    private long startTime;
    private long playedMs;
    private boolean reported;
    private ExposureCallback callback;

    public AdShowTracker(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.startTime = System.currentTimeMillis();
    }

    public void start() {
        startTime = System.currentTimeMillis();
        reported = false;
    }

    public void startTracking(int type, ExposureCallback callback) {
        setCallback(callback);
        start();
    }

    public void setCallback(ExposureCallback callback) {
        this.callback = callback;
    }

    public void setPlayedMs(long playedMs) {
        this.playedMs = playedMs;
    }

    public void stop() {
        report(0, playedMs);
    }

    /** type goes out as {EVENT_TYPE}: 0 for an ordinary end of the showing. */
    public void report(int type, long playedMs) {
        this.playedMs = playedMs;
        if (reported || adInfo == null) {
            return;
        }
        reported = true;
        if (callback != null) {
            callback.onExposed();
        }
        Map<String, Object> params = new HashMap<>(4);
        params.put("{IMP_DURATION}", System.currentTimeMillis() - startTime);
        params.put("{PLAY_DURATION}", this.playedMs);
        params.put("{EVENT_TYPE}", type);
        adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_IMPEND, params);
    }
}
