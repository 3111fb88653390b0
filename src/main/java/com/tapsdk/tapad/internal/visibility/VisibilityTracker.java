/*
 * A pre-draw listener on the activity's decor view and addView both post a delayed check on a
 * main-thread handler, and checkScheduled keeps at most one check pending. Each check measures
 * every tracked item, stores the visible set as lastVisible, and hands the listener that set along
 * with the items that dropped out of it. The check keeps rescheduling itself while views are
 * tracked and clears all state once the activity is gone. Fields are unsynchronized and are read
 * on the main thread, so addView, removeView and setListener belong on that thread too.
 */
package com.tapsdk.tapad.internal.visibility;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Watches the views of ads in one activity. After each draw, and every CHECK_DELAY_MILLIS while it
 * tracks views, it tells its listener which tracked views are visible, at least half of their area on screen, and
 * which of those visible last time no longer are.
 */
public class VisibilityTracker<T> {
    /**
     * The delay before each check and between repeats; a burst of draws inside this window still
     * yields one check.
     */
    private static final long CHECK_DELAY_MILLIS = 100;

    /**
     * Keyed by view, so each view holds one item at a time.
     */
    private final Map<View, TrackedItem<T>> trackedViews = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every isVisible call; checks run one at a time on the main thread.
     */
    private final Rect rect = new Rect();
    private Set<TrackedItem<?>> lastVisible = new HashSet<>();
    private OnVisibilityChangedListener listener;
    private boolean checkScheduled;
    private final WeakReference<Activity> activityRef;

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before check runs so that the code below may post the next check.
            checkScheduled = false;
            if (isActivityGone()) {
                // Once the activity is gone, nothing is reported and no further check is posted.
                trackedViews.clear();
                lastVisible.clear();
                return;
            }
            check();
            // Checked again while views are tracked: a feed video starts on its second visible check.
            if (!trackedViews.isEmpty()) {
                scheduleCheck();
            }
        }
    };

    public VisibilityTracker(Activity activity) {
        activityRef = new WeakReference<>(activity);
        View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                scheduleCheck();
                // Returning true lets the draw go ahead; the tracker only observes.
                return true;
            }
        });
    }

    public void setListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
    }

    public void addView(View view, T ad) {
        if (view == null) {
            return;
        }
        TrackedItem<T> item = trackedViews.get(view);
        // The ad is compared by identity: the same object keeps the old item and its last
        // position, while any other object, even an equal one, gets a new item.
        if (item == null || item.ad != ad) {
            trackedViews.put(view, new TrackedItem<>(view, ad));
        }
        scheduleCheck();
    }

    public void removeView(View view) {
        if (view != null) {
            // The item stays in lastVisible, so the next check reports it once as lost.
            trackedViews.remove(view);
        }
    }

    private boolean isActivityGone() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return true;
        }
        // isDestroyed exists from API 17; older systems fall back to isFinishing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? activity.isDestroyed() : activity.isFinishing();
    }

    private void scheduleCheck() {
        if (!checkScheduled) {
            checkScheduled = true;
            handler.postDelayed(checkRunnable, CHECK_DELAY_MILLIS);
        }
    }

    private void check() {
        Set<TrackedItem<?>> visible = new HashSet<>();
        for (TrackedItem<T> item : trackedViews.values()) {
            if (isVisible(item)) {
                visible.add(item);
            }
        }
        // Items define no equals, so the sets compare by identity: an item replaced through
        // addView shows up as lost while its successor shows up as visible.
        Set<TrackedItem<?>> lost = new HashSet<>(lastVisible);
        lost.removeAll(visible);
        lastVisible = visible;
        if (listener != null) {
            listener.onVisibilityChanged(visible, lost);
        }
    }

    /**
     * Visible: shown, attached, and at least half of its area on screen. Fills item.position with
     * the visible area and its top-left corner.
     */
    private boolean isVisible(TrackedItem<T> item) {
        View view = item.view;
        if (view == null || !view.isShown() || view.getWindowToken() == null || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // The products are taken in long so that large views cannot overflow int.
        long area = (long) view.getWidth() * view.getHeight();
        long visibleArea = (long) rect.width() * rect.height();
        // Exactly half still counts: a 200x100 view with a 100x100 visible rect gives 10000 * 2 =
        // 20000, which is not below 20000, so the view is visible. Zero-size views are rejected.
        if (area <= 0 || visibleArea * 2 < area) {
            return false;
        }
        // Position takes size, top and left in that order; size is the visible area, and top and
        // left come from the global visible rect.
        item.position = new Position((int) visibleArea, rect.top, rect.left);
        return true;
    }

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(Set<TrackedItem<?>> visibleItems, Set<TrackedItem<?>> lostItems);
    }

    public static class TrackedItem<T> {
        public final View view;
        public final T ad;
        public Position position;

        TrackedItem(View view, T ad) {
            this.view = view;
            this.ad = ad;
        }
    }

    public static class Position {
        public final int size;
        public final int top;
        public final int left;

        Position(int size, int top, int left) {
            this.size = size;
            this.top = top;
            this.left = left;
        }
    }
}
