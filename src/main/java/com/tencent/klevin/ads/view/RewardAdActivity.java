/*
 * Plays a rewarded video ad full screen, counts down to the reward and to the close button, and
 * then shows an end card. onCreate reads the intent extras and ad info and builds the views and
 * the end card. loadCover then starts playback, from the local file when one exists and otherwise
 * streamed through OnlinePlayer, and starts the CountDownTimer. Player callbacks and the timer
 * share the flags videoPrepared, videoCompleted, rewardSent and rewardLeftSeconds, which decide
 * when the reward fires, whether close needs confirmation and when the end card appears. Each ad
 * event is posted to the listener taken from AdCallbackHolder and also tracked, and onDestroy
 * undoes every registration made at creation.
 */
package com.tencent.klevin.ads.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.R;
import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.ads.bean.AdVideoInfo;
import com.tencent.klevin.ads.widget.EndCard;
import com.tencent.klevin.ads.widget.ExitConfirmDialog;
import com.tencent.klevin.ads.widget.NativeEndCard;
import com.tencent.klevin.ads.widget.RewardToolbar;
import com.tencent.klevin.ads.widget.WebEndCard;
import com.tencent.klevin.ads.widget.video.KlevinAdTextureVideoView;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.base.router.ServiceRouter;
import com.tencent.klevin.base.videoplayer.listener.MediaInfoListener;
import com.tencent.klevin.base.videoplayer.listener.MediaPlayerListener;
import com.tencent.klevin.component.download.DownloadCallback;
import com.tencent.klevin.component.download.DownloadError;
import com.tencent.klevin.component.download.DownloadManager;
import com.tencent.klevin.component.image.CacheControl;
import com.tencent.klevin.component.image.ImageLoader;
import com.tencent.klevin.component.report.AdEventReporter;
import com.tencent.klevin.download.apkdownloader.ApkDownloadListener;
import com.tencent.klevin.download.apkdownloader.ApkDownloader;
import com.tencent.klevin.download.apkdownloader.ApkTask;
import com.tencent.klevin.download.apkdownloader.ApkTaskState;
import com.tencent.klevin.core.click.AdClickHandler;
import com.tencent.klevin.internal.callback.AdCallbackHolder;
import com.tencent.klevin.core.error.AdErrorCode;
import com.tencent.klevin.service.OnlinePlayer;
import com.tencent.klevin.config.RemoteConfig;
import com.tencent.klevin.utils.AdShowTracker;
import com.tencent.klevin.utils.BroadcastHelper;
import com.tencent.klevin.utils.ClickThrottle;
import com.tencent.klevin.utils.FileUtils;
import com.tencent.klevin.utils.ScreenUtils;
import com.tencent.klevin.utils.UiThreadHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * adInfo, position, handler and adShowTracker are inherited fields. The activity implements
 * RewardAdListener itself, so each of its on* methods forwards to the external adListener and adds
 * its own tracking.
 */
public class RewardAdActivity extends BaseActivity implements RewardAd.RewardAdListener {
    private static final String TAG = "KLEVINSDK_rewardAd";

    /**
     * Duration reported by the player on the first prepare, in ms. It is the play duration for end
     * card clicks and the final playPosition once the progress timer stops.
     */
    private int videoDurationMs;
    /**
     * Elapsed time taken from the countdown, not from the player. onTick sets it to videoLengthMs
     * minus the time left, and onFinish sets it to the full length.
     */
    private int playedMs = 0;
    /**
     * Declared video length in ms. It keeps 3000 only when the ad has no video info, and it drives
     * the countdown length, the reward cap and the skip threshold.
     */
    private long videoLengthMs = 3000;
    /**
     * Set before the close callback is posted; onDestroy checks it so a close already sent by
     * setupWindow is not sent again, and the progress timer stops on it.
     */
    private boolean adClosed = false;
    /**
     * Once set, pauseVideo no longer touches the player.
     */
    private boolean adErrored = false;
    /**
     * Set by player completion or by the countdown finishing; resumeVideo then shows the end card
     * instead of restarting playback.
     */
    private boolean videoCompleted = false;
    /**
     * Becomes true on the first onPrepared. It keeps onAdShow to one call and stops a finished
     * download from switching sources once streaming has started.
     */
    private boolean videoPrepared = false;
    /**
     * Stops startCountDown from creating a second timer; cancelCountDown clears it so resume can
     * start a new timer for the remaining time.
     */
    private boolean countDownStarted = false;
    private String videoUrl;
    /**
     * True while streaming through OnlinePlayer. It selects playPosition rather than playedMs as
     * the reported play duration and enables the progress timer and the local retry.
     */
    private boolean playingOnline;
    /**
     * Keeps onReward to a single call, although timer ticks, timer finish and video completion all
     * call grantReward.
     */
    private boolean rewardSent;
    // 102 为竖屏模板
    private long templateType = 102L;
    /**
     * Seconds of watching needed for the reward, read from the intent and clamped by
     * computeRewardDuration.
     */
    private int rewardDuration = 0;
    private FrameLayout videoContainer;
    private KlevinAdTextureVideoView videoView;
    private ImageView closeButton;
    private ImageView coverImage;
    /**
     * Value of the "adRewardTrigger" extra, default 5, sent as {AD_REWARD_TRIGGER} with each
     * impression.
     */
    protected int rewardTrigger = 5;
    private int remainingSeconds;
    private CountDownTimer countDownTimer;
    /**
     * Seconds still to watch before the reward. At zero or below, the close button exits at once;
     * above zero, it asks for confirmation.
     */
    private int rewardLeftSeconds;
    private TextView countdownView;
    private TextView tipView;
    private RewardToolbar toolbarWidget;
    private ImageView soundButton;
    // 0 静音, 1 非静音
    private int volumeMode = 1;
    private Timer progressTimer;
    /**
     * Player position last sampled by the progress timer, in ms.
     */
    private int playPosition;
    /**
     * Count of consecutive timer samples in which the playing position did not move.
     */
    private int stallCount;
    private View loadingView;
    /**
     * Time playback was started; timed play reports measure from it.
     */
    private long playStartTime;
    private RelativeLayout rootLayout;
    private RelativeLayout toolbar;

