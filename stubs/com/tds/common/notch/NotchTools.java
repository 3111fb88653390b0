// Stand-in for the TDS common notch helper: reads the display cutout of a window.
package com.tds.common.notch;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

public class NotchTools {
    private static final NotchTools INSTANCE = new NotchTools();

    public static NotchTools getFullScreenTools() {
        return INSTANCE;
    }

    public List<Rect> getNotchRectList(Window window) {
        DisplayCutout cutout = cutout(window);
        return cutout == null ? new ArrayList<Rect>() : new ArrayList<>(cutout.getBoundingRects());
    }

    public boolean isNotchScreen(Window window) {
        DisplayCutout cutout = cutout(window);
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    public int getNotchWidth(Window window) {
        List<Rect> rects = getNotchRectList(window);
        return rects.isEmpty() ? 0 : rects.get(0).width();
    }

    public int getNotchHeight(Window window) {
        List<Rect> rects = getNotchRectList(window);
        return rects.isEmpty() ? 0 : rects.get(0).height();
    }

    private DisplayCutout cutout(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
