// Stand-in for the TDS common activity tracker: follows the resumed activity of the app.
package com.tds.common.widgets;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class TdsActivityManager {
    private static final TdsActivityManager INSTANCE = new TdsActivityManager();
    private WeakReference<Activity> root = new WeakReference<>(null);
    private WeakReference<Activity> current = new WeakReference<>(null);
    private Application application;

    public static TdsActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setRootActivity(Activity activity) {
        root = new WeakReference<>(activity);
        current = new WeakReference<>(activity);
        if (application != null) {
            return;
        }
        application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) {
                    current = new WeakReference<>(root.get() == activity ? null : root.get());
                }
            }
        });
    }

    public Activity getCurrentActivity() {
        return current.get();
    }
}
