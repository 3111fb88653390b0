/*
 * Reads the screen height in pixels from the given context's display metrics.
 */
package com.tencent.klevin.utils;

import android.content.Context;

public class DeviceUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