    private ExitConfirmDialog exitDialog;
    private BroadcastReceiver closeReceiver;
    private RewardAd.RewardAdListener adListener;

    /**
     * Time playback was started; the first-frame report measures from it.
     */
    private long firstFrameStart = 0;
    /**
     * Makes the first-frame report and the cover hiding happen only once.
     */
    private boolean firstFrameReported = false;

    /**
     * Registered for the creative URL in onCreate and removed in onDestroy; it lets a finished
     * download replace streaming with the local file.
     */
    private final DownloadListener downloadListener = new DownloadListener();

    /**
     * End card that showEndCard displays; it is the web card while that one is usable and the
     * native card otherwise.
     */
    private EndCard activeEndCard;
    private NativeEndCard nativeEndCard;
    private WebEndCard webEndCard;
    private EndCardListener endCardListener;

    /**
     * Posts the forward to the handler, so the listener runs after this method returns and its
     * exceptions are reported rather than thrown here. It then tracks and reports the click.
     */
    @Override
    public void onAdClick() {
        KlevinLog.info(TAG, "ad click");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
        try {
            Map<String, Object> eventData = new HashMap<>(2);
            eventData.put("{CLICK_EVENT_TYPE}", "ad_click");
            // While streaming, the sampled player position is used; otherwise the countdown's
            // elapsed time is used, for example 5600 when 9400 ms are left of a 15000 ms video.
            eventData.put("{PLAY_DURATION}", playingOnline ? playPosition : playedMs);
            adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_CLICK, eventData);

            AdEventReporter.reportEvent(
                    "EncourageAD",
                    adInfo.getRequestId(),
                    "click_ad",
                    0,
                    "",
                    "",
                    0,
                    "",
                    "success",
                    position,
                    0);
        } catch (Exception e) {
            KlevinLog.error(TAG, "ad click:" + e.getMessage());
        }
    }

    /**
     * Handles a click on the end card. It forwards the click, tracks it as "endcard_click" with
     * the full player duration as play duration, and then runs the click action.
     */
    public void parseAdInfo() {
        // Rapid repeated taps return here, before any callback, tracking or action.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        KlevinLog.info(TAG, "endcard click");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
        try {
            Map<String, Object> eventData = new HashMap<>(2);
            eventData.put("{CLICK_EVENT_TYPE}", "endcard_click");
            eventData.put("{PLAY_DURATION}", videoDurationMs);
            adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_CLICK, eventData);

            AdEventReporter.reportEvent(
                    "EncourageAD",
                    adInfo.getRequestId(),
                    "click_ad",
                    0,
                    "",
                    "",
                    0,
                    "",
                    "success",
                    position,
                    0);
        } catch (Exception e) {
            KlevinLog.error(TAG, "ad endcard click:" + e.getMessage());
        }

        // Runs outside the try block, so an exception while reporting does not block the click
        // action.
        AdClickHandler.handleClick(adInfo, null, null);
    }

    /**
     * Sets adClosed before posting, so onDestroy and the progress timer see it at once.
     */
    @Override
    public void onAdClosed() {
        adClosed = true;
        KlevinLog.info(TAG, "ad close");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
    }

    @Override
    public void onAdDetailClosed(final int interactionType) {
        KlevinLog.info(TAG, "ad detail closed, interaction type: " + interactionType);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adListener != null) {
                        adListener.onAdDetailClosed(interactionType);
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
    }

    @Override
    public void onAdError(final int code, final String message) {
        adErrored = true;
        KlevinLog.info(TAG, "ad error: " + code + ", " + message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adListener != null) {
                        adListener.onAdError(code, message);
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
        // setupWindow also calls onAdClosed, which sets adClosed before the activity finishes.
        setupWindow();
    }

    @Override
    public void onAdShow() {
        KlevinLog.info(TAG, "ad show");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
        try {
            Map<String, Object> eventData = new HashMap<>(6);
            eventData.put("{IMP_EVENT_TYPE}", "ad_imp");
            eventData.put("{AD_REWARD_TRIGGER}", rewardTrigger);
            adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_IMP, eventData);

            // When the tracker decides the ad is exposed, it is given the elapsed time from the
            // countdown at that moment.
            adShowTracker.setCallback(new AdShowTracker.ExposureCallback() {
                @Override
                public void onExposed() {
                    adShowTracker.setPlayedMs(playedMs);
                }
            });

            AdEventReporter.reportEvent(
                    "EncourageAD",
                    adInfo.getRequestId(),
                    "show_success",
                    0,
                    "",
                    "",
                    0,
                    "",
                    "success",
                    position,
                    0);

            AdEventReporter.reportTimed(
                    "EncourageAD",
                    adInfo.getRequestId(),
                    "play_media_success",
                    0,
                    "",
                    playingOnline ? "online" : "local",
                    0,
                    "",
                    "success",
                    position,
                    (int) (System.currentTimeMillis() - playStartTime));
        } catch (Exception e) {
            KlevinLog.error(TAG, "ad show:" + e.getMessage());
        }
    }

    @Override
    public void onAdSkip() {
        KlevinLog.info(TAG, "ad skip");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adListener != null) {
                        adListener.onAdSkip();
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });

        Map<String, Object> eventData = new HashMap<>(3);
        // 跳过来源：1-视频，2-结束页
        eventData.put("{SKIP_EVENT_TYPE}", isEndCardShowing() ? 2 : 1);
        // 剩余时间，单位: 毫秒
        eventData.put("{AD_VIDEO_REMAIN}", videoLengthMs - playedMs);
        // 播放时长，单位：毫秒
        eventData.put("{PLAY_DURATION}",  playingOnline ? playPosition : playedMs);

        adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_CLOSE, eventData);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Requests the full-screen window from the base activity.
     */
    @Override
    protected boolean isFullscreen() {
        return true;
    }

    /**
     * Order matters here. readIntentExtras must run before initViews, which reads templateType and
     * volumeMode, and loadCover starts playback, which needs the views and the end card. Any
     * throwable is reported instead of crashing the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.klevin_reward_activity_ad);

            adListener = AdCallbackHolder.getListener();

            readIntentExtras();
            initViews();
            loadCover();
            // The listener is keyed by the creative URL, so only this ad's video download can
            // switch playback to the local file.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getCreativeUrl())) {
                DownloadManager.getInstance().addListener(adInfo.getCreativeUrl(), downloadListener);
            }
        } catch (Throwable t) {
            KlevinManager.reportException(t);
        }
    }

    /**
     * Sends the close if it has not been sent yet, then stops the timers, player, toolbar and end
     * card and removes every listener and receiver added at creation.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();

            // Clears the shared listener so it is not kept after this activity ends.
            AdCallbackHolder.clearListener();
            if (!adClosed) {
                onAdClosed();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (toolbarWidget != null) {
                toolbarWidget.dismiss();
            }
            // Stops the player and detaches its listener, then nulls the view; the progress timer
            // sees the null and cancels itself.
            if (videoView != null) {
                videoView.stop();
                videoView.release();
                videoView.setMediaPlayerListener(null);
                videoView = null;
                videoContainer.removeAllViews();
            }
            if (activeEndCard != null) {
                activeEndCard.release();
                activeEndCard = null;
            }
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getCreativeUrl())) {
                DownloadManager.getInstance().removeListener(adInfo.getCreativeUrl(), downloadListener);
            }
            cancelProgressTimer();
            unregisterCloseReceiver();
            ApkDownloader apkDownloader = ServiceRouter.getInstance().get(ApkDownloader.class);
            if (apkDownloader != null) {
                apkDownloader.removeListener(downloadObserver);
            }
            KlevinLog.verbose(TAG, "广告关闭");
        } catch (Throwable t) {
            KlevinManager.reportException(t);
        }
    }

    /**
     * While the exit dialog is showing, the close click has already paused playback, so it is not
     * paused again.
     */
    @Override
    protected void onPause() {
        try {
            if (exitDialog == null || !exitDialog.isShowing()) {
                pauseVideo();
            }
            super.onPause();
        } catch (Throwable t) {
            KlevinManager.reportException(t);
        }
    }

    /**
     * Playback does not resume under the open exit dialog; its continue button calls resumeVideo
     * instead.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            if (toolbarWidget != null) {
                toolbarWidget.update();
            }
            if (exitDialog == null || !exitDialog.isShowing()) {
                resumeVideo();
            }
        } catch (Throwable t) {
            KlevinManager.reportException(t);
        }
    }

    @Override
    public void onReward() {
        KlevinLog.info(TAG, "send reward");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adListener != null) {
                        adListener.onReward();
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });

        try {
            trackPlayEvent("ad_apk_play_reward");

            JSONObject jsonObject = new JSONObject();
            String extJson = "";
            try {
                jsonObject.put("rewardTime", rewardDuration);
                extJson = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdEventReporter.reportEvent(
                    "EncourageAD",
                    adInfo.getRequestId(),
                    "did_reward",
                    0,
                    "",
                    extJson,
                    0,
                    "",
                    "success",
                    position,
                    0);
        } catch (Exception e) {
            KlevinLog.error(TAG, "ad reward:" + e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
        } catch (Throwable t) {
            KlevinManager.reportException(t);
        }
    }

    /**
     * Reports exposure with the elapsed time whenever the activity leaves the screen.
     */
    @Override
    protected void onStop() {
        try {
            super.onStop();
            adShowTracker.report(0, playedMs);
        } catch (Throwable t) {
            KlevinManager.reportException(t);
        }
    }

    @Override
    public void onVideoComplete() {
        KlevinLog.info(TAG, "视频播放完毕");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adListener != null) {
                        adListener.onVideoComplete();
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && videoPrepared) {
            showPopupIfNeeded();
        }
    }

    /**
     * When the video has completed, this shows the end card if it is not already visible.
     * Otherwise it restarts the prepared player and restarts the countdown for the time left: with
     * 15000 ms total and 6000 played, it counts down 9000 ms.
     */
    private void resumeVideo() {
        if (videoCompleted && videoView != null && videoPrepared) {
            if (!isEndCardShowing()) {
                showEndCard();
            }
            // 视频播放完毕，展示结束页
            return;
        }

        if (videoView != null && videoPrepared) {
            KlevinLog.debug(TAG, "reStartVideo curTime:" + playedMs);
            videoView.start();
        }
        // Runs even when the player is not yet prepared, and does nothing if a countdown is
        // already running.
        startCountDown(videoLengthMs - playedMs);
    }

    /**
     * Does nothing if already registered. The landing page close broadcast is turned into
     * onAdDetailClosed(1).
     */
    private void registerCloseReceiver() {
        if (closeReceiver != null) {
            return;
        }
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    onAdDetailClosed(1);
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        };
        BroadcastHelper.getInstance(this).register(
                closeReceiver,
                new IntentFilter("com.tencent.klevin.ads.view.LandingPageActivity.ACTION_CLOSE"));
    }

    /**
     * A failed stream retries from the local file when that file is available; otherwise it waits
     * for onVideoDownloaded. A failed local playback hides the loading view and raises an ad
     * error, which closes the activity.
     */
    private void handlePlayError() {
        if (playingOnline) {
            if (FileUtils.isFileAvailable(adInfo.getCreativeLocalFile())) {
                // 在线播放使用本地视频文件本地重试播放
                retryLocalPlayback();
            } else {
                KlevinLog.error(TAG, "在线播放失败，等待超时或者视频下载完成回调");
            }
        } else {
            KlevinLog.error(TAG, "本地播放失败，回调错误");
            loadingView.setVisibility(View.GONE);
            AdErrorCode errorCode = AdErrorCode.AD_VIDEO_PLAY_ERROR;
            onAdError(errorCode.code, errorCode.message);
        }
    }

    /**
     * Idempotent through rewardSent, so only the first caller updates the tip text and fires
     * onReward.
     */
    private void grantReward() {
        if (!rewardSent) {
            tipView.setText("奖励已发放");
            // 发放奖励
            onReward();
            rewardSent = true;
        }
    }

    /**
     * Shows the toolbar popup for the current template unless it is already showing. After
     * showEndCard nulls toolbarWidget, this does nothing.
     */
    private void showPopupIfNeeded() {
        if (toolbarWidget != null && !toolbarWidget.isShowing()) {
            toolbarWidget.showForTemplate(templateType);
        }
    }

    /**
     * Builds the dialog once and reuses it. Giving up skips and closes; continuing resumes the
     * video and the countdown.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            ExitConfirmDialog.Builder builder = new ExitConfirmDialog.Builder(this);
            builder.setTitle("确认退出");
            builder.setMessage("观看完整视频即可获得奖励\n确定要退出吗?\n");
            builder.setNegativeButton("放弃奖励退出", new ExitConfirmDialog.OnGiveUpListener() {
                @Override
                public void onGiveUp() {
                    exitWithSkip();
                }
            });
            builder.setPositiveButton("继续观看", new ExitConfirmDialog.OnContinueListener() {
                @Override
                public void onContinue() {
                    resumeVideo();
                }
            });
            exitDialog = builder.create();
        }
        exitDialog.show(this);
    }

    /**
     * Tracks the skip before the close so both events reach the listener in that order.
     */
    private void exitWithSkip() {
        onAdSkip();
        setupWindow();
    }

    /**
     * Hides the countdown, tip and sound controls, and drops the toolbar widget for good, so no
     * later focus change shows the popup again.
     */
    private void showEndCard() {
        countdownView.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        soundButton.setVisibility(View.GONE);

        if (toolbarWidget != null) {
            toolbarWidget.dismiss();
            toolbarWidget = null;
        }

        if (activeEndCard != null) {
            activeEndCard.show();
        }
        // Brings the toolbar and close button above the end card so the user can still leave.
        toolbar.bringToFront();
        closeButton.bringToFront();

        // Tracks an "endcard_imp" impression, reports endcard_show_success, and reports exposure
        // with the elapsed time.
        Map<String, Object> eventData = new HashMap<>(5);
        eventData.put("{IMP_EVENT_TYPE}", "endcard_imp");
        eventData.put("{AD_REWARD_TRIGGER}", rewardTrigger);
        adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_IMP, eventData);

        AdEventReporter.reportEvent(
                "EncourageAD",
                adInfo.getRequestId(),
                "endcard_show_success",
                0,
                "",
                "",
                0,
                "",
                "success",
                position,
                0);

        adShowTracker.report(0, playedMs);
    }

    /**
     * Works only while streaming and only when no timer is already running. After one second, and
     * then every second on the Timer thread, it samples the player position to detect stalls.
     */
    private void startProgressTimer() {
        if (!playingOnline) {
            return;
        }
        if (progressTimer != null) {
            return;
        }

        playPosition = 0;
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    try {
                        // When the view is gone, the ad closed or the video completed, it records
                        // the full duration as the play position and stops itself.
                        if (videoView == null || adClosed || videoCompleted) {
                            playPosition = videoDurationMs;
                            cancelProgressTimer();
                            updateLoading(false);
                            return;
                        }

                        if (videoPrepared && videoView.isPlaying()) {
                            int position = videoView.getCurrentPosition();
                            // Equal consecutive samples count as a stall: positions 4000 then 4000
                            // add one, and a later 5000 resets the count.
                            updateLoading(position == playPosition);
                            playPosition = position;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        }, 1000, 1000);
    }

    /**
     * Clears countDownStarted only when a timer exists, so the next startCountDown creates a new
     * timer for the remaining time.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownStarted = false;
        }
    }

    /**
     * Nulls the field so a later startProgressTimer call can create a new timer.
     */
    private synchronized void cancelProgressTimer() {
        if (progressTimer == null) {
            return;
        }
        progressTimer.cancel();
        progressTimer = null;
    }

    private void unregisterCloseReceiver() {
        if (closeReceiver == null) {
            return;
        }
        BroadcastHelper.getInstance(this).unregister(closeReceiver);
    }

    /**
     * Sends the close and finishes; because adClosed is set first, onDestroy does not send it
     * again.
     */
    private void setupWindow() {
        onAdClosed();
        finish();
    }

    /**
     * Registered in readIntentExtras and removed in onDestroy. For this ad's download URL, a task
     * update in state NONE is tracked as the download start.
     */
    private final ApkDownloadListener downloadObserver = new ApkDownloadListener() {
        @Override
        public void onTaskChanged(ApkTask apkTask) {
            if (apkTask.url.equals(adInfo.getDownloadUrl()) && apkTask.state == ApkTaskState.NONE) {
                // 开始下载
                Map<String, Object> eventData = new HashMap<>(2);
                eventData.put("{DOWNLOAD_EVENT_TYPE}", "ad_apk_download_start");
                eventData.put("{DOWNLOAD_SCENE_TYPE}", "ad_download");
                adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_DOWNLOAD, eventData);
            }
        }
    };

    /**
     * Switches to the local file only while still streaming, before the first prepare, with the ad
     * open and the view present. The switch is posted to the UI thread before the player is
     * touched.
     */
    private void onVideoDownloaded() {
        if (!playingOnline || videoPrepared || adClosed || videoView == null) {
            return;
        }

        KlevinLog.verbose(TAG, "视频文件下载完成，优先本地播放");
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                try {
                    retryLocalPlayback();
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
    }

    /**
     * Only completion matters here; the other download callbacks are ignored.
     */
    private class DownloadListener implements DownloadCallback {

        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(long downloadedSize, long totalSize, int progress) {
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected(long totalSize, boolean eTagChanged) {
        }

        @Override
        public void onFailed(DownloadError error, boolean eTagChanged) {
        }

        @Override
        public void onCompleted(boolean eTagChanged) {
            // The file is checked on disk before playback switches to it.
            if (new File(adInfo.getCreativeLocalFile()).exists()) {
                onVideoDownloaded();
            }
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onCanceled(boolean eTagChanged) {
        }
    }

    /**
     * Loads the cover image with no caching in RGB_565 and hides the loading view when a cover URL
     * exists. It then starts playback, sets the reward duration and starts the full-length
     * countdown at once, without waiting for the player to prepare.
     */
    private void loadCover() {
        if (adInfo.getVideoInfo() != null && adInfo.getVideoInfo().getCoverInfo() != null) {
            AdVideoInfo.CoverInfo coverInfo = adInfo.getVideoInfo().getCoverInfo();
            String imageUrl = coverInfo != null ? coverInfo.getUrl() : null;
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance()
                        .load(imageUrl)
                        .cachePolicy(
                                CacheControl.NO_CACHE,
                                new CacheControl[]{CacheControl.NO_STORE})
                        .config(Bitmap.Config.RGB_565)
                        .into(coverImage);

                loadingView.setVisibility(View.GONE);
            }
        }
        startVideoPlayback();
        computeRewardDuration();
        startCountDown(videoLengthMs);
    }

    /**
     * Template, length and URL are taken only when video info exists; otherwise the defaults stay.
     * The "autoMute" extra maps true to volumeMode 0 and false or missing to 1.
     */
    private void readIntentExtras() {
        if (adInfo != null && adInfo.getVideoInfo() != null) {
            templateType = adInfo.getTemplate();
            videoLengthMs = adInfo.getVideoInfo().getDuration();
            videoUrl = adInfo.getVideoInfo().getUrl();

            ApkDownloader apkDownloader = ServiceRouter.getInstance().get(ApkDownloader.class);
            if (apkDownloader != null) {
                apkDownloader.addListener(downloadObserver);
            }
        }
        rewardTrigger = getIntent().getIntExtra("adRewardTrigger", 5);
        rewardDuration = getIntent().getIntExtra("adRewardDuration", 0);
        volumeMode = !getIntent().getBooleanExtra("autoMute", false) ? 1 : 0;
    }

    /**
     * The native card is always created and bound. The web card is used only when remote config
     * enables it and binding succeeds, and the native card is then loaded as a fallback.
     */
    private void initEndCard() {
        endCardListener = new EndCardListener();
        nativeEndCard = new NativeEndCard(this);
        nativeEndCard.bindAdInfo(adInfo);

        RemoteConfig remoteConfig = ServiceRouter.getInstance().get(RemoteConfig.class);
        // 判断是否启用web结束页
        boolean isEndCardWebEnable =
                remoteConfig != null && remoteConfig.isEnabled("endCard_web_enable");

        if (isEndCardWebEnable) {
            FrameLayout endcardContainer = (FrameLayout) findViewById(R.id.klevin_reward_endcard_container);
            webEndCard = new WebEndCard(this, endcardContainer, adInfo.getPosId(), position);
            if (webEndCard.bindAdInfo(adInfo)) {
                nativeEndCard.load();
                activeEndCard = webEndCard;
            } else {
                webEndCard.release();
                webEndCard = null;
                activeEndCard = nativeEndCard;
            }
        } else {
            activeEndCard = nativeEndCard;
        }

        activeEndCard.load();
        // The callback goes to the active card only; the native fallback receives it in
        // onRenderFailed.
        activeEndCard.setCallback(endCardListener);
    }

    /**
     * Both buttons ignore rapid taps. Close leaves at once once the reward is earned, and
     * otherwise shows the exit dialog and pauses.
     */
    private void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }

                    if (rewardLeftSeconds <= 0) {
                        exitWithSkip();
                    } else {
                        showExitDialog();
                        pauseVideo();
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
        
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }

                    toggleVolume(volumeMode);
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
    }

    /**
     * Keeps the requested duration only when it is above zero and below the video's whole seconds;
     * otherwise it uses the whole video. With a 15000 ms video, 10 stays 10, while 0, 15 or 20
     * become 15.
     */
    private void computeRewardDuration() {
        if (rewardDuration > 0 && rewardDuration < (int) (videoLengthMs / 1000)) {
            // rewardDuration 符合要求
        } else {
            rewardDuration = (int) (videoLengthMs / 1000);
        }
        rewardLeftSeconds = rewardDuration;
    }

    /**
     * The view is created once with the application context and added full size, centered in its
     * container. The player listener is set again on every call.
     */
    private void initVideoView() {
        if (videoView == null) {
            videoView = new KlevinAdTextureVideoView(getApplicationContext());
            videoView.setAdInfo(adInfo);
            videoView.setReportModule("EncourageAD");
            if (adInfo != null && adInfo.getVideoInfo() != null) {
                AdVideoInfo videoInfo = adInfo.getVideoInfo();
                videoView.setVideoSize(videoInfo.getWidth(), videoInfo.getHeight());
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoContainer.addView(videoView, params);
        }
        videoView.setMediaPlayerListener(new MediaPlayerListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onResumed() {
            }

            @Override
            public void onStopped() {
            }

            // May run more than once, for example after a local retry. Each run hides loading, may
            // start the progress timer and applies the volume; only the first records the duration
            // and fires onAdShow.
            @Override
            public void onPrepared() {
                KlevinLog.verbose(TAG, "视频加载完成，是否在线播放=" + playingOnline);
                loadingView.setVisibility(View.GONE);
                startProgressTimer();
                setVolumeMode(volumeMode);

                if (!videoPrepared) {
                    videoDurationMs = videoView.getDuration();
                    KlevinLog.verbose(TAG, "first OnPreparedListener, video length=" + videoDurationMs);
                    // 第一次视频加载完成 && 广告曝光
                    onAdShow();
                }
                videoPrepared = true;
                showPopupIfNeeded();
            }

            // Steps in order: mark completion, stop the progress timer, forward, grant the reward,
            // stop the countdown, zero rewardLeftSeconds so close exits directly, and show the end
            // card.
            @Override
            public void onVideoComplete() {
                videoCompleted = true;
                cancelProgressTimer();
                RewardAdActivity.this.onVideoComplete();
                grantReward();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                rewardLeftSeconds = 0;
                showEndCard();
            }

            // Reports the failure with the player codes and the time since start, then stops stall
            // sampling before trying recovery.
            @Override
            public void onVideoError(int what, int extra) {
                KlevinLog.error(TAG, "视频载入失败，边下边播=" + playingOnline);
                AdEventReporter.reportTimed(
                    "EncourageAD",
                    adInfo.getRequestId(),
                    "play_media_fail",
                    -1,
                    "what=" + what + " extra=" + extra,
                    playingOnline ? "online" : "local",
                    0,
                    "",
                    "error",
                    position,
                    (int) (System.currentTimeMillis() - playStartTime));

                cancelProgressTimer();
                handlePlayError();
            }
        });
        videoView.setOnInfoListener(new MediaInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // 3: 首帧渲染
                if (what == 3) {
                    if (firstFrameReported) {
                        return;
                    }

                    // Time from the start of playback to the first rendered frame, in ms.
                    final int cost = (int) (System.currentTimeMillis() - firstFrameStart);
                    // The cover is hidden on the UI thread because this callback is not assumed to
                    // run there.
                    UiThreadHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                coverImage.setVisibility(View.GONE);
                            } catch (Throwable t) {
                                KlevinManager.reportException(t);
                            }
                        }
                    });
                    KlevinLog.debug(TAG, "play report first frame duration: " + cost);
                    AdEventReporter.reportTimed(
                            "EncourageAD",
                            adInfo.getRequestId(),
                            "first_frame",
                            0,
                            "",
                            "",
                            0,
                            "",
                            "success",
                            adInfo.getPosition(),
                            cost
                    );
                    firstFrameReported = true;
                }
            }
        });
    }

    /**
     * Portrait orientation for template 102 and sensor landscape for all others. It then looks up
     * the views, creates the toolbar widget, sets the sound icon to match volumeMode, and wires
     * the clicks, the end card and the close receiver.
     */
    private void initViews() {
        if (templateType == 102L) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        toolbar = (RelativeLayout) findViewById(R.id.klevin_reward_toolbar);
        countdownView = (TextView) findViewById(R.id.klevin_tv_countdown);
        tipView = (TextView) findViewById(R.id.klevin_tv_tip);
        coverImage = (ImageView) findViewById(R.id.klevin_iv_image_bg);
        soundButton = (ImageView) findViewById(R.id.klevin_iv_sound);
        closeButton = (ImageView) findViewById(R.id.klevin_ad_iv_close);
        videoContainer = (FrameLayout) findViewById(R.id.klevin_vv_video_container);
        loadingView = findViewById(R.id.klevin_bar_loading);
        rootLayout = (RelativeLayout) findViewById(R.id.klevin_rl_reward_ad_root);

        toolbarWidget = new RewardToolbar(rootLayout, adInfo, this);

        if (volumeMode == 0) {
            soundButton.setImageResource(R.mipmap.klevin_mute_on);
        } else {
            soundButton.setImageResource(R.mipmap.klevin_mute_off);
        }

        bindClickListeners();
        initEndCard();
        registerCloseReceiver();
    }

    /**
     * False when no end card exists.
     */
    private boolean isEndCardShowing() {
        return activeEndCard != null && activeEndCard.isShowing();
    }

    /**
     * Uses the local file only when a URL exists and the file is available; otherwise it hands the
     * view and the URL to OnlinePlayer, if that service is present, and marks the playback as
     * online.
     */
    private void startVideoPlayback() {
        videoContainer.setVisibility(View.VISIBLE);
        initVideoView();
        soundButton.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(videoUrl) && FileUtils.isFileAvailable(adInfo.getCreativeLocalFile())) {
            // 播放本地文件
            videoView.setDataSource(adInfo.getCreativeLocalFile());
            playingOnline = false;
        } else {
            OnlinePlayer onlinePlayer = ServiceRouter.getInstance().get(OnlinePlayer.class);
            if (onlinePlayer != null) {
                onlinePlayer.play(videoView, videoUrl);
                videoView.setPlayOnline(true);
                playingOnline = true;
            }
        }
        KlevinLog.verbose(TAG, "视频在线播放地址：" + videoUrl);
        videoView.start();

        // Taken just after start; the first-frame cost and later timed reports measure from these
        // timestamps.
        firstFrameStart = System.currentTimeMillis();

        AdEventReporter.reportTimed(
                "EncourageAD",
                adInfo != null ? adInfo.getRequestId() : "",
                "play_media_start",
                0,
                "",
                playingOnline ? "online" : "local",
                0,
                "",
                "start",
                position,
                0);
        playStartTime = System.currentTimeMillis();
    }

    /**
     * The player is paused only when it has not errored or completed, but the countdown is always
     * cancelled, so the reward clock stops with the video.
     */
    private void pauseVideo() {
        if (!adErrored && videoView != null && !videoCompleted) {
            KlevinLog.debug(TAG, "pauseVideo");
            videoView.pause();
        }

        cancelCountDown();
    }

    /**
     * Clears playingOnline first so later reports and stall checks treat playback as local. The
     * retry report itself is labelled "online" and timed from the original start.
     */
    private void retryLocalPlayback() {
        KlevinLog.verbose(TAG, "在线播放使用本地视频文件本地重试播放");
        playingOnline = false;
        videoView.setDataSource(adInfo.getCreativeLocalFile());
        videoView.start();

        AdEventReporter.reportTimed(
                "EncourageAD",
                adInfo.getRequestId(),
                "play_media_retry",
                0,
                "",
                "online",
                0,
                "",
                "start",
                position,
                (int) (System.currentTimeMillis() - playStartTime));
    }

    private void setVolumeMode(int volumeMode) {
        updateVolume(volumeMode);
    }

    /**
     * 0 mutes and 1 unmutes; any other value and a missing view are ignored.
     */
    private void updateVolume(int volumeMode) {
        try {
            if (null != videoView) {
                if (volumeMode == 0) {
                    videoView.mute();
                } else if (volumeMode == 1) {
                    videoView.unmute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            KlevinLog.error(TAG, "updateVolume：" + e.getMessage());
        }
    }

    /**
     * Flips the mode and sets the icon to the new state: muted shows klevin_mute_on, and unmuted
     * shows klevin_mute_off.
     */
    private void toggleVolume(int currentMode) {
        try {
            KlevinLog.verbose(TAG, "set volume:" + currentMode);
            if (currentMode == 0) {
                soundButton.setImageResource(R.mipmap.klevin_mute_off);
                volumeMode = 1;
                updateVolume(1);
            } else {
                soundButton.setImageResource(R.mipmap.klevin_mute_on);
                volumeMode = 0;
                updateVolume(0);
            }
            KlevinLog.verbose(TAG, "next volume " + volumeMode);
        } catch (Exception e) {
            e.printStackTrace();
            KlevinLog.error(TAG, "updateVolume：" + e.getMessage());
        }
    }

    /**
     * Runs once until cancelled. Ticks come every second and update the countdown text, the reward
     * tip, the close button and playedMs.
     */
    private void startCountDown(long duration) {
        if (countDownStarted) {
            return;
        }

        int secondsToShowClose = getSkipSeconds(videoLengthMs);
        KlevinLog.verbose(TAG, "duration=" + videoLengthMs + ", skip=" + secondsToShowClose);

        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onFinish() {
                // Marks completion and shows the close button, then grants the reward if it is
                // still owed.
                KlevinLog.verbose(TAG, "onFinish");
                videoCompleted = true;
                countdownView.setText("0");
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setClickable(true);
                playedMs = (int) videoLengthMs;
                if (rewardLeftSeconds > 0) {
                    grantReward();
                    rewardLeftSeconds = 0;
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division: 9400 becomes 9400 and then 9 seconds.
                remainingSeconds = (int) millisUntilFinished / 1000;
                KlevinLog.verbose(TAG, "onTick:" + remainingSeconds);
                countdownView.setText(String.valueOf(remainingSeconds));
                // Reward seconds minus seconds already watched: with a 10-second reward, a
                // 15-second video and 9 seconds left, 10 - (15 - 9) = 4 seconds remain.
                rewardLeftSeconds = rewardDuration - ((int) (videoLengthMs / 1000) - remainingSeconds);
                if (rewardLeftSeconds > 0) {
                    tipView.setText("再观看 " + rewardLeftSeconds + " 秒可获得奖励");
                } else {
                    grantReward();
                }
                // The close button appears only on the tick whose whole seconds left equal the
                // skip threshold.
                if (remainingSeconds == secondsToShowClose) {
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.setClickable(true);
                }
                playedMs = (int) (videoLengthMs - millisUntilFinished);
            }
        };
        countDownTimer.start();

        countDownStarted = true;
    }

    @Override
    protected void onCutoutChanged(final boolean hasCutout) {
        if (!hasCutout || toolbar == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();

        int safeInset = ScreenUtils.getStatusBarHeight(this);
        if (templateType == 102L) {
            layoutParams.topMargin = safeInset;
        } else {
            layoutParams.leftMargin = safeInset;
            layoutParams.rightMargin = safeInset;
        }
        toolbar.setLayoutParams(layoutParams);
    }

    /**
     * Returns the seconds-left value at which the close button appears. With 15000 ms and
     * skip_show_time 5, it gives 15 - 5 - 1 = 9, about six seconds in; without remote config it
     * gives 14.
     */
    private int getSkipSeconds(long duration) {
        RemoteConfig remoteConfig = ServiceRouter.getInstance().get(RemoteConfig.class);
        int skipShowTime = 0;
        if (remoteConfig != null) {
            skipShowTime = remoteConfig.getInt("skip_show_time", adInfo.getTemplate());
        }
        return (int) (duration / 1000) - skipShowTime - 1;
    }

    /**
     * Shows the loading view after two or more stalled samples in a row, about two seconds without
     * progress. It posts to the UI thread only when the visibility has to change.
     */
    private void updateLoading(boolean countRepeat) {
        if (countRepeat) {
            stallCount++;
        } else {
            stallCount = 0;
        }
        boolean wasVisible = loadingView.getVisibility() == View.VISIBLE;
        final boolean visible = stallCount >= 2;
        if (visible != wasVisible) {
            UiThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    } catch (Throwable t) {
                        KlevinManager.reportException(t);
                    }
                }
            });
        }
    }

    /**
     * Render results count only when they come from the current web card; native card results and
     * stale cards are ignored.
     */
    private class EndCardListener implements EndCard.Callback {

        @Override
        public void onRenderSuccess(EndCard endCard) {
            if (webEndCard == null || endCard != webEndCard) {
                return;
            }

            nativeEndCard.setCallback(null);
            nativeEndCard.load();
            nativeEndCard.release();
            nativeEndCard = null;
            KlevinLog.info(TAG, "web endcard render success, hide native endcard");
        }

        @Override
        public void onRenderFailed(EndCard endCard, int code, String message) {
            if (webEndCard == null || endCard != webEndCard) {
                return;
            }

            webEndCard.load();
            webEndCard.release();
            webEndCard = null;

            if (nativeEndCard != null) {
                nativeEndCard.setCallback(endCardListener);
                activeEndCard = nativeEndCard;
                KlevinLog.info(TAG, "web endcard render failed, use native endcard");
            }
        }

        @Override
        public void onClick() {
            parseAdInfo();
        }

        @Override
        public void onClose() {

        }
    }

    /**
     * Tracks a playback event under the {PLAY_EVENT_TYPE} key.
     */
    private void trackPlayEvent(String event){
        Map<String, Object> eventData = new HashMap<>(1);
        eventData.put("{PLAY_EVENT_TYPE}", event);
        adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_PLAY, eventData);
    }
}
