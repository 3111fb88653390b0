package com.tapsdk.tapad.internal.utils;

import android.os.Build;

/**
 * Device quirks the notification code works around.
 */
public class DeviceUtils {

    /**
     * Some makers' Android 8.1 builds draw custom notification views wrongly.
     */
    public static boolean hasApi27CustomViewIssue() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("vivo") || maker.contains("oppo");
    }

    /**
     * Makers whose notifications ignore custom views on any version.
     */
    public static boolean hasCustomViewIssue() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("meizu");
    }
}
