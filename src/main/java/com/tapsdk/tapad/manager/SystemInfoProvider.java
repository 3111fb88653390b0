package com.tapsdk.tapad.manager;

import android.os.Build;

/**
 * A one-line description of the device for tracking events.
 */
public class SystemInfoProvider {

    private static final SystemInfoProvider INSTANCE = new SystemInfoProvider();

    public static SystemInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }
}
