/*
 * Shows one small red text label as a non-touchable child window over the foreground activity and
 * keeps it following the user between activities. showFloatingWindow attaches it to the given
 * activity and registers lifecycle callbacks that detach it on pause and reattach it on resume.
 * Attaching is deferred by a post to the activity's decor view and tracked by the volatile
 * attachState plus weak references to the activity holding the label and the one it is heading to.
 * removeWindow unregisters the callbacks and tears the label down.
 */
package com.tapsdk.antiaddictionui.widget;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.tds.common.utils.UIUtils;

import java.lang.ref.WeakReference;

/**
 * <p>悬浮窗，只会出现一个的</p>
 */
public class FloatingWindow {

    /**
     * Activity the view is currently added to; weak so a finished activity can still be collected.
     */
    private WeakReference<Activity> currentActivity;
    /**
     * Activity a posted attach is targeting; cleared once that attach completes or is cancelled.
     */
    private WeakReference<Activity> destActivity;

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    private Application application;

    private View windowView;

    private final int ATTACH_STATE_ATTACHING = 0;
    private final int ATTACH_STATE_ATTACHED = 1;
    private final int ATTACH_STATE_DETACHED = -1;

    /**
     * 0 attaching
     * 1 attached
     * -1 detached
     */
    private volatile int attachState = ATTACH_STATE_DETACHED;

    /**
     * Backed by the enum holder, so the instance is created once, on first access to Single.
     */
    public static FloatingWindow getInstance() {
        return Single.INSTANCE.floatingWindow;
    }

    private FloatingWindow() {

    }

    public void showFloatingWindow(final Activity activity, final String msg) {
        // Any state above detached means a label is already shown or pending, so repeated calls
        // are ignored.
        if (activity == null || TextUtils.isEmpty(msg) || attachState > ATTACH_STATE_DETACHED) {
            return;
        }

        attachWindow(activity, msg);
        if (null == activityLifecycleCallbacks) {
            // Created only once, so the callbacks keep the msg of the first call that built them.
            activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // For example, when A pauses the state drops to -1; when B resumes this posts
                    // an attach, and the state goes to 0 and then 1.
                    attachWindow(activity, msg);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    detachWindow(activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
        }
        application = activity.getApplication();
        // Unregistering first keeps repeated calls from registering the same callbacks twice.
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Unregisters the callbacks, removes the attached view and cancels a pending attach.
     */
    public void removeWindow() {
        if (application != null && activityLifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        if (currentActivity != null && currentActivity.get() != null) {
            detachWindow(currentActivity.get());
        } else if (attachState == ATTACH_STATE_ATTACHING) {
            attachState = ATTACH_STATE_DETACHED;
            destActivity = null;
        }
    }

    private void attachWindow(final Activity activity, final String msg) {
        if (activity == null || TextUtils.isEmpty(msg) || attachState > ATTACH_STATE_DETACHED) {
            return;
        }

        // Already shown on this activity, so there is nothing to attach.
        if (null != currentActivity
                && null != currentActivity.get()
                && currentActivity.get() == activity) {
            return;
        }

        // Set before posting so calls made while the runnable is queued are rejected by the guard
        // above.
        attachState = ATTACH_STATE_ATTACHING;
        destActivity = new WeakReference<>(activity);

        // 必须放在前台UI中才能attach
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // 防止run方法进行时，外部又发生了调用
                if (attachState != ATTACH_STATE_ATTACHING) {
                    return;
                }

                if (null != currentActivity
                        && null != currentActivity.get()
                        && currentActivity.get() == activity) {
                    return;
                }

                // A later target replaced this one, so this stale runnable gives up.
                if (null != destActivity
                        && null != destActivity.get()
                        && destActivity.get() != activity) {
                    return;
                }

                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Touches pass through to the activity and the label never takes focus.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.gravity = Gravity.TOP | Gravity.END;

                // 如果不设置成0，TextView上就会有一个透明的阴影
                params.dimAmount = 0;
                params.format = PixelFormat.TRANSPARENT;

                // This window type is added under the activity's window token, which is read from
                // the decor view inside the posted runnable.
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                params.token = activity.getWindow().getDecorView().getWindowToken();
                params.width = UIUtils.dp2px(activity, 80);
                params.height = UIUtils.dp2px(activity, 50);

                // Built once with the application context and reused on every activity, so its
                // text stays as first set.
                if (windowView == null) {
                    TextView textView = new TextView(activity.getApplicationContext());
                    textView.setTextColor(Color.RED);
                    textView.setText(msg);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    windowView = textView;
                }
                activity.getWindowManager().addView(windowView, params);

                currentActivity = new WeakReference<>(activity);
                attachState = ATTACH_STATE_ATTACHED;
                destActivity = null;
            }
        });
    }

    private void detachWindow(Activity activity) {
        // A state below attaching means nothing is shown or pending; destroyed activities are
        // skipped.
        if (activity == null || windowView == null || attachState < ATTACH_STATE_ATTACHING || activity.isDestroyed()) {
            return;
        }
        // Setting detached also cancels a posted attach that has not run yet.
        attachState = ATTACH_STATE_DETACHED;

        if (null != currentActivity
                && null != currentActivity.get()
                && currentActivity.get() == activity) {
            // The view is removed only from the activity that holds it; for any other activity the
            // state is just reset.
            activity.getWindowManager().removeViewImmediate(windowView);
        }
        currentActivity = null;
        destActivity = null;
    }

    /**
     * Enum holder whose single constant builds the shared FloatingWindow.
     */
    enum Single {

        INSTANCE();

        final FloatingWindow floatingWindow;

        Single() {
            floatingWindow = new FloatingWindow();
        }
    }
}
