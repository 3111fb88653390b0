/*
 * Converts dp to pixels: 10 dp at density 2.75 gives 27.5, which rounds to 28.
 */
package com.tencent.klevin.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
