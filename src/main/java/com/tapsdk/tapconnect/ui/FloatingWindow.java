/*
 * Shows one process-wide floating ball as a panel window over whichever activity is resumed. The
 * user can drag it, it snaps to the nearer side edge, it tucks half off-screen after a pause, and
 * a tap opens a dialog. show registers lifecycle callbacks so that resume attaches and pause
 * detaches. attach posts a runnable that builds the view and adds it through the activity's
 * WindowManager. Drag callbacks from DraggableHelper feed updatePositionTo and then
 * getAdsorptionPosition and doAdsorptionAnimation, after which a 2-second delayed runnable runs
 * doCollapsedAnimation. attachState, floatBallState, the reused windowLayoutParams and two weak
 * activity references tie these steps together.
 */
package com.tapsdk.tapconnect.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tapsdk.tapconnect.R;
import com.tapsdk.tapconnect.TapConnectCore;
import com.tapsdk.tapconnect.entity.TapConnectConfig;
import com.tapsdk.tapconnect.track.TapConnectTrack;
import com.tapsdk.tapconnect.utils.LogUtil;
import com.taptap.sdk.Profile;
import com.tds.common.notch.NotchTools;
import com.tds.common.utils.UIUtils;
import com.tds.common.widgets.image.TdsImage;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public class FloatingWindow implements DraggableHelper.TouchEventContainer, TapConnectDialog.ShowStateListener {

    /**
     * The attach states are ordered numerically, so "attachState > ATTACH_STATE_DETACHED" means
     * attaching or attached, and "< ATTACH_STATE_ATTACHING" means detached.
     */
    private final int ATTACH_STATE_DETACHED = -1;
    private final int ATTACH_STATE_ATTACHING = 0;
    private final int ATTACH_STATE_ATTACHED = 1;
    /**
     * These are bottom margins in dp for the default position set in setInitPosition; they are
     * scaled by ScreenHelper.getScaleY there. Landscape rotations use 40 and portrait uses 90.
     */
    private final int ORIGIN_LANDSCAPE_BOTTOM_MARGIN = 40;
    private final int ORIGIN_PORTRATE_BOTTOM_MARGIN = 90;
    /**
     * The window size is in dp and is multiplied by ScreenHelper.getMinScale before dp2px in the
     * attach runnable.
     */
    private final int FLOAT_BALL_WINDOW_HEIGHT = 64;
    private final int FLOAT_BALL_WINDOW_WIDTH = 62;
    /**
     * The vertical gap, in dp, that getAdsorptionPosition keeps from the top and bottom screen
     * edges when no notch conflict applies.
     */
    private final int EDGE_DISTANCE = 15;
    /**
     * Collapsed means tucked half off an edge, animating covers dragging and both animations, and
     * expanded means fully visible at an edge while the collapse timer is pending.
     */
    private final int FLOAT_BALL_STATE_COLLAPSED = 1;
    private final int FLOAT_BALL_STATE_ANIMATING = 2;
    private final int FLOAT_BALL_STATE_EXPANDED = 3;

    private volatile int floatBallState = FLOAT_BALL_STATE_COLLAPSED;
    private volatile int attachState = ATTACH_STATE_DETACHED;
    /**
     * This is the activity an attach runnable is pending for; it is cleared when the runnable
     * completes or is cancelled. Both activity references are weak so the singleton does not hold
     * finished activities.
     */
    private WeakReference<Activity> destActivityReference;
    private WeakReference<Activity> currentActivityReference;
    /**
     * The display rotation (a Surface.ROTATION_* value) recorded at the last attach. The
     * orientation listener compares against it to detect a real display rotation.
     */
    private int currentAngle = 0;

    private OrientationEventListener orientationEventListener;
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
    /**
     * Kept so dismiss can unregister the callbacks even when no activity reference is still alive.
     */
    private Application lifecycleApplication;

    DraggableHelper draggableHelper;
    private WindowManager.LayoutParams windowLayoutParams;
    /**
     * Kept so detachWindow can remove the posted runnable from the decor view before it runs.
     */
    private Runnable attachRunnable;
    /**
     * The pending delayed collapse. Only one reference is held, and cancelCollapsedRunnable
     * removes it from the decor view queue.
     */
    private Runnable collapsedRunnable;
    private View floatingBall;
    private ImageView floatingBallIcon;
    /**
     * When true, setInitPosition shows the ball fully opaque and runs the snap-then-collapse
     * cycle. doCollapsedAnimation clears it, so later reattaches go straight to the tucked,
     * half-transparent pose.
     */
    private volatile boolean isFirstShow = true;
    /**
     * Set in showConnectDialog and read by sendPanelDurationEvent to compute how long the dialog
     * stayed open.
     */
    private volatile long connectDialogShowTimestamp = 0; // second
    /**
     * The last collapse animator, held so that doAdsorptionAnimation can cancel it if a drag or
     * dialog dismissal starts mid-collapse.
     */
    private ValueAnimator collapsedAnimator = null;
    /**
     * Captured from the decor view when the ball view is inflated. It selects how setAlpha fades
     * the ball.
     */
    private boolean isHardwareAccelerated = true; // default is true
    /**
     * The dialog currently opened from the ball. It is replaced on each open and cleared in
     * onDismiss.
     */
    @SuppressLint("StaticFieldLeak")
    TapConnectDialog tapConnectDialog;

    /**
     * Private, so the only instance is the one held by Single.INSTANCE.
     */
    private FloatingWindow() {
        draggableHelper = new DraggableHelper();
    }

    /**
     * The enum constant is created by the JVM on first use of Single, which gives lazy, single
     * creation without explicit locking.
     */
    public static FloatingWindow getInstance() {
        return Single.INSTANCE.floatingBall;
    }

    /**
     * 显示悬浮窗到 activity
     *
     * @param activity 需要展示的 activity
     */
    public void show(final Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (attachState > ATTACH_STATE_DETACHED) {
            return;
        }
        // 首先将悬浮球挂在在activity 中
        isFirstShow = true;
        // isFirstShow is reset just before this call so the first appearance plays the fully
        // visible snap and collapse before tucking away.
        attach(activity);
        // The callbacks object is created once and then reused, so the unregister call below can
        // find a previous registration of the same object.
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Pause of the outgoing activity detaches first, which leaves attachState
                    // detached. That lets this attach move the ball onto the newly resumed
                    // activity.
                    FloatingWindow.this.attach(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // detachWindow ignores activities that are neither the current nor the pending
                    // target, so pausing an unrelated activity changes nothing.
                    FloatingWindow.this.detachWindow(activity);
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
        // Unregistering first keeps the callbacks from being registered twice when show is called
        // again after dismiss.
        activity.getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        activity.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        lifecycleApplication = activity.getApplication();
        initOrientationListener(activity);
    }

    /**
     * 隐藏悬浮窗
     */
    public void dismiss() {
        // Unregistering stops later resumes from re-attaching the ball after dismiss.
        if (activityLifecycleCallbacks != null && lifecycleApplication != null) {
            lifecycleApplication.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        // The attached activity is preferred; otherwise the pending target is used, so an attach
        // that has not run yet is cancelled as well.
        Activity activity = currentActivityReference != null ? currentActivityReference.get() : null;
        if (activity == null && destActivityReference != null) {
            activity = destActivityReference.get();
        }
        if (activity == null) {
            return;
        }
        detachWindow(activity);
        if (tapConnectDialog != null && tapConnectDialog.getDialog() != null && tapConnectDialog.getDialog().isShowing()) {
            tapConnectDialog.dismiss();
        }
        // Resetting y to -1 marks "no saved position", so the next setInitPosition recomputes the
        // default bottom-left spot instead of reusing the old one.
        floatBallState = FLOAT_BALL_STATE_COLLAPSED;
        if (windowLayoutParams != null) {
            windowLayoutParams.y = -1;
        }
    }

    @Override
    public View getContentView() {
        return floatingBall;
    }

    @SuppressLint({"InflateParams", "SingleParameters"})
    private void attach(final Activity activity) {
        if (activity == null) {
            return;
        }
        if (attachState > ATTACH_STATE_DETACHED) {
            return;
        }
        // If the ball already sits in this very activity, there is nothing to do.
        if (currentActivityReference != null && currentActivityReference.get() != null && currentActivityReference.get() == activity) {
            // currentActivity already attached悬浮窗在当前新的activity中已经attach过了，无需重新attach
            return;
        }
        if (attachState > ATTACH_STATE_DETACHED) {
            return;
        }
        // Marking "attaching" before posting makes repeated calls, such as show followed by
        // onActivityResumed, return early instead of posting a second runnable.
        attachState = ATTACH_STATE_ATTACHING;
        destActivityReference = new WeakReference<>(activity);
        if (orientationEventListener != null) {
            orientationEventListener.enable();
        }
        // Each guard below re-checks state, because detach, dismiss or another attach may have run
        // between posting and running.
        attachRunnable = new Runnable() {
            @Override
            public void run() {
                if (attachState != ATTACH_STATE_ATTACHING) {
                    return;
                }
                if (currentActivityReference != null && currentActivityReference.get() != null && currentActivityReference.get() == activity) {
                    // currentActivity已经attached, we do nothing for that case
                    return;
                }
                // 目标 activity 已变更时不再挂载
                if (null != destActivityReference &&
                        null != destActivityReference.get() &&
                        destActivityReference.get() != activity) {
                    return;
                }
                // A destroyed or finishing activity rolls the state back to detached, so a later
                // resume can attach again.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    attachState = ATTACH_STATE_DETACHED;
                    destActivityReference = null;
                    attachRunnable = null;
                    return;
                }
                int height;
                int width;
                // The layout params are built only once and then reused by every later attach,
                // which is how the ball keeps its position across activities. Not-focusable plus
                // not-touch-modal lets touches outside the ball reach the activity. Dimming is set
                // to 0, and no-limits allows a negative x so the ball can sit half off-screen.
                if (windowLayoutParams == null) {
                    height = UIUtils.dp2px(activity, FLOAT_BALL_WINDOW_HEIGHT * ScreenHelper.getMinScale());
                    width = UIUtils.dp2px(activity, FLOAT_BALL_WINDOW_WIDTH * ScreenHelper.getMinScale());
                    windowLayoutParams = new WindowManager.LayoutParams();
                    windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                    windowLayoutParams.gravity = Gravity.START | Gravity.TOP;
                    windowLayoutParams.dimAmount = 0.0f;
                    // Starts off the left edge with y = -1 as the "no position yet" marker that
                    // setInitPosition looks for.
                    windowLayoutParams.x = -width;
                    windowLayoutParams.y = -1;
                    windowLayoutParams.width = width;
                    windowLayoutParams.height = height;
                    windowLayoutParams.format = PixelFormat.TRANSPARENT;
                    // A panel window needs its parent's token, which is set on the next line.
                    windowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                }
                // Refreshed on every attach because the reused params may still carry the token of
                // a previous activity's window.
                windowLayoutParams.token = activity.getWindow().getDecorView().getWindowToken();
                // detachWindow nulls the view, so an attach after a detach inflates a fresh view.
                // The entry style picks the icon: "playerIcon" loads the current profile avatar,
                // "custom" loads customUrl, and both are cropped round. Any other style keeps the
                // layout's own icon.
                if (floatingBall == null) {
                    floatingBall = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tapconnect_float_ball, null);
                    isHardwareAccelerated = activity.getWindow().getDecorView().isHardwareAccelerated();
                    floatingBallIcon = floatingBall.findViewById(R.id.iv_floatBall);
                    TapConnectConfig.UIStyle style = TapConnectCore.getInstance().getTapConnectConfig().entryStyle;
                    if (style != null && style.type != null) {
                        if (style.type.equals("playerIcon")) {
                            Profile profile = Profile.getCurrentProfile();
                            if (profile != null && !TextUtils.isEmpty(profile.getAvatar())) {
                                TdsImage.get(activity).load(profile.getAvatar()).roundCornerDp(100).into(floatingBallIcon);
                            }
                        } else if (style.type.equals("custom")) {
                            if (!TextUtils.isEmpty(style.customUrl)) {
                                TdsImage.get(activity).load(style.customUrl).roundCornerDp(100).into(floatingBallIcon);
                            }
                        }
                    }
                } else {
                    // A view that still exists only refreshes the avatar for "playerIcon", in case
                    // the profile changed.
                    TapConnectConfig.UIStyle style = TapConnectCore.getInstance().getTapConnectConfig().entryStyle;
                    if (style != null && style.type != null) {
                        if (style.type.equals("playerIcon")) {
                            Profile profile = Profile.getCurrentProfile();
                            if (profile != null && !TextUtils.isEmpty(profile.getAvatar())) {
                                TdsImage.get(activity).load(profile.getAvatar()).roundCornerDp(100).into(floatingBallIcon);
                            }
                        }
                    }
                }
                // This must be set before setInitPosition, because that method,
                // getAdsorptionPosition and setAlpha all return early without a current activity.
                currentActivityReference = new WeakReference<>(activity);
                floatBallState = FLOAT_BALL_STATE_COLLAPSED;
                setInitPosition();
                // Recorded before the view is added so the orientation listener has a baseline to
                // compare against.
                currentAngle = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                activity.getWindowManager().addView(floatingBall, windowLayoutParams);
                // The pending target is cleared and the state becomes attached only after addView,
                // so isShowing and detachWindow see a consistent state.
                destActivityReference = null;
                attachState = ATTACH_STATE_ATTACHED;
                // Hooks this container into DraggableHelper, which calls back onDragStart,
                // onDragging and onDragEnd.
                draggableHelper.bindWindow(FloatingWindow.this);
            }
        };
        // A delay of 0 still defers the work to the decor view's queue, and it lets detachWindow
        // remove the runnable with removeCallbacks.
        activity.getWindow().getDecorView().postDelayed(attachRunnable, 0);
    }

    private void detachWindow(Activity activity) {
        LogUtil.logd("detachWindow activity = " + activity
                + " attachState = " + attachState
                + " activityState is destroy = " + (activity != null ? activity.isDestroyed() : null));
        // Returns when nothing is attached or attaching, or when the activity is already
        // destroyed.
        if (activity == null ||
                attachState < ATTACH_STATE_ATTACHING ||
                activity.isDestroyed()) {
            LogUtil.logd("not detach correct");
            return;
        }
        // The ball is attached to this activity. Cancel the pending collapse, remove the view
        // synchronously, and drop the view references so the next attach inflates a new one.
        // windowLayoutParams is kept, so the position carries over.
        if (currentActivityReference != null && currentActivityReference.get() != null && currentActivityReference.get() == activity) {
            LogUtil.logd("do remove attached window");
            cancelCollapsedRunnable();
            if (floatingBall != null) {
                activity.getWindowManager().removeViewImmediate(floatingBall);
            }
            currentActivityReference = null;
            attachState = ATTACH_STATE_DETACHED;
            if (orientationEventListener != null) {
                orientationEventListener.disable();
            }
            attachRunnable = null;
            floatingBall = null;
            floatingBallIcon = null;
            return;
        } else if (destActivityReference != null && destActivityReference.get() != null && destActivityReference.get() == activity) {
            LogUtil.logd("do remove attaching window");
            if (attachRunnable != null) {
                activity.getWindow().getDecorView().removeCallbacks(attachRunnable);
            }
            destActivityReference = null;
            attachState = ATTACH_STATE_DETACHED;
            attachRunnable = null;
            return;
        }
    }

    private void initOrientationListener(Context context) {
        // Created once with the application context, so it does not hold the activity. It is
        // enabled by show and attach and disabled by detachWindow.
        if (orientationEventListener == null) {
            orientationEventListener = new OrientationEventListener(context.getApplicationContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (attachState != ATTACH_STATE_ATTACHED) {
                        // 悬浮球未展示
                        return;
                    }
                    // orientation is in degrees. Only readings within 30 degrees of 0, 90 or 270,
                    // or above 320, go on to check the display rotation. For example 85 passes
                    // because |85-90| = 5, while 45 matches none of the tests.
                    if ((Math.abs(orientation - 270) < 30 || Math.abs(orientation - 90) < 30 || orientation > 320 || Math.abs(orientation) < 30)
                            && currentActivityReference != null && currentActivityReference.get() != null) {
                        Activity activity = currentActivityReference.get();

                        // The sensor can tilt without the display rotating. Only a change in the
                        // display's rotation compared with currentAngle triggers a reattach.
                        int windowAngle = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                        // Activity 默认方向下旋转角度
                        if (windowAngle != currentAngle) {
                            //横竖屏切换时重置竖屏状态坐标
                            LogUtil.logd("reattach");
                            // y = -1 forces a fresh default position. The detach puts the state
                            // back to detached, which attach requires, and isFirstShow replays the
                            // full snap and collapse.
                            windowLayoutParams.y = -1;
                            detachWindow(activity);
                            isFirstShow = true;
                            attach(activity);
                        }
                    }
                }
            };
        }
        orientationEventListener.enable();
    }

    /**
     * 更新当前位置，更新移动的距离
     */
    public void onUpdatePosition(int dx, int dy) {
        if (windowLayoutParams != null) {
            windowLayoutParams.x += dx;
            windowLayoutParams.y += dy;
            updatePositionTo(windowLayoutParams.x, windowLayoutParams.y);
        }
    }

    /**
     * 更新位置到指定位置
     */
    private void updatePositionTo(int x, int y) {
        if (currentActivityReference != null && currentActivityReference.get() != null) {
            if (attachState != ATTACH_STATE_ATTACHED) {
                // hasn't been attached, just ignore
                return;
            }
            try {
                Point realScreenSize = UIUtils.getRealScreenSize(currentActivityReference.get());
                int realScreenHeight = realScreenSize.y;
                int realScreenWidth = realScreenSize.x;
                if (windowLayoutParams != null) {
                    windowLayoutParams.x = x;
                    windowLayoutParams.y = y;
                    if (windowLayoutParams.x < -windowLayoutParams.width / 2) {
                        windowLayoutParams.x = -windowLayoutParams.width / 2;
                    }
                    if (windowLayoutParams.x > realScreenWidth - windowLayoutParams.width / 2) {
                        windowLayoutParams.x = realScreenWidth - windowLayoutParams.width / 2;
                    }
                    if (windowLayoutParams.y < 0) {
                        windowLayoutParams.y = 0;
                    }
                    if (windowLayoutParams.y > realScreenHeight) {
                        windowLayoutParams.y = realScreenHeight;
                    }
                    if (currentActivityReference != null && currentActivityReference.get() != null) {
                        if (currentActivityReference.get().isDestroyed() || getContentView() == null) {
                            return;
                        }
                        currentActivityReference.get().getWindowManager().updateViewLayout(getContentView(), windowLayoutParams);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDragStart() {
        // The ball becomes fully opaque while held, and the pending collapse is cancelled so it
        // cannot tuck the ball away mid-drag.
        setAlpha(1.0f);
        cancelCollapsedRunnable();
    }

    @Override
    public void onDragging(int dx, int dy) {
        // Marking "animating" means a tap that ends this drag takes the expanded branch in
        // onDragEnd and snaps to an edge.
        floatBallState = FLOAT_BALL_STATE_ANIMATING;
        onUpdatePosition(dx, dy);
    }

    @Override
    public void onDragEnd(boolean isClick) {
        if (isClick) {
            // A tap on a tucked ball keeps it tucked at half alpha. A tap in any other state snaps
            // it to an edge first. Both cases then open the dialog, which hides the ball.
            if (floatBallState == FLOAT_BALL_STATE_COLLAPSED) {
                setAlpha(0.5f);
                TapConnectTrack.sendEvent(TapConnectTrack.TrackEvent.ENTRY_COLLAPSED_CLICK);
            } else {
                TapConnectTrack.sendEvent(TapConnectTrack.TrackEvent.ENTRY_EXPANDED_CLICK);
                PointF adsorptionPosition = getAdsorptionPosition();
                doAdsorptionAnimation(adsorptionPosition);
            }
            // 展示弹窗
            showConnectDialog();
        } else {
            PointF adsorptionPosition = getAdsorptionPosition();
            doAdsorptionAnimation(adsorptionPosition);
        }
    }

    /**
     * Picks the edge from the ball's centre: x is 0 if the centre is in the left half, otherwise
     * screenWidth - width. For example, with width 160, x 700 and screen width 1080, middleX 780 >
     * 540 gives dest.x 920. y starts at the current y and is adjusted for a notch or the margins.
     * Returns null without a current activity, and doAdsorptionAnimation ignores null.
     */
    private PointF getAdsorptionPosition() {
        if (currentActivityReference != null && currentActivityReference.get() != null) {
            PointF dest = new PointF(0, windowLayoutParams.y);
            int middleX = windowLayoutParams.x + windowLayoutParams.width / 2;
            int middleY = windowLayoutParams.y + windowLayoutParams.height / 2;
            Point realScreenSize = UIUtils.getRealScreenSize(currentActivityReference.get());
            int realScreenWidth = realScreenSize.x;
            int halfScreenWidth = realScreenWidth / 2;
            int angle = ((WindowManager) currentActivityReference.get().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            if (middleX > halfScreenWidth) {
                dest.x = halfScreenWidth * 2 - windowLayoutParams.width;
            }

            int margin = UIUtils.dp2px(currentActivityReference.get(), EDGE_DISTANCE);
            int realScreenHeight = realScreenSize.y;
            Rect notchRect = getNotchRect();
            if (notchRect != null) {
                LogUtil.logd(" find notch = " + notchRect.toString());
                // The notch rectangle is in current screen coordinates, as getNotchRect returns
                // it. At ROTATION_90 it lies on the left and at ROTATION_270 on the right, so a
                // conflict means the ball at its target edge overlaps the notch vertically.
                if ((angle == Surface.ROTATION_90 && dest.x <= notchRect.right &&
                        dest.y + windowLayoutParams.height >= notchRect.top &&
                        dest.y <= notchRect.bottom) ||
                        (angle == Surface.ROTATION_270 && dest.x + windowLayoutParams.width >= notchRect.left &&
                                dest.y + windowLayoutParams.height >= notchRect.top &&
                                dest.y <= notchRect.bottom)) {
                    LogUtil.logd(" find conflict in landscape");
                    // A centre nearer the notch bottom moves the ball below the notch if it still
                    // fits above the bottom margin, otherwise above it. A centre nearer the top
                    // moves it above if there is room, otherwise below.
                    if (Math.abs(middleY - notchRect.top) > Math.abs(middleY - notchRect.bottom)) {
                        // 离刘海靠下
                        if ((notchRect.bottom + windowLayoutParams.height + margin) < realScreenHeight) {
                            dest.y = notchRect.bottom;
                        } else {
                            dest.y = notchRect.top - windowLayoutParams.height;
                        }
                    } else {
                        if (notchRect.top - windowLayoutParams.height - margin > 0) {
                            dest.y = notchRect.top - windowLayoutParams.height;
                        } else {
                            dest.y = notchRect.bottom;
                        }
                    }
                    // At ROTATION_270 the ball is put flush left of the notch's right bound
                    // instead of at the plain screen edge.
                    if (angle == Surface.ROTATION_270) {
                        dest.x = notchRect.right - windowLayoutParams.width;
                    }
                } else if (angle == Surface.ROTATION_0 && dest.y < notchRect.bottom &&
                        dest.x + windowLayoutParams.width >= notchRect.left &&
                        dest.x < notchRect.right) {
                    dest.y = notchRect.bottom;
                } else {
                    // With no conflict, y is clamped to [margin, screenHeight - margin - height].
                    // For example, with height 180, margin 45 and screen height 2400, y 2300 gives
                    // 2525 > 2400, so y becomes 2175.
                    if (dest.y < margin) {
                        dest.y = margin;
                    }
                    if ((dest.y + windowLayoutParams.height + margin) > realScreenHeight) {
                        dest.y = realScreenHeight - margin - windowLayoutParams.height;
                    }
                }
            } else {
                if (dest.y < margin) {
                    dest.y = margin;
                }
                if ((dest.y + windowLayoutParams.height + margin) > realScreenHeight) {
                    dest.y = realScreenHeight - margin - windowLayoutParams.height;
                }
            }
            return dest;
        } else {
            return null;
        }
    }

    /**
     * 在拖动结束之后，动画效果地回到终点位置
     *
     * @param dest 动画的终点位置
     */
    private void doAdsorptionAnimation(final PointF dest) {
        if (dest == null) {
            return;
        }
        if (currentActivityReference == null || currentActivityReference.get() == null) {
            return;
        }
        // Cancelling fires onAnimationEnd of the collapse animator, which briefly sets the state
        // to collapsed; the code below then overwrites it.
        if (collapsedAnimator != null && collapsedAnimator.isRunning()) {
            collapsedAnimator.cancel();
            LogUtil.logd("doAdsorptionAnimation cancel collapsed");
        }
        // When x is already at the target there is nothing to animate. This also avoids dividing
        // by a zero x distance in the update listener. Only y is not moved in this case.
        if (windowLayoutParams.x == dest.x) {
            floatBallState = FLOAT_BALL_STATE_EXPANDED;
            TapConnectTrack.sendEvent(TapConnectTrack.TrackEvent.ENTRY_EXPANDED);
            collapsedRunnable = new Runnable() {
                @Override
                public void run() {
                    doCollapsedAnimation();
                }
            };
            // After 2000 ms in the expanded pose the ball tucks itself away unless cancelled by a
            // drag, a detach or the dialog.
            currentActivityReference.get().getWindow().getDecorView().postDelayed(collapsedRunnable, 2000);
            return;
        }
        // x animates linearly and y follows the same fraction of the x distance. For example, from
        // (700, 500) to (920, 600), at x = 810 the percent is 0.5, so y = 550. Each step goes
        // through updatePositionTo's clamping.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(windowLayoutParams.x * 1.0f, dest.x);
        valueAnimator.setDuration(300);
        final int originX = windowLayoutParams.x;
        final int originY = windowLayoutParams.y;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float nextXValue = (float) animation.getAnimatedValue();
                float percent = (nextXValue - originX) / (dest.x - originX);
                float nextYValue = originY + (dest.y - originY) * percent;
                updatePositionTo((int) nextXValue, (int) nextYValue);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                floatBallState = FLOAT_BALL_STATE_EXPANDED;
                TapConnectTrack.sendEvent(TapConnectTrack.TrackEvent.ENTRY_EXPANDED);
                collapsedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        doCollapsedAnimation();
                    }
                };
                if (currentActivityReference != null &&
                        currentActivityReference.get() != null) {
                    currentActivityReference.get().getWindow().getDecorView().postDelayed(collapsedRunnable, 2000);
                }
            }
        });
        valueAnimator.start();
        // Set after start so the state reads "animating" until onAnimationEnd switches it to
        // expanded.
        floatBallState = FLOAT_BALL_STATE_ANIMATING;
    }

    /**
     * 展开 -> 收起
     */
    private void doCollapsedAnimation() {
        LogUtil.logd("doCollapsedAnimation");
        if (currentActivityReference == null || currentActivityReference.get() == null) {
            return;
        }
        // Only an expanded ball collapses. A drag or a running animation leaves the state
        // elsewhere, so a stale runnable does nothing.
        if (floatBallState != FLOAT_BALL_STATE_EXPANDED) {
            return;
        }
        isFirstShow = false;
        final int targetX;
        // A ball at the left edge (x == 0) slides to -width/2. Any other x is treated as the right
        // edge and moves right by width/2; with width 160 on a 1080-wide screen, that is 920 to
        // 1000, the largest x updatePositionTo allows.
        if (windowLayoutParams.x == 0) {
            targetX = -windowLayoutParams.width / 2;
        } else {
            targetX = windowLayoutParams.x + windowLayoutParams.width / 2;
        }
        final int originX = windowLayoutParams.x;
        ValueAnimator collapsedAnimator = ValueAnimator.ofFloat(windowLayoutParams.x * 1.0f, targetX);
        collapsedAnimator.setDuration(500);
        collapsedAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float nextXValue = (float) animation.getAnimatedValue();
                float percent = (nextXValue - originX) / (targetX - originX);
                // percent goes from 0 to 1 over the 500 ms, so alpha fades from 1 to 0.5. A view
                // already at alpha 0 (hidden for the dialog) is left alone.
                float alpha = 1f - percent * 0.5f;
                if (floatingBall != null && floatingBall.getAlpha() > 0) {
                    setAlpha(alpha);
                }
                updatePositionTo((int) (nextXValue), windowLayoutParams.y);
            }
        });
        collapsedAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                floatBallState = FLOAT_BALL_STATE_COLLAPSED;
                TapConnectTrack.sendEvent(TapConnectTrack.TrackEvent.ENTRY_COLLAPSED);
            }
        });
        collapsedAnimator.start();
        this.floatBallState = FLOAT_BALL_STATE_ANIMATING;
        // The local animator shadows the field. It is stored only after start so
        // doAdsorptionAnimation can cancel this run.
        this.collapsedAnimator = collapsedAnimator;
    }

    /**
     * 取消收起动画
     */
    private void cancelCollapsedRunnable() {
        // The posted runnable is removed only while the activity is alive, but the field is always
        // cleared. An animator that is already running is not stopped here.
        if (collapsedRunnable != null && currentActivityReference != null && currentActivityReference.get() != null) {
            if (!currentActivityReference.get().isDestroyed()) {
                currentActivityReference.get().getWindow().getDecorView().removeCallbacks(collapsedRunnable);
            }
        }
        this.collapsedRunnable = null;
    }

    private void showConnectDialog() {
        if (currentActivityReference == null || currentActivityReference.get() == null) {
            return;
        }
        //同一界面多次点击悬浮球不会弹出多个dialog，因为只有第一次弹出后隐藏悬浮球
        if (tapConnectDialog != null && tapConnectDialog.getDialog() != null && tapConnectDialog.getDialog().isShowing()) {
            return;
        }
        tapConnectDialog = new TapConnectDialog();
        tapConnectDialog.setShowStateListener(this);
        // Uses the activity's platform FragmentManager. This object becomes the dialog's
        // show-state listener, so onDismiss runs when it closes.
        tapConnectDialog.show(currentActivityReference.get().getFragmentManager(), "TapConnectDialog");
        TapConnectTrack.sendEvent(TapConnectTrack.TrackEvent.PANEL_SHOW);
        connectDialogShowTimestamp = System.currentTimeMillis() / 1000;
        // The ball is hidden with alpha 0 while the dialog is open. A pending collapse is
        // cancelled first so nothing moves the hidden ball.
        if (floatingBall != null && floatingBall.getVisibility() == View.VISIBLE) {
            if (floatBallState == FLOAT_BALL_STATE_EXPANDED) {
                cancelCollapsedRunnable();
            }
            setAlpha(0.f);
        }
    }

    /**
     * Returns the first reported display-cutout rectangle in current screen coordinates, falling
     * back to a centred notch built from the notch width and height, or null for a screen without
     * a notch.
     */
    private Rect getNotchRect() {
        if (currentActivityReference == null ||
                currentActivityReference.get() == null) {
            return null;
        }
        int angle = ((WindowManager) currentActivityReference.get().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        Point realScreenSize = UIUtils.getRealScreenSize(currentActivityReference.get());
        Window window = currentActivityReference.get().getWindow();
        List<Rect> notchRectList = NotchTools.getFullScreenTools().getNotchRectList(window);
        if (notchRectList != null && notchRectList.size() > 0) {
            Rect notchRect = notchRectList.get(0);
            // The reported rect is rotated into the current orientation in place, using the short
            // screen side. For example, on a 1080-wide portrait screen, (left 0, top 400, right
            // 80, bottom 680) becomes (400, 0, 680, 80), a notch across the top centre.
            if (angle == Surface.ROTATION_0 && notchRect.top > notchRect.left) {
                int right = notchRect.right;
                notchRect.right = Math.min(realScreenSize.x, realScreenSize.y) - notchRect.top;
                notchRect.left = Math.min(realScreenSize.x, realScreenSize.y) - notchRect.bottom;
                notchRect.bottom = right;
                notchRect.top = 0;
            } else if (angle == Surface.ROTATION_90 && notchRect.left >= notchRect.top) {
                int left = notchRect.left;
                notchRect.left = notchRect.top;
                notchRect.top = Math.min(realScreenSize.x, realScreenSize.y) - notchRect.right;
                notchRect.right = notchRect.bottom;
                notchRect.bottom = Math.min(realScreenSize.x, realScreenSize.y) - left;
            } else if (angle == Surface.ROTATION_270 && notchRect.left >= notchRect.top) {
                int left = notchRect.left;
                notchRect.top = Math.min(realScreenSize.x, realScreenSize.y) - notchRect.right;
                notchRect.right = Math.max(realScreenSize.x, realScreenSize.y);
                notchRect.left = notchRect.right - notchRect.bottom;
                notchRect.bottom = Math.min(realScreenSize.x, realScreenSize.y) - left;
            }
            return notchRect;
        } else {
            // The fallback rect is centred on the notch edge. For example, with screen width 1080,
            // notch width 280 and height 80 in portrait, it is (400, 0, 680, 80). At ROTATION_90
            // it moves to the left edge, and at ROTATION_270 to the right, centred vertically.
            int notchWidth = NotchTools.getFullScreenTools().getNotchWidth(window);
            int notchHeight = NotchTools.getFullScreenTools().getNotchHeight(window);
            if (NotchTools.getFullScreenTools().isNotchScreen(window)) {
                int screenWidth = realScreenSize.x;
                int screenHeight = realScreenSize.y;
                int left = (screenWidth - notchWidth) / 2;
                int right = left + notchWidth;
                int top = 0;
                int bottom = notchHeight;
                if (angle == Surface.ROTATION_90) {
                    left = 0;
                    top = (screenHeight - notchWidth) / 2;
                    right = notchHeight;
                    bottom = top + notchWidth;
                } else if (angle == Surface.ROTATION_270) {
                    right = screenWidth;
                    left = screenWidth - notchHeight;
                    top = (screenHeight - notchWidth) / 2;
                    bottom = top + notchWidth;
                }
                return new Rect(left, top, right, bottom);
            }
        }
        return null;
    }

    /**
     * Called by the attach runnable before addView, so it only sets params and alpha for the first
     * layout.
     */
    private void setInitPosition() {
        if (windowLayoutParams == null || floatingBall == null) {
            return;
        }
        if (currentActivityReference == null || currentActivityReference.get() == null) {
            return;
        }
        Point realScreenSize = UIUtils.getRealScreenSize(currentActivityReference.get());
        int realScreenHeight = realScreenSize.y;
        int angle = ((WindowManager) currentActivityReference.get().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        LogUtil.logd("setInitPosition y = " + windowLayoutParams.y + " isFirstShow = " + isFirstShow);
        // With no saved position, or after a rotation, the ball goes to the left edge above the
        // bottom margin. For example, with screen height 2400, height 180 and a margin of 90 dp at
        // scale 1 and density 3 (270 px), y is 1950.
        if (windowLayoutParams.y < 0 || angle != currentAngle) {
            windowLayoutParams.x = 0;
            int windowAngle = ((WindowManager) currentActivityReference.get().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            int margin = ORIGIN_PORTRATE_BOTTOM_MARGIN;
            if (windowAngle == Surface.ROTATION_270 || windowAngle == Surface.ROTATION_90) {
                margin = ORIGIN_LANDSCAPE_BOTTOM_MARGIN;
            }
            windowLayoutParams.y = realScreenHeight - windowLayoutParams.height -
                    UIUtils.dp2px(currentActivityReference.get(), margin * ScreenHelper.getScaleY());
        }
        // y is taken from the snap target so the initial spot respects the notch and the edge
        // margins.
        PointF adsorptionPosition = getAdsorptionPosition();
        if (adsorptionPosition != null) {
            windowLayoutParams.y = (int) adsorptionPosition.y;
        }
        boolean isShowingDialog = tapConnectDialog != null && tapConnectDialog.getDialog() != null && tapConnectDialog.getDialog().isShowing();
        // On a first show without the dialog, the ball is made opaque and snapped. With x already
        // at the edge, this marks it expanded and schedules the 2-second collapse.
        if (isFirstShow && !isShowingDialog) {
            if (floatingBall != null) {
                setAlpha(1.0f);
            }
            doAdsorptionAnimation(adsorptionPosition);
        } else {
            // Otherwise the ball is placed directly in the tucked pose, half off the nearer side:
            // 1080 - 80 = 1000 on the right for width 160, or -80 on the left. It is made
            // invisible while the dialog shows and half transparent otherwise.
            int halfScreenWidth = realScreenSize.x / 2;
            if (windowLayoutParams.x > halfScreenWidth) {
                windowLayoutParams.x = halfScreenWidth * 2 - windowLayoutParams.width / 2;
            } else {
                windowLayoutParams.x = -windowLayoutParams.width / 2;
            }
            setAlpha(isShowingDialog ? 0.0f : 0.5f);
        }
    }

    private void setAlpha(float alpha) {
        if (floatingBall == null || currentActivityReference == null || currentActivityReference.get() == null) {
            return;
        }
        // With hardware acceleration the view alpha is used. Without it, alpha 0 hides the view
        // and other values scale the icon's background and image alpha to 0..255, so 0.5 gives
        // 127.
        if (isHardwareAccelerated) {
            floatingBall.setAlpha(alpha);
        } else {
            if (alpha == 0.0f) {
                floatingBall.setVisibility(View.INVISIBLE);
            } else {
                if (floatingBall.getVisibility() == View.INVISIBLE) {
                    floatingBall.setVisibility(View.VISIBLE);
                }
                if (alpha < 1.0f) {
                    Drawable drawable = floatingBallIcon.getBackground();
                    drawable.setAlpha((int) (alpha * 255));
                    floatingBallIcon.getDrawable().setAlpha((int) (alpha * 255));
                } else {
                    floatingBallIcon.getBackground().setAlpha(255);
                    floatingBallIcon.getDrawable().setAlpha(255);
                }
            }
        }
    }

    /**
     * Enum holder for the singleton instance.
     */
    enum Single {
        INSTANCE;

        final FloatingWindow floatingBall = new FloatingWindow();
    }

    /**
     * Writes non-empty messages to the info log under the "FloatingWindow" tag.
     */
    private void log(String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.i("FloatingWindow", message);
        }
    }

    @Override
    public void onDismiss() {
        TapConnectTrack.sendEvent(TapConnectTrack.TrackEvent.PANEL_DISMISS);
        sendPanelDurationEvent();
        if (floatingBall != null && attachState == ATTACH_STATE_ATTACHED) {
            setAlpha(1.0f);
            PointF adsorptionPosition = getAdsorptionPosition();
            doAdsorptionAnimation(adsorptionPosition);
        }
        tapConnectDialog = null;
    }

    /**
     * The duration is whole seconds between show and close. For example, shown at 1000 and closed
     * at 1042 gives {"time": 42}, set as the extra on the shared event before sending. Failures
     * are printed and swallowed.
     */
    private void sendPanelDurationEvent() {
        try {
            TapConnectTrack.TrackEvent event = TapConnectTrack.TrackEvent.ENTRY_SHOW_DURATION;
            int duration = (int) (System.currentTimeMillis() / 1000 - connectDialogShowTimestamp);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("time", duration);
            LogUtil.logd("panel show : " + duration);
            event.behaviorModel.setEventExtra(jsonObject.toString());
            TapConnectTrack.sendEvent(event);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * True while attaching or attached, whether or not the dialog is open.
     */
    public boolean isShowing() {
        return attachState > ATTACH_STATE_DETACHED;
    }
}
