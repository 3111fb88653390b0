/*
 * Scales dp by the screen density and rounds to the nearest pixel: 10 dp at density 2.75 gives
 * 27.5, plus 0.5, cast to 28.
 */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
