package com.tencent.klevin.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class ViewExposureUtils {

    /**
     * Whether the view is on screen: shown, at least alphaProp opaque (0..1) and, when checkArea, with at
     * least areaPercent of its area visible.
     */
    public static boolean isViewVisible(Context context, View view, int areaPercent, double alphaProp, boolean checkArea) {
        if (view == null || !view.isShown() || view.getAlpha() < alphaProp) {
            return false;
        }
        if (!checkArea) {
            return true;
        }
        long area = (long) view.getWidth() * view.getHeight();
        Rect rect = new Rect();
        if (area <= 0 || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return (long) rect.width() * rect.height() * 100 >= area * areaPercent;
    }
}
