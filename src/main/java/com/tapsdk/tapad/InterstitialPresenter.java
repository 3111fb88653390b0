/*
 * Drives an interstitial ad's countdown. handleEvent starts the timer on play events and cancels
 * it on pause or stop, each tick is forwarded to a PresenterCallback, and finishing marks the
 * state END. While counting, it reports watched-duration milestones to the ad's video-view monitor
 * URLs, and near the end it queues one extra tick through a main-thread handler. The timer, the
 * handler and getButtonLabels all share remainingMillis, and a resumed timer starts from it.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.tapsdk.tapad.internal.Event;
import com.tapsdk.tapad.internal.RewardPresenter;
import com.tapsdk.tapad.internal.StopEvent;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InterstitialPresenter {

    //剩余 2 秒时是否尚未发送补充计时消息
    private boolean warnPending = true;
    //总时长与剩余时长
    private final long totalMillis;
    /**
     * Updated on every timer tick and by the handler, so after a pause it holds the time left to
     * resume from.
     */
    private long remainingMillis;
    //结束倒计时
    private long endCountdownMillis;

    //广告状态监听
    private final PresenterCallback callback;

    public enum RewardState {
        DEFAULT,
        SKIPPABLE,
        SKIPPABLE_REWARDED,
        END
    }

    /**
     * Set to SKIPPABLE by the constructors and to END by markEnded; volatile so a reader on
     * another thread sees the latest value.
     */
    private volatile RewardState rewardState;

    private CountDownTimer countDownTimer;

    private boolean rewardFinished = false;

    WeakReference<Context> contextRef;

    private final AdInfo adInfo;

    // 播放进度上报节点
    private final Set<Long> tickThresholds = new HashSet<>(Arrays.asList(
            5_000L, 10_000L, 20_000L, 30_000L
    ));


    /**
     * Main-thread handler. Message 1 lowers remainingMillis by one second, or sets it to 100 once
     * it is at or below 1000, and reports it as a countdown tick; message 2 does the same for
     * endCountdownMillis. Example: remainingMillis 1800 becomes 800, while 900 becomes 100.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                remainingMillis = (remainingMillis > 1000 ? remainingMillis - 1000 : 100);
                callback.onCountdownTick(remainingMillis);
            } else if (msg.what == 2) {
                endCountdownMillis = (endCountdownMillis > 1000 ? endCountdownMillis - 1000 : 100);
                callback.onEndCountdownTick(endCountdownMillis);
            }
        }
    };

    public InterstitialPresenter(Context context, PresenterCallback callback, long remainingMillis, AdInfo adInfo) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.remainingMillis = remainingMillis;
        this.totalMillis = remainingMillis;
        this.adInfo = adInfo;
        this.rewardState = RewardState.SKIPPABLE;
    }

    /**
     * Callback here is the nested interface below, not com.tapsdk.tapad.Callback, because the
     * member type shadows the package-level one.
     */
    public InterstitialPresenter(Context context, final Callback callback, long remainingMillis, AdInfo adInfo) {
        this(context, new PresenterCallback() {
            public void onCountdownStart() {}
            public void onCountdownTick(long mills) { callback.onTick(mills); }
            public void onCountdownFinished() { callback.onComplete(); }
            public void onEndCountdownTick(long mills) { callback.onTimeout(mills); }
            public void onError(int code, String msg) { callback.onError(code, msg); }
        }, remainingMillis, adInfo);
    }

    public InterstitialPresenter(Context context, final InterstitialListener listener, long remainingMillis, AdInfo adInfo) {
        this(context, new PresenterCallback() {
            public void onCountdownStart() {}
            public void onCountdownTick(long mills) { listener.onProgress(mills); }
            public void onCountdownFinished() { listener.onFinish(); }
            public void onEndCountdownTick(long mills) { listener.onTimeout(mills); }
            public void onError(int code, String msg) { listener.onError(code, msg); }
        }, remainingMillis, adInfo);
    }

    /** The callback shape of the portrait screen. */
    public interface Callback {
        void onError(int code, String msg);
        void onTimeout(long remainingSeconds);
        void onTick(long remainingSeconds);
        void onComplete();
        void onClose();
    }

    /** The callback shape of the landscape screen. */
    public interface InterstitialListener {
        void onFinish();
        void onProgress(long progress);
        void onSkip();
        void onTimeout(long timeout);
        void onError(int code, String message);
    }

    private void onIdleEvent() {

    }

    /**
     * Removing a pending extra tick also re-arms warnPending, so a resumed countdown can queue it
     * again. The timer is set to null so startCountdown builds a fresh one from remainingMillis.
     */
    private void cancelTimer() {
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
            warnPending = true;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startCountdown() {
        // Does nothing while a timer exists, so repeated play events do not start a second one.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(remainingMillis, 1000) {
                @Override
                public void onTick(long mills) {
                    remainingMillis = mills;
                    // Played time plus one second, floored to whole seconds for matching. For
                    // example, totalMillis 15000 with mills 9995 gives 6005, floored to 6000,
                    // which is not a milestone; mills 10995 gives 5005 and reports 5000.
                    long playDuration = totalMillis - remainingMillis + 1000;
                    long playSecondDuration = (playDuration / 1000) * 1000;

                    if (tickThresholds.contains(playSecondDuration) && !rewardFinished) {
                        // Removing the milestone means each one is reported at most once per
                        // presenter, even if two ticks floor to the same second.
                        tickThresholds.remove(playSecondDuration);

                        Map<String, String> params = new HashMap<>();
                        // Marks the ad finished when played time is within 500 ms of
                        // interstitialAdKeepTime seconds. For example, a keep time of 5 with
                        // playDuration 5005 qualifies, after which no further milestones and no
                        // final report are sent.
                        rewardFinished = Math.abs(playDuration - adInfo.interstitialAdKeepTime * 1000) < 500;
                        params.put("duration", playSecondDuration + "");
                        params.put("is_finished", (rewardFinished ? 1 : 0) + "");

                        MonitorReporter.getInstance().report(adInfo.videoViewMonitorUrls, params);
                    }

                    callback.onCountdownTick(mills);
                    // Once two seconds or less remain, one delayed message 1 supplies an extra
                    // tick a second later; warnPending keeps it from being queued on every later
                    // tick.
                    if (mills <= 2000 && warnPending) {
                        warnPending = false;
                        Message msg = Message.obtain();
                        msg.what = 1;
                        handler.sendMessageDelayed(msg, 1000);
                    }
                }

                @Override
                public void onFinish() {
                    // Sends a final is_finished report only if no milestone already marked the ad
                    // finished. Duration uses the last ticked remainingMillis; for example, total
                    // 15000 with a last tick of 1000 gives 15000.
                    if (!rewardFinished) {
                        long playDuration = (totalMillis - remainingMillis + 1000) / 1000;
                        playDuration *= 1000;
                        Map<String, String> params = new HashMap<>();
                        params.put("duration", playDuration + "");
                        params.put("is_finished", 1 + "");
                        MonitorReporter.getInstance().report(adInfo.videoViewMonitorUrls, params);
                    }
                    markEnded();
                }
            }.start();
        }
    }

    /**
     * 分别是左边按钮倒计时, 右边按钮文案
     *
     * @return pair.left 为左边按钮倒计时, pair.right 为右边按钮文案
     */
    public Pair<String, String> getButtonLabels() {
        String left = "";
        String right = "";
        if (rewardState == RewardState.END) {
            // The context is held weakly; if it has been collected, the label is empty.
            right = contextRef.get() != null ? contextRef.get().getString(R.string.tapad_btn_close) : "";
        } else if (rewardState == RewardState.SKIPPABLE) {
            right = contextRef.get() != null ? contextRef.get().getString(R.string.tapad_btn_skip) : "";
            // Rounds up to whole seconds; for example, 4200 ms shows as 5 秒.
            left = (int) (Math.ceil(remainingMillis * 1.0f / 1000)) + " 秒";
        } else {
            right = contextRef.get().getString(R.string.tapad_btn_close);
        }
        return Pair.create(left, right);
    }

    public void handleEvent(Event event) {
        // Play starts or resumes the countdown, and pause or RewardPresenter.StopEvent cancels it.
        // The separate internal StopEvent is checked after those and goes only to onIdleEvent.
        if (event instanceof RewardPresenter.PlayEvent) {
            startCountdown();
        } else if (event instanceof RewardPresenter.PauseEvent || event instanceof RewardPresenter.StopEvent) {
            cancelTimer();
        } else if (event instanceof StopEvent) {
            onIdleEvent();
        }
    }

    public RewardState getRewardState() {
        return rewardState;
    }

    /**
     * Also called by the timer's onFinish; it zeroes the end countdown and reports 0 to the
     * callback.
     */
    public void markEnded() {
        this.endCountdownMillis = 0;
        this.rewardState = RewardState.END;
        callback.onEndCountdownTick(0);
    }


    public interface PresenterCallback {

        void onCountdownStart();

        void onCountdownTick(long mills);

        void onCountdownFinished();

        void onEndCountdownTick(long mills);

        void onError(int code, String msg);
    }
}
