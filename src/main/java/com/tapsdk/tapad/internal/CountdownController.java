/*
 * Runs a 6-second countdown for a shown ad and forwards ticks and the end to a CountdownListener.
 * An AdShowEvent starts a CountDownTimer, and a StopEvent cancels it while keeping
 * remainingMillis, so a later AdShowEvent resumes from what is left. At 2.5 seconds left a
 * view-duration report is sent once, and at 2 seconds an extra delayed tick is posted through the
 * handler.
 */
package com.tapsdk.tapad.internal;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class CountdownController {
    private final CountdownListener listener;

    private CountDownTimer timer;
    private long remainingMillis;

    // 避免重复上报时长
    private boolean durationReported = false;

    /**
     * True until the delayed extra-tick message has been posted, so at most one is sent.
     */
    private boolean messageSent = true;

    /**
     * Handles the delayed message: takes one more second off the remaining time, never below 0,
     * then forwards it as a tick. From 1500 ms left this gives 500; from 800 it gives 0.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 剩余时长
            remainingMillis = remainingMillis > 1000 ? remainingMillis - 1000 : 0;
            listener.onTick(remainingMillis);
        }
    };

    public CountdownController(CountdownListener listener) {
        this.listener = listener;
        remainingMillis = 6000;
    }

    /**
     * Does nothing while a timer exists, so repeated show events do not start parallel countdowns.
     */
    private void startTimer(final AdInfo adInfo) {
        if (timer == null) {
            timer = new CountDownTimer(remainingMillis, 1000) {
                @Override
                public void onFinish() {
                    remainingMillis = 0;
                    listener.onFinish();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Stored one second lower than the tick value, so the text shows the seconds
                    // left after this tick.
                    remainingMillis = millisUntilFinished - 1000;
                    listener.onTick(millisUntilFinished);

                    // Reports the monitor URLs with a fixed duration of 2500 on the first tick at
                    // or below 2.5 seconds.
                    if (millisUntilFinished <= 2500 && !durationReported) {
                        durationReported = true;
                        Map<String, String> macroMap = new HashMap<>();
                        macroMap.put("duration", String.valueOf(2500));
                        MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, macroMap);
                    }

                    if (millisUntilFinished <= 2000 && messageSent) {
                        messageSent = false;
                        Message message = Message.obtain();
                        handler.sendMessageDelayed(message, 1000);
                    }
                }

            };
            timer.start();
        }
    }

    private void stopTimerSafely() {
        cancelTimer();
    }

    /**
     * Clears the reference so the next AdShowEvent builds a new timer from the current
     * remainingMillis.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public String getRemainingText() {
        // Rounds up to whole seconds: 1500 ms shows as 2 and 0 shows as 0.
        return ((int) Math.ceil(remainingMillis * 1.0f / 1000)) + " 秒";
    }

    /**
     * 单用来处理时间相关的逻辑,不处理与时间无关的任何UI逻辑
     */
    public void onEvent(Event event) {
        if (event instanceof AdShowEvent) {
            AdShowEvent adShowEvent = (AdShowEvent) event;
            startTimer(adShowEvent.adInfo);
        } else if (event instanceof StopEvent) {
            stopTimerSafely();
        }
    }

    /**
     * 广告展示事件
     */
    public static class AdShowEvent extends Event {
        public AdInfo adInfo;

        public AdShowEvent(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    public interface CountdownListener {
        void onError(int code, String msg);

        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
