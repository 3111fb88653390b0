/*
 * Adds the full-screen and keep-screen-on window flags, then hides the status and navigation bars
 * on the decor view; a null window is ignored.
 */
package com.tapsdk.tapad.internal.utils;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes an ad window full screen with the system bars hidden.
 */
public class WindowUtils {

    public static void applyFullScreen(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again;
        // LAYOUT_STABLE keeps the content from resizing meanwhile.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
