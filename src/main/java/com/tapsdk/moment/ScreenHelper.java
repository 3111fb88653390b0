/*
 * Hides an Android window's status and navigation bars through one static call that sets a window
 * flag and then the decor view's system UI flags.
 */
package com.tapsdk.moment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ScreenHelper {

    /**
     * Hides the status and navigation bars of the given window.
     *
     * @param window target
     */
    @SuppressLint("InlinedApi")
    public static void fullScreenImmersive(Window window) {
        // With the immersive flag, the bars stay hidden while the user touches the screen and come
        // back only after a swipe from the edge.
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        final int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Passing the flag as both value and mask turns on only FLAG_FULLSCREEN and leaves the
        // window's other flags unchanged.
        window.setFlags(flag, flag);
        window.getDecorView().setSystemUiVisibility(uiOptions);

    }

}
