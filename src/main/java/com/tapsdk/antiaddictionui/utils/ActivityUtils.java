/*
 * Liveness checks run before touching an Activity, plus a process check for the main process.
 */
package com.tapsdk.antiaddictionui.utils;

import android.app.Activity;
import android.app.Application;

public class ActivityUtils {

    public static boolean isActivityNotAlive(Activity activity) {
        // A null activity counts as not alive, so callers need no separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityAlive(Activity activity) {
        return !isActivityNotAlive(activity);
    }

    /**
     * True in the app's main process (a process name without a ":suffix").
     */
    public static boolean isProcessMatchCore() {
        // Application.getProcessName() exists only from Android API 28.
        String processName = Application.getProcessName();
        return processName != null && !processName.contains(":");
    }
}
