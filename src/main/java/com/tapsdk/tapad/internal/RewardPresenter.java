/*
 * Drives the countdown of a rewarded video ad and the short closing countdown after it. The host
 * feeds Play, Pause, Stop and Prepare events into handleEvent, which starts or cancels two
 * CountDownTimers. The play timer's ticks report progress marks to monitor URLs, request the
 * reward at 90% of the incentive time, grant it at the full incentive time and unlock skipping at
 * 30 seconds. When play finishes, onComplete starts a two-second prepare timer whose end calls
 * onEnd, moving the state through COMPLETE to END. Timer callbacks and the main-looper handler
 * share the remaining-time fields and call back the listener.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.RewardResult;
import com.tapsdk.tapad.manager.RewardRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RewardPresenter {
    private final PresenterListener listener;
    WeakReference<Context> contextRef;
    private final AdRequest request;
    private final AdInfo adInfo;
    private final TapAdConfig config;
    private final RewardRepository rewardRepository = new RewardRepository();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final long totalDuration;

    public enum RewardState {
        DEFAULT,// 初始化状态
        SKIPPABLE, // 可以跳过的状态
        SKIPPABLE_REWARDED, // 跳过并且拿到奖励
        COMPLETE, // 播放完成状态
        END, //整个前贴方法结束
    }

    private CountDownTimer playTimer;
    private CountDownTimer prepareTimer;
    private long prepareDuration;
    private long prepareRemaining;
    private long playRemaining;
    private boolean completed = false;
    private volatile RewardState rewardState;
    private boolean rewardRequested;
    private boolean rewardNotified;

    private boolean playHintSent = true;
    private boolean prepareHintSent = true;

    private boolean videoFinished = false;

    /**
     * Progress points in milliseconds; each is reported at most once because it is removed after
     * reporting.
     */
    private final Set<Long> progressMarks = new HashSet<>(Arrays.asList(5000L, 10000L, 20000L, 30000L));

    public interface PresenterListener {
        void onComplete();

        void onPlayTick(long millisecondsUntilFinished);

        void onPrepared();

        void onPrepareTick(long millisecondsUntilFinished);

        void onRewardGranted();

        void onError(int errorCode, String errorMsg);
    }

    public static class PrepareEvent extends Event {
    }

    public static class PlayEvent extends Event {
    }

    public static class PauseEvent extends Event {
    }

    public static class StopEvent extends Event {
    }

    public RewardPresenter(Context context, PresenterListener listener,
                           long duration, AdRequest request, AdInfo adInfo, TapAdConfig config) {
        contextRef = new WeakReference<>(context);
        this.listener = listener;
        playRemaining = duration;
        totalDuration = duration;
        this.request = request;
        this.adInfo = adInfo;
        // A skipStyle of 0 starts in DEFAULT, so skipping waits for the 30-second mark; any other
        // value starts already SKIPPABLE.
        rewardState = (adInfo.renderStyles.skipStyle == 0) ? RewardState.DEFAULT : RewardState.SKIPPABLE;
        rewardRequested = false;
        rewardNotified = false;
        this.config = config;
    }

    /**
     * Handles the one delayed message sent as each countdown nears its end. What 1 advances the
     * play countdown and what 2 the prepare countdown by one more second, giving a final tick. For
     * example, 1500 ms becomes 500, while 800 ms becomes 100 rather than dropping to zero or
     * below.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                playRemaining = playRemaining > 1000 ? playRemaining - 1000 : 100;
                listener.onPlayTick(playRemaining);
            } else if (msg.what == 2) {
                prepareRemaining = prepareRemaining > 1000 ? prepareRemaining - 1000 : 100;
                listener.onPrepareTick(prepareRemaining);
            }
        }
    };

    /**
     * Returns the time text first and the button title second. The title is empty in DEFAULT or
     * when the context is gone, and seconds round up, so 2500 ms shows as 3.
     */
    public Pair<String, String> getCountdownLabels() {
        String titleBtn = "";
        String timeCount;
        if (rewardState == RewardState.COMPLETE) {
            titleBtn = contextRef.get() != null ? contextRef.get().getString(R.string.tapad_btn_skip) : "";
            // After completion the shown time comes from the prepare countdown, not the play one.
            timeCount = (int) Math.ceil(prepareRemaining * 1.0f / 1000) + " 秒";
        } else if (rewardState == RewardState.END) {
            titleBtn = contextRef.get() != null ? contextRef.get().getString(R.string.tapad_btn_close) : "";
            timeCount = "";
        } else if (rewardState == RewardState.SKIPPABLE || rewardState == RewardState.SKIPPABLE_REWARDED) {
            titleBtn = contextRef.get() != null ? contextRef.get().getString(R.string.tapad_btn_skip) : "";
            timeCount = (int) Math.ceil(playRemaining * 1.0f / 1000) + " 秒";
        } else {
            timeCount = (int) Math.ceil(playRemaining * 1.0f / 1000) + " 秒";
        }
        return Pair.create(timeCount, titleBtn);
    }

    /**
     * The nested PauseEvent and StopEvent only cancel the play timer and keep playRemaining, so a
     * later PlayEvent resumes from it. The package-level StopEvent instead disposes the request
     * subscriptions.
     */
    public void handleEvent(Event event) {
        if (event instanceof PlayEvent) {
            startPlayTimer();
        } else if (event instanceof PauseEvent || event instanceof StopEvent) {
            cancelPlayTimer();
        } else if (event instanceof com.tapsdk.tapad.internal.StopEvent) {
            disposeRequests();
        } else if (event instanceof PrepareEvent) {
            startPrepareTimer();
        }
    }


    /**
     * Counts elapsed whole seconds plus one, then subtracts that from the incentive time with a
     * floor of 1. With a total of 30000 and 25000 remaining, 6 seconds have elapsed, and an
     * incentive of 15 leaves 9.
     */
    public int getRemainingSeconds() {
        int currentTime = (int) ((totalDuration - playRemaining + 1000L) / 1000L);
        return Math.max(adInfo.incentiveTime - currentTime, 1);
    }

    public RewardState getState() {
        return rewardState;
    }

    public void onComplete() {
        // The completed flag turns repeated calls into no-ops, so the prepare countdown starts
        // only once.
        if (completed) return;
        playRemaining = 0L;
        rewardState = RewardState.COMPLETE;
        if (listener != null) {
            listener.onPlayTick(0L);
            listener.onComplete();
            // The play timer is cancelled here only when a listener is present.
            cancelPlayTimer();
        }
        completed = true;
        startPrepareTimer();
    }

    /**
     * Runs when the prepare timer finishes; it zeroes the prepare time and sends a last tick of 0
     * in the END state, where the labels offer the close button.
     */
    public void onEnd() {
        prepareRemaining = 0L;
        rewardState = RewardState.END;
        if (prepareTimer != null) {
            cancelPrepareTimer();
        }
        listener.onPrepareTick(prepareRemaining);
    }

    /**
     * The prepare countdown is fixed at two seconds. An existing timer is kept, so a second call
     * only resets the remaining fields.
     */
    private void startPrepareTimer() {
        prepareDuration = 2000L;
        prepareRemaining = 2000L;

        if (prepareTimer == null) {
            prepareTimer = new CountDownTimer(prepareDuration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    prepareRemaining = millisUntilFinished;
                    listener.onPrepareTick(millisUntilFinished);
                    // Because the timer starts at 2000 ms, the first tick already meets this and
                    // schedules the single extra handler tick.
                    if (millisUntilFinished <= 2000 && prepareHintSent) {
                        prepareHintSent = false;
                        Message message = Message.obtain();
                        message.what = 2;
                        handler.sendMessageDelayed(message, 1000);
                    }
                }

                @Override
                public void onFinish() {
                    onEnd();
                }
            };
            prepareTimer.start();
        }
    }

    private void startPlayTimer() {
        if (playTimer == null) {
            // A new timer starts from the current playRemaining, which lets a resume after a pause
            // continue where it stopped.
            playTimer = new CountDownTimer(playRemaining, 1000) {
                @Override
                public void onTick(long millisecondsUntilFinished) {
                    playRemaining = millisecondsUntilFinished;

                    // Elapsed time plus one second, floored to a whole second for the mark check.
                    // A total of 30000 with 20990 remaining gives progress 10010 and second 10000,
                    // which is a mark.
                    long progress = totalDuration - playRemaining + 1000;
                    long second = (progress / 1000) * 1000;

                    if (progressMarks.contains(second) && !videoFinished) {
                        progressMarks.remove(second);
                        Map<String, String> params = new HashMap<>();
                        // Counts as finished when progress is within 500 ms of the first video's
                        // duration in seconds. After that no further marks are reported, and
                        // onFinish skips its own report.
                        videoFinished = Math.abs(progress - (adInfo.materialInfo.videoInfoList.get(0).duration * 1000)) < 500;
                        params.put("duration", second + "");
                        params.put("is_finished", videoFinished ? "1" : "0");
                        MonitorReporter.getInstance().report(adInfo.videoViewMonitorUrls, params);
                    }

                    // The reward is requested once, at 90% of the incentive time; an incentive of
                    // 15 seconds gives 13500 ms.
                    if (progress >= (int) (adInfo.incentiveTime * 0.9f * 1000) && !rewardRequested) {
                        rewardRequested = true;
                        rewardRepository.requestReward(request, adInfo, config)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<RewardResult>() {
                                    @Override
                                    public void accept(RewardResult rewardResult) throws Exception {

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                    }
                                });
                    }
                    // The listener hears of the reward once, at the full incentive time; onFinish
                    // grants it as well if the ad ends first.
                    if (progress >= adInfo.incentiveTime * 1000L && !rewardNotified) {
                        rewardNotified = true;
                        listener.onRewardGranted();
                    }
                    // 30s 可以跳过
                    if (progress >= 30000) {
                        // Past 30 seconds the state becomes skippable, and it is the rewarded
                        // variant unless skipStyle is 0.
                        rewardState = adInfo.renderStyles.skipStyle == 0 ? RewardState.SKIPPABLE : RewardState.SKIPPABLE_REWARDED;
                    }
                    listener.onPlayTick(millisecondsUntilFinished);

                    // The hint flag stays true until the near-end handler message has been sent.
                    if (millisecondsUntilFinished <= 2000 && playHintSent) {
                        playHintSent = false;
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessageDelayed(message, 1000);
                    }
                }

                @Override
                public void onFinish() {
                    if (!rewardNotified) {
                        rewardNotified = true;
                        listener.onRewardGranted();
                    }

                    if (!videoFinished) {
                        // Sends a final report with is_finished set to 1, using the last progress
                        // floored to a whole second as its duration.
                        long finished = totalDuration - playRemaining + 1000;
                        finished = (finished / 1000) * 1000;
                        Map<String, String> params = new HashMap<>();
                        params.put("duration", (finished) + "");
                        params.put("is_finished", 1 + "");
                        MonitorReporter.getInstance().report(adInfo.videoViewMonitorUrls, params);
                    }
                    // Hands off to completion, which starts the prepare countdown.
                    onComplete();
                }

            };
            playTimer.start();
        }
    }

    private void cancelPlayTimer() {
        // The hint flag is reset only when a pending message was removed, so a resumed timer can
        // schedule the message again.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
            playHintSent = true;
        }
        if (playTimer != null) {
            playTimer.cancel();
            // Nulling the timer lets startPlayTimer build a fresh one.
            playTimer = null;
        }
    }

    private void cancelPrepareTimer() {
        // Removes any pending what-2 message, so no extra prepare tick follows the cancel.
        handler.removeMessages(2);
        if (prepareTimer != null) {
            prepareTimer.cancel();
            prepareTimer = null;
        }
    }

    private void disposeRequests() {
        // An already disposed composite is left alone.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
