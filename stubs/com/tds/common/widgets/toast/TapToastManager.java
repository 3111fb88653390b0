// Stand-in for the TDS common toast with the TapTap icon: a plain toast with the text.
package com.tds.common.widgets.toast;

import android.app.Activity;
import android.widget.Toast;

public class TapToastManager {
    private static final TapToastManager INSTANCE = new TapToastManager();

    public static TapToastManager instance() {
        return INSTANCE;
    }

    public void showWithTapIcon(Activity activity, String text) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
