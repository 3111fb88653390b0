package com.tencent.klevin.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class InsetsUtils {

    /** Whether the window has a display cutout (notch). */
    public static boolean computeInsets(Activity activity, WindowInsets insets) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null && insets.getDisplayCutout() != null;
    }
}
