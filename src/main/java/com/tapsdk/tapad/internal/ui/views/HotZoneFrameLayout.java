package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Transparent area laid over an ad that takes clicks for it (the "hot zone"). The views that
 * contain it show it and set its click listener when the ad's interaction allows.
 */
public class HotZoneFrameLayout extends FrameLayout {

    public HotZoneFrameLayout(Context context) {
        super(context);
    }

    public HotZoneFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotZoneFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
