// Stand-in for the TDS common navigation bar helper.
package com.tds.common.utils;

import android.view.View;
import android.view.Window;

public class NavigationBarUtil {

    public static void hideNavigationBar(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
