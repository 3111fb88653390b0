/*
 * Base for the SDK's ad activities. On creation it can switch the window to immersive full screen,
 * then reads the AdInfo passed in the launching Intent and finishes at once if none is there.
 * Subclasses steer it through hooks: isFullscreen decides whether window setup runs,
 * canFinishOnBack decides whether Back closes the screen, and onCutoutChanged receives the cutout
 * result each time window insets are applied. Lifecycle and back handling catch every Throwable
 * and pass it to KlevinManager.reportException instead of letting it crash the host app.
 */
package com.tencent.klevin.ads.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;
import com.tencent.klevin.utils.AdShowTracker;
import com.tencent.klevin.utils.InsetsUtils;

public class BaseActivity extends Activity {
    /**
     * Filled by parseAdInfo with an ad count of 1 and the ad's position id; subclasses pass it
     * along with their event reports.
     */
    protected Sspservice.Position position = new Sspservice.Position();
    protected AdInfo adInfo;
    protected AdShowTracker adShowTracker;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread no matter
     * which thread posts it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * When the Intent has no adInfo, the activity finishes and returns early, and adShowTracker is
     * never created.
     */
    private void parseAdInfo() {
        Intent intent = getIntent();
        adInfo = intent.getParcelableExtra("adInfo");
        if (adInfo == null) {
            finish();
            return;
        }
        position.adCount = 1;
        position.posId = adInfo.getPosId();
        adShowTracker = new AdShowTracker(adInfo);
    }

    /**
     * requestWindowFeature must be called before any content view is set, so this has to run
     * inside onCreate ahead of layout inflation.
     */
    private void setupWindow() {
        // Full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Merges in the flags already set on the decor view, so earlier visibility settings are
        // kept rather than overwritten.
        flags |= getWindow().getDecorView().getSystemUiVisibility();
        getWindow().getDecorView().setSystemUiVisibility(flags);

        // Whenever the system bars become visible again, this puts the immersive flags back.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                applyImmersiveMode();
            }
        });

        // Notch screen support for Android P and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On each inset dispatch, InsetsUtils.computeInsets reduces the insets to a cutout
            // flag for onCutoutChanged. The insets are returned unchanged so normal dispatch
            // continues.
            getWindow().getDecorView().findViewById(android.R.id.content).getRootView().
                    setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                            onCutoutChanged(InsetsUtils.computeInsets(BaseActivity.this, insets));
                            return insets;
                        }
                    });
        }
    }

    protected int getSystemUiFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    /**
     * Runs on every system UI visibility change. It rewrites the visibility flags according to the
     * API level and reinstalls the same insets listener that setupWindow registers.
     */
    protected void applyImmersiveMode() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(getSystemUiFlags());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().findViewById(android.R.id.content).getRootView().
                    setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                            onCutoutChanged(InsetsUtils.computeInsets(BaseActivity.this, insets));
                            return insets;
                        }
                    });
        }
    }

    protected void onCutoutChanged(boolean hasCutout) {
    }

    protected boolean isFullscreen() {
        return false;
    }

    protected boolean canFinishOnBack() {
        return false;
    }

    /**
     * Back presses are swallowed unless a subclass's canFinishOnBack returns true.
     */
    @Override
    public void onBackPressed() {
        try {
            if (canFinishOnBack()) {
                super.onBackPressed();
            }
        } catch (Throwable e) {
            KlevinManager.reportException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (isFullscreen()) {
                setupWindow();
            }
            parseAdInfo();
        } catch (Throwable e) {
            KlevinManager.reportException(e);
        }
    }
}
