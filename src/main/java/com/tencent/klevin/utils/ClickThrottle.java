package com.tencent.klevin.utils;

import android.os.SystemClock;

/** Drops a tap that follows the previous one within 500 ms. */
public class ClickThrottle {

    private static long lastClick = -1000;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastClick;
        boolean fast = elapsed >= 0 && elapsed < 500;
        lastClick = now;
        return fast;
    }
}
