// Stand-in for the TDS click guard: a second click on one view within the frozen time is dropped.
package com.tds.plugin.click;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class SingleClickUtil {
    private static long frozenTimeMillis = 500L;
    private static final Map<View, Long> lastClicks = new WeakHashMap<>();

    public static void setFrozenTimeMillis(long millis) {
        frozenTimeMillis = millis;
    }

    public static synchronized boolean isFastDoubleClick(View view) {
        long now = SystemClock.uptimeMillis();
        Long last = lastClicks.get(view);
        if (last != null && now - last < frozenTimeMillis) {
            return true;
        }
        lastClicks.put(view, now);
        return false;
    }
}
