/*
 * Installs one touch listener on the container's content view and turns the raw event stream into
 * drag callbacks: onDragStart, then any number of onDragging, then onDragEnd. The listener's own
 * fields hold the state of one gesture, and each press resets them.
 */
package com.tapsdk.tapconnect.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns touches on a container's view into drag callbacks: a press starts, each move reports the
 * distance since the last one, and the release says whether it was a click (no move past the
 * touch slop).
 */
public class DraggableHelper {

    @SuppressLint("ClickableViewAccessibility")
    public void bindWindow(final TouchEventContainer container) {
        View view = container.getContentView();
        // Without a content view no listener is attached, so the container receives no callbacks.
        if (view == null) {
            return;
        }
        final int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float lastX;
            private float lastY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used so that moving the view under the finger
                        // does not shift the reference point.
                        downX = lastX = event.getRawX();
                        downY = lastY = event.getRawY();
                        dragging = false;
                        container.onDragStart();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Moves are swallowed until the finger leaves the slop circle around the
                        // press point. Once dragging starts, this check is skipped for the rest of
                        // the gesture.
                        if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) <= touchSlop) {
                            return true;
                        }
                        dragging = true;
                        // Deltas are truncated to whole pixels, and lastX advances by the same
                        // amount, so the fraction carries over. With lastX at 100, a raw 103.7
                        // reports 3 and leaves lastX at 103; a raw 104.5 then reports 1.
                        int dx = (int) (event.getRawX() - lastX);
                        int dy = (int) (event.getRawY() - lastY);
                        lastX += dx;
                        lastY += dy;
                        container.onDragging(dx, dy);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A cancel is never reported as a click.
                        container.onDragEnd(!dragging && event.getActionMasked() == MotionEvent.ACTION_UP);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public interface TouchEventContainer {
        View getContentView();

        void onDragStart();

        void onDragging(int dx, int dy);

        void onDragEnd(boolean isClick);
    }
}
