/*
 * Singleton for short messages and one loading cover. The cover is added to the activity's content
 * view and tracked only through a weak reference. Showing it removes any earlier cover, so at most
 * one is tracked. Every method touches views, so it belongs on the main thread.
 */
package com.tapsdk.antiaddictionui.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tapsdk.antiaddictionui.R;
import com.tapsdk.antiaddictionui.utils.ActivityUtils;

import java.lang.ref.WeakReference;

/**
 * Toasts, and one loading cover laid over the activity's content while a request runs.
 */
public class AntiToastManager {
    private static final AntiToastManager INSTANCE = new AntiToastManager();
    /**
     * Weak, so a forgotten cover does not keep its view, and through it the activity, in memory.
     */
    private WeakReference<View> loadingView;

    public static AntiToastManager instance() {
        return INSTANCE;
    }

    public void show(Activity activity, String message, int duration) {
        if (ActivityUtils.isActivityNotAlive(activity)) {
            return;
        }
        // Any duration other than LENGTH_LONG, for example 5000, becomes LENGTH_SHORT.
        Toast.makeText(activity, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void showLoading(Activity activity) {
        if (ActivityUtils.isActivityNotAlive(activity)) {
            return;
        }
        // Removes an earlier cover first, so repeated calls do not stack covers.
        dismissLoading();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflated with the content view as parent but not attached, so it gets that parent's
        // layout params before addView.
        View view = LayoutInflater.from(activity).inflate(R.layout.antiaddiction_loading_toast, content, false);
        content.addView(view);
        loadingView = new WeakReference<>(view);
    }

    public void dismissLoading() {
        View view = loadingView == null ? null : loadingView.get();
        // The reference is cleared before removal, so a second dismissLoading does nothing.
        loadingView = null;
        // A view already detached from its parent, or one that was collected, is skipped.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
