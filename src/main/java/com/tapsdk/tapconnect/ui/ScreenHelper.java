package com.tapsdk.tapconnect.ui;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.tds.common.utils.UIUtils;

/**
 * Scales the connect UI from a design size in dp (portrait: width is the short side) to the
 * screen. A max design width above 0 caps the short side used for the width scale, likewise the
 * max height for the long side.
 */
public class ScreenHelper {
    private static float scaleX = 1f;
    private static float scaleY = 1f;

    public static void setDesignSize(Activity activity, int designWidth, int designHeight,
                                     int maxWidth, int maxHeight) {
        Point size = UIUtils.getRealScreenSize(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float shortDp = Math.min(size.x, size.y) / metrics.density;
        float longDp = Math.max(size.x, size.y) / metrics.density;
        if (maxWidth > 0) {
            shortDp = Math.min(shortDp, maxWidth);
        }
        if (maxHeight > 0) {
            longDp = Math.min(longDp, maxHeight);
        }
        scaleX = shortDp / designWidth;
        scaleY = longDp / designHeight;
    }

    public static float getMinScale() {
        return Math.min(scaleX, scaleY);
    }

    public static float getScaleY() {
        return scaleY;
    }
}
