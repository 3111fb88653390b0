package com.tencent.klevin.ads.widget.listener;

/** A web ad did not show within its render timeout; durations in ms. */
public interface RenderTimeoutListener {
    void onTimeout(long createDuration, long renderDuration, long totalDuration, int code, String message);
}
