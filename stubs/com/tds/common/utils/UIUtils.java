// Stand-in for the TDS common UI helpers: dp conversion, strings, real screen size.
package com.tds.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class UIUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getLocalizedString(Context context, int resId) {
        return context.getString(resId);
    }

    public static Point getRealScreenSize(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        return point;
    }
}
