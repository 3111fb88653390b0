/*
 * Shows a full-screen splash ad built from an AdInfo. The constructor reads the request size and
 * remote config, inflates the layout, and wires either a tap-to-open bar or a swipe-up gesture.
 * Attaching to a window shows the image or video creative, starts the skip countdown and begins
 * polling visibility. The first poll that finds the view visible reports the impression and starts
 * an AdShowTracker; later checks stop that tracker once the view is hidden. Clicks, skips, errors,
 * video quartiles and download starts become tracking events, every listener callback is reposted
 * to the UI thread, and destroy must be called to release the player, timers, receiver and
 * download listener.
 */
package com.tencent.klevin.ads.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.R;
import com.tencent.klevin.ads.ad.AdRequest;
import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.base.router.ServiceRouter;
import com.tencent.klevin.base.videoplayer.listener.MediaPlayerListener;
import com.tencent.klevin.config.RemoteConfig;
import com.tencent.klevin.core.click.AdClickHandler;
import com.tencent.klevin.core.error.AdErrorCode;
import com.tencent.klevin.download.apkdownloader.ApkDownloadListener;
import com.tencent.klevin.download.apkdownloader.ApkDownloader;
import com.tencent.klevin.download.apkdownloader.ApkTask;
import com.tencent.klevin.download.apkdownloader.ApkTaskState;
import com.tencent.klevin.listener.AdListener;
import com.tencent.klevin.component.image.CacheControl;
import com.tencent.klevin.component.image.ImageCallback;
import com.tencent.klevin.component.image.ImageLoader;
import com.tencent.klevin.component.image.ImageRequest;
import com.tencent.klevin.component.report.AdEventReporter;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;
import com.tencent.klevin.utils.AdShowTracker;
import com.tencent.klevin.utils.BroadcastHelper;
import com.tencent.klevin.utils.ClickThrottle;
import com.tencent.klevin.utils.DeviceUtils;
import com.tencent.klevin.utils.DisplayUtils;
import com.tencent.klevin.utils.UiThreadHelper;
import com.tencent.klevin.utils.ViewExposureUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements SplashAd.SplashAdListener so internal events use the same callback names. Each
 * override forwards to mListener on the UI thread instead of acting on the view.
 */
public class SplashAdView extends RelativeLayout implements SplashAd.SplashAdListener {

    final String TAG = "KLEVINSDK_SplashAdView";

    /**
     * Set only by hideSkipView. When true, onDetachedFromWindow sends an extra skip tracking event
     * and a splash_close report.
     */
    private boolean skipped;

    /**
     * Countdown length in milliseconds. loadSkipTime replaces it with remote seconds times 1000,
     * so a value of 5 becomes 5000.
     */
    private long skipTime = 3000;
    private TextView countdownText;
    private ImageView imageView;
    private FixedTextureVideoView videoView;
    private FrameLayout videoContainer;
    private AdInfo splashAdInfo;
    private Context ctx;
    /**
     * Despite the name, true makes updateVolume mute the player and show the mute_on icon. The
     * field starts true, so video starts muted.
     */
    private boolean volumeOn = true;
    /**
     * Set by closeAd. Only scheduleSkip reads it, so a timer finish or video completion after a
     * close does not run the auto-skip report again.
     */
    private boolean isAdClose = false;
    private LinearLayout complianceLayout;
    private LinearLayout slideHintLayout;
    private ImageView soundButton;
    /**
     * 0 selects the tap-on-compliance-bar mode; any other value selects swipe-up. It is read from
     * remote config in inflateViews, which must run before bindClickListeners.
     */
    private int clickType;
    private TextView complianceText;
    private ImageView slideIcon;
    private SplashAd.SplashAdListener mListener;
    private CountDownTimer mCountDownTimer;
    /**
     * Number of quartile events already reported, from 0 to 3. The progress runnable stops
     * rescheduling once it reaches 3.
     */
    private int mPlayStep = 0;
    private BroadcastReceiver closeReceiver;
    private ImageView signIcon;
    /**
     * Set on video completion so a later user skip reports 0 remaining time.
     */
    private boolean videoCompleted = false;
    /**
     * True when the screen height differs from the requested height. It is passed to the video
     * view and enlarges the hint and sign margins in adjustBottomMargin.
     */
    private boolean scaleVideo;
    /**
     * Limits the play-start event and the quartile runnable to the first onPrepared callback.
     */
    private boolean playStarted = false;

    /**
     * Stays 0 unless the request is a SplashAdRequest. showImage resizes only when both dimensions
     * are nonzero.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Delay in milliseconds between visibility polls. Remote config replaces the 200 default when
     * available.
     */
    private long exposureInterval = 200;
    protected Sspservice.Position position;
    /**
     * Minimum visible-area value passed to the visibility test. Negative remote values are clamped
     * to 0.
     */
    private int exposureAreaProp = 0;
    /**
     * Starts as a percentage and is divided by 100 at the end of init, so the default 90 becomes
     * 0.9.
     */
    private double exposureAlphaProp = 90d;

    /**
     * The order matters: init stores splashAdInfo, which inflateViews reads for the template.
     * inflateViews then sets the views and clickType that bindClickListeners uses.
     */
    public SplashAdView(Context context, AdInfo adInfo, AdRequest adRequest) {
        super(context);

        this.ctx = context;
        init(adInfo, adRequest);
        inflateViews();
        bindClickListeners();
    }

    /**
     * Runs after an impression and whenever the view is hidden or detached. If the view no longer
     * passes the visibility test, it stops the tracker with the current video position and drops
     * any pending check. It does not repost itself.
     */
    private void checkExposure() {
        boolean isVisible = ViewExposureUtils.isViewVisible(ctx, this, exposureAreaProp, exposureAlphaProp, true);
        if (!isVisible) {
            mTracker.report(0, getVideoPlayDuration());
            cancelExposureCheck();
        }
    }

    private void cancelExposureCheck() {
        UiThreadHelper.removeCallbacks(exposureCheckRunnable);
    }

    /**
     * Started in reportExposure and stopped in checkExposure. It is created once per view in init.
     */
    protected AdShowTracker mTracker;

    /**
     * Besides marking the ad as skipped, hiding the countdown disables auto-close: the timer's
     * onFinish only schedules the skip while countdownText is VISIBLE.
     */
    public void hideSkipView() {
        skipped = true;
        if (countdownText != null) {
            countdownText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns without action when no click has yet created the receiver.
     */
    private void unregisterCloseReceiver() {
        if (closeReceiver == null) {
            return;
        }
        BroadcastHelper.getInstance(ctx).unregister(closeReceiver);
    }

    /**
     * Registers the download listener here so a download of this ad's URL started from a click is
     * tracked; destroy removes it again.
     */
    private void init(AdInfo adInfo, AdRequest adRequest) {
        this.splashAdInfo = adInfo;
        ApkDownloader downloader = ServiceRouter.getInstance().getService(ApkDownloader.class);
        if (downloader != null) {
            downloader.addListener(apkDownloadListener);
        }
        // Only a SplashAdRequest carries a width and height. Any other request leaves both at 0.
        if (adRequest != null && adRequest instanceof SplashAdRequest) {
            SplashAdRequest request = (SplashAdRequest) adRequest;
            videoWidth = request.getWidth();
            videoHeight = request.getHeight();
        }
        mTracker = new AdShowTracker(splashAdInfo);
        position = new Sspservice.Position();


        position.adCount = 1;

        // Without ad info the position keeps its default posId.
        if(splashAdInfo != null) {
            position.posId = splashAdInfo.getPosId();
        }
        // With no requested size, videoHeight is 0, so this is true on every real screen. For
        // example, a 2340-pixel screen with a 1920 request also gives true.
        scaleVideo = DeviceUtils.getScreenHeight(ctx) != videoHeight;

        // Each setting is looked up per creative template, so image and video ads can get
        // different thresholds.
        RemoteConfig config = ServiceRouter.getInstance().getService(RemoteConfig.class);
        if(config != null) {
            exposureInterval = config.getLong("ad_exposure_interval");
            exposureAreaProp = config.getInt("exposure_area_prop", splashAdInfo.getTemplate());
            exposureAlphaProp = config.getInt("exposure_alpha_prop", splashAdInfo.getTemplate());
            // Negative remote values fall back to defaults: area to 0, alpha to 90, before the
            // percentage conversion below.
            exposureAreaProp = exposureAreaProp < 0 ? 0 : exposureAreaProp;
            exposureAlphaProp = exposureAlphaProp < 0 ? 90d : exposureAlphaProp;
        }
        // Applied whether or not config was available. For example, 90 becomes 0.9 and 75 becomes
        // 0.75.
        exposureAlphaProp /= 100d;
    }

    private void startCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Ticks once per second over skipTime. The timer is cancelled by releaseResources and
        // destroy.
        mCountDownTimer = new CountDownTimer(skipTime, 1000) {
            @Override
            public void onFinish() {
                KlevinLog.debug(TAG, "timer onFinish");
                // The final label drops the number. The ad closes by itself only if the countdown
                // is still shown, not after hideSkipView.
                countdownText.setText("跳过");
                if (countdownText.getVisibility() == VISIBLE) {
                    scheduleSkip();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The label rounds up. With skipTime 5000, the first tick sees about 4990 ms, so
                // diff is 4 and the label shows 5; the last tick near 990 ms shows 1.
                long diff = millisUntilFinished / 1000;
                KlevinLog.debug(TAG, "onTick:" + diff);
                String remainTime = String.valueOf(diff + 1);
                countdownText.setText("跳过 " + remainTime);
            }
        }.start();
    }

    /**
     * Does nothing unless scaleVideo is set. It then lifts the hint 35 dp and the sign icon 10 dp
     * from the bottom, handling either parent params type.
     */
    private void adjustBottomMargin(LinearLayout linearLayout) {
        if (linearLayout == null) {
            return;
        }
        if (scaleVideo) {
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).bottomMargin = DisplayUtils.dp2px(ctx, 35);
            } else if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).bottomMargin = DisplayUtils.dp2px(ctx, 35);
            }
            // signIcon must already be found. inflateViews looks it up before calling this method.
            ViewGroup.LayoutParams signParams = signIcon.getLayoutParams();
            if (signParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) signParams).bottomMargin = DisplayUtils.dp2px(ctx, 10);
            }
        }
    }

    /**
     * Full teardown for the host to call once the ad is finished. After it, videoView is null and
     * the container is empty.
     */
    public void destroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Drops pending runnables posted through UiThreadHelper, such as the exposure poll, the
        // exposure check and the auto-skip.
        UiThreadHelper.removeCallbacksAndMessages(null);
        if (videoView != null) {
            // progressRunnable is posted on the video view itself, so it must be removed there
            // before the view is released.
            videoView.removeCallbacks(progressRunnable);
            videoView.setMediaPlayerListener(null);
            videoView.stop();
            videoView.release();
            videoView = null;
            videoContainer.removeAllViews();
        }
        unregisterCloseReceiver();
        ApkDownloader downloader = ServiceRouter.getInstance().getService(ApkDownloader.class);
        if (downloader != null) {
            downloader.removeListener(apkDownloadListener);
        }
        KlevinLog.debug(TAG, "广告关闭");
    }

    /**
     * Does nothing for an expired ad. Otherwise it fires the impression tracking with the view
     * size, starts the tracker, whose updates push the current video position, reports
     * show_success and tells the listener.
     */
    protected void reportExposure(int w, int h) {
        if (isExpired()) {
            KlevinLog.warn(TAG, "doReportExposureEvent, expire");
            return;
        }
        Map<String, Object> vars = new HashMap<>(4);
        vars.put("{IMP_EVENT_TYPE}", "ad_imp");
        vars.put("{AD_WIDTH}", w);
        vars.put("{AD_HEIGHT}", h);
        splashAdInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_IMP, vars);

        mTracker.startTracking(0, new AdShowTracker.ExposureCallback() {
            @Override
            public void onExposed() {
                mTracker.setPlayedMs(getVideoPlayDuration());
            }
        });
        /**上报展示成功信息*/
        AdEventReporter.report("NewSplashAD", splashAdInfo.getRequestId(), "show_success", 0, "", "", 0, "", "success", position, 0);
        // Called directly, not reposted, because this runs from the exposure poll on the UI
        // thread.
        AdListener adListener = mListener;
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    /**
     * A null ad counts as not expired.
     */
    private boolean isExpired() {
        return splashAdInfo != null && splashAdInfo.isExpire();
    }

    /**
     * Used when a landing page opens or closes. It stops the countdown, any pending auto-skip and
     * the video, but leaves the player and listeners for destroy.
     */
    private void releaseResources() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        UiThreadHelper.removeCallbacks(skipAdRunnable);
        if (videoView != null) {
            videoView.stop();
        }
    }


    /**
     * Loads the local creative file and bypasses the image cache. When a request size is known, it
     * resizes the image and crops from the top.
     */
    private void showImage() {
        imageView.setVisibility(View.VISIBLE);

        KlevinLog.debug(TAG, "图片地址：" + splashAdInfo.getCreativeLocalFile());
        ImageRequest request = ImageLoader.getInstance().load(new File(splashAdInfo.getCreativeLocalFile())).cachePolicy(CacheControl.NO_CACHE, CacheControl.NO_STORE);
        if (videoHeight != 0 && videoWidth != 0) {
            request = request.resize(videoWidth, videoHeight).cropGravity(Gravity.TOP);
        }
        request.into(imageView, new ImageCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                // Cancels the pending impression poll so an image that failed to render is never
                // reported as shown.
                cancelExposure();
                AdEventReporter.report("NewSplashAD", splashAdInfo.getRequestId(), "show_pic_error", AdErrorCode.AD_IMG_SHOW_ERROR.code, e.getMessage(), "", 0, "", "error", position, 0);
            }
        });
    }

    /**
     * The player must exist before the data source is set. start leads to onPrepared, which
     * applies volume, size and progress tracking.
     */
    private void showVideo() {
        videoContainer.setVisibility(View.VISIBLE);
        initVideoPlayer();
        soundButton.setVisibility(View.VISIBLE);
        String url = "file://" + splashAdInfo.getCreativeLocalFile();
        KlevinLog.debug(TAG, "视频播放地址：" + url);
        videoView.setDataSource(Uri.parse(url));
        videoView.start();
    }

    /**
     * Keeps repeated attach or visibility events from starting a second polling chain.
     * cancelExposure clears it.
     */
    private boolean exposureScheduled;

    private void scheduleExposure() {
        if (exposureScheduled) {
            return;
        }
        exposureScheduled = true;
        // exposureRunnable then keeps reposting itself until reportExposureIfVisible or
        // cancelExposure stops it.
        UiThreadHelper.postDelayed(exposureRunnable, exposureInterval);
    }

    private void cancelExposure() {
        UiThreadHelper.removeCallbacks(exposureRunnable);
        exposureScheduled = false;
    }

    /**
     * Created once, on the first click. A landing-page close broadcast makes the host see
     * onAdDetailClosed(1) and then onAdClosed.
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
                    onAdClosed();
                } catch (Throwable ignore) {
                    KlevinManager.reportException(ignore);
                }
            }
        };
        BroadcastHelper.getInstance(ctx).register(closeReceiver, new IntentFilter("com.tencent.klevin.ads.view.LandingPageActivity.ACTION_CLOSE"));
    }

    @Override
    public void onAdClick() {
        // Only the listener call is moved to the UI thread. The tracking and report below run at
        // once on the calling thread.
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mListener != null) {
                        mListener.onAdClick();
                    }
                } catch (Throwable ignore) {
                    KlevinManager.reportException(ignore);
                }
            }
        });
        try {
            Map<String, Object> vars = new HashMap<>(2);
            String event_type;
            // A tap bar reports ad_click, and any other clickType reports swipeup.
            if (clickType == 0) {
                KlevinLog.info(TAG, "ad click");
                event_type = "ad_click";
                vars.put("{CLICK_EVENT_TYPE}", event_type);
            } else {
                KlevinLog.info(TAG, "ad swipe up");
                event_type = "swipeup";
                vars.put("{CLICK_EVENT_TYPE}", event_type);
            }
            splashAdInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_CLICK, vars);
            /**上报点击事件*/


           AdEventReporter.report("NewSplashAD", splashAdInfo.getRequestId(), "click_ad", 0, "", "", 0, "", "success", position, 0);
        } catch (Exception e) {
            // Tracking failures are logged, not rethrown, so they cannot stop handleClick from
            // opening the ad.
            KlevinLog.error(TAG, "ad click:" + e.getMessage());
        }
    }


    private void setupSwipeUp() {
        // A one-element array lets the anonymous listener keep the down position between events.
        final float[] startTouchY = new float[1];

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTouchY[0] = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endTouchY = event.getY();
                        float diff = startTouchY[0] - endTouchY;

                        // Y grows downward, so a positive diff means an upward swipe. For example,
                        // down at 900 and up at 820 gives 80 and counts as a click, while up at
                        // 850 gives 50 and is ignored.
                        if (diff > 60) {
                            handleClick();
                        }
                        break;
                    default:
                        break;
                }
                // Consuming every event keeps ACTION_UP coming to this listener after ACTION_DOWN.
                return true;
            }
        });
    }

    private void handleClick() {
        // The receiver is registered before the click is handed off, so a close broadcast from the
        // landing page cannot arrive before anything listens for it.
        registerCloseReceiver();
        onAdClick();
        // onOpen only pauses the ad. onClose also closes it, so the host is told once the landing
        // page returns.
        AdClickHandler.handleClick(splashAdInfo, null, new AdClickHandler.AdClickCallback() {
            @Override
            public void onOpen() {
                releaseResources();
            }

            @Override
            public void onClose() {
                releaseResources();
                onAdClosed();
            }
        });
    }

    @Override
    public void onAdClosed() {
        KlevinLog.info(TAG, "ad closed");
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mListener != null) {
                        mListener.onAdClosed();
                    }
                } catch (Throwable ignore) {
                    KlevinManager.reportException(ignore);
                }
            }
        });
    }

    @Override
    public void onAdDetailClosed(final int interactionType) {
        KlevinLog.info(TAG, "adDetail closed, interaction type : " + interactionType);
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mListener != null) {
                        mListener.onAdDetailClosed(interactionType);
                    }
                } catch (Throwable ignore) {
                    KlevinManager.reportException(ignore);
                }
            }
        });
    }

    private void loadSkipTime() {
        RemoteConfig config = ServiceRouter.getInstance().getService(RemoteConfig.class);
        if (config != null) {
            // The multiplication is done in long arithmetic. For example, a remote value of 5
            // becomes 5000 ms.
            skipTime = config.getInt("splash_skip_time", splashAdInfo.getTemplate()) * 1000L;
        }
    }

    private void showCreative() {
        // Template 100 shows an image and 101 shows a video. Any other value reports a parse error
        // and closes the ad, yet the countdown below still starts in every branch.
        if (100 == splashAdInfo.getTemplate()) {
            showImage();
        } else if (101 == splashAdInfo.getTemplate()) {
            showVideo();
        } else {
            KlevinLog.error(TAG, "template is err:" + splashAdInfo.getTemplate());
            onAdError(AdErrorCode.AD_REQUEST_PARSEDATA_FAIL.code, AdErrorCode.AD_REQUEST_PARSEDATA_FAIL.message);
        }
        loadSkipTime();
        startCountDown();
    }

    private void bindClickListeners() {
        if (clickType == 0) {
            complianceLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Ignores a tap that ClickThrottle judges too soon after the previous one.
                        if (ClickThrottle.isFastClick()) {
                            return;
                        }
                        handleClick();
                        // Hidden after the click so the bar cannot be tapped again while the
                        // landing page is open.
                        complianceLayout.setVisibility(GONE);
                    } catch (Throwable ignore) {
                        KlevinManager.reportException(ignore);
                    }
                }
            });
        } else {
            // The swipe mode puts the touch listener on the whole view and starts the hint
            // animation; it never touches complianceLayout, which stays unset in this mode.
            setupSwipeUp();
            startSlideAnimation();
        }

        countdownText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    onAdSkip();
                } catch (Throwable ignore) {
                    KlevinManager.reportException(ignore);
                }
            }
        });
        soundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    // Flips the flag, then updateVolume applies it to both the icon and the
                    // player.
                    volumeOn = !volumeOn;
                    updateVolume();
                } catch (Throwable ignore) {
                    KlevinManager.reportException(ignore);
                }
            }
        });
    }

    /**
     * Called from onPrepared as well, so the initial muted state is applied only once the player
     * is ready.
     */
    private void updateVolume() {
        try {
            if (volumeOn) {
                soundButton.setImageResource(R.mipmap.klevin_mute_on);
                if (videoView != null) {
                    videoView.mute();
                }
            } else {
                soundButton.setImageResource(R.mipmap.klevin_mute_off);
                if (videoView != null) {
                    videoView.unmute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            KlevinLog.error(TAG, "updateVolume：" + e.getMessage());
        }
    }

    private void startSlideAnimation() {
        float curTranslationX = slideIcon.getX();
        float curTranslationY = slideIcon.getY();
        float tranY = 12;
        // With these arguments the icon's X offset stays fixed while its Y offset moves 12 pixels
        // upward. It reverses every 400 ms and repeats forever.
        TranslateAnimation animation = new TranslateAnimation(curTranslationX, curTranslationX, curTranslationY, curTranslationY - tranY);
        animation.setDuration(400);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        slideIcon.startAnimation(animation);
    }

    private void initVideoPlayer() {
        if (videoView == null) {
            // Created once and reused. The width wraps its content and the height matches the
            // container.
            videoView = new FixedTextureVideoView(getContext(), scaleVideo);
            videoContainer.addView(videoView, new FrameLayout.LayoutParams(-2, -1));
        }

        videoView.setMediaPlayerListener(new MediaPlayerListener() {

            @Override
            public void onPrepared() {
                KlevinLog.debug(TAG, "onPrepared");
                updateVolume();
                // Uses the requested size, which is 0 by 0 when the request gave no size.
                videoView.setFixedSize(videoWidth, videoHeight);
                videoView.invalidate();
                if (!playStarted) {
                    trackPlayEvent("ad_apk_play_start");
                    // The chain checks every quarter of the duration in wall-clock time. For a
                    // 20000 ms video it fires at about 5, 10 and 15 s for the quarter, half and
                    // three-quarter events. If the video is not playing when it runs, it returns
                    // without reposting, and the chain ends.
                    progressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (videoView == null) {
                                    return;
                                }
                                KlevinLog.debug(TAG, "run: getCurrentPosition = " + videoView.getCurrentPosition());
                                if (!videoView.isPlaying() || mPlayStep >= 3) {
                                    return;
                                }

                                switch (mPlayStep) {
                                    case 0:
                                        trackPlayEvent("ad_apk_play_one_quarter");
                                        break;
                                    case 1:
                                        trackPlayEvent("ad_apk_play_one_half");
                                        break;
                                    case 2:
                                        trackPlayEvent("ad_apk_play_three_quarter");
                                        break;
                                    default:
                                        break;
                                }
                                mPlayStep++;
                                videoView.postDelayed(this, videoView.getDuration() / 4);
                            } catch (Throwable ignore) {
                                KlevinManager.reportException(ignore);
                            }
                        }
                    };
                    videoView.postDelayed(progressRunnable, videoView.getDuration() / 4);
                }
                playStarted = true;
            }

            @Override
            public void onVideoComplete() {
                KlevinLog.info(TAG, "视频播放完毕->上报");
                trackPlayEvent("ad_apk_play_complete");
                videoCompleted = true;
                // Finishing the video closes the ad through the auto-skip path, even before the
                // countdown ends.
                scheduleSkip();
                videoView.removeCallbacks(progressRunnable);
            }

            @Override
            public void onVideoError(int what, int extra) {
                // Stops the impression poll, then reports the error, which also closes the ad.
                cancelExposure();
                KlevinLog.info(TAG, "视频广告载入失败");
                onAdError(AdErrorCode.AD_VIDEO_PLAY_ERROR.code, AdErrorCode.AD_VIDEO_PLAY_ERROR.message);
            }

            @Override
            public void onResumed() {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onStarted() {

            }
        });
    }

    private void trackPlayEvent(String eventType) {
        //进度上报
        Map<String, Object> vars = new HashMap<>(1);
        vars.put("{PLAY_EVENT_TYPE}", eventType);
        // The single variable carries the play event name given by the caller.
        splashAdInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_PLAY, vars);
    }

    private void inflateViews() {
        // Inflates straight into this layout, so the found views are children of the ad view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.klevin_splash_activity_ad_splash, this);
        countdownText = rootView.findViewById(R.id.klevin_tv_countdown);
        imageView = rootView.findViewById(R.id.klevin_iv_image_ad);
        soundButton = rootView.findViewById(R.id.klevin_iv_sound);
        videoContainer = rootView.findViewById(R.id.klevin_vv_videoview_container);
        signIcon = rootView.findViewById(R.id.klevin_tv_sign);
        long template = splashAdInfo.getTemplate();
        String textStr = "点击跳转至详情页 >";
        RemoteConfig remoteConfig = ServiceRouter.getInstance().getService(RemoteConfig.class);
        // With config available, both the click mode and the hint text come from it per template.
        // Otherwise clickType stays 0 and the default text is used.
        if (remoteConfig != null) {
            clickType = remoteConfig.getInt("click_type", template);
            textStr = remoteConfig.getString("click_info_text", template);
        }
        if (clickType == 0) {
            complianceLayout = rootView.findViewById(R.id.klevin_ll_compliance);
            complianceText = rootView.findViewById(R.id.klevin_tv_compliance);
            complianceLayout.setVisibility(VISIBLE);
            complianceText.setText(textStr);
            adjustBottomMargin(complianceLayout);
        } else {
            slideHintLayout = rootView.findViewById(R.id.klevin_ll_slide_hint_area);
            slideHintLayout.setVisibility(VISIBLE);
            slideIcon = rootView.findViewById(R.id.klevin_slide_iv);
            TextView slideTextView = rootView.findViewById(R.id.klevin_slide_tv);
            slideTextView.setText(textStr);
            // The margin goes on the inner text row, not on the slide hint area itself.
            adjustBottomMargin(rootView.findViewById(R.id.klevin_ll_slide_tv));
        }
    }

    @Override
    public void onAdError(final int code, final String message) {
        KlevinLog.info(TAG, "ad error: " + code + ", " + message);
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mListener != null) {
                        mListener.onAdError(code, message);
                    }
                } catch (Throwable ignore) {
                    KlevinManager.reportException(ignore);
                }
            }
        });
        closeAd();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdSkip() {
        KlevinLog.info(TAG, "ad skip");
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mListener != null) {
                        mListener.onAdSkip();
                    }
                } catch (Throwable ignore) {
                    KlevinManager.reportException(ignore);
                }
            }
        });

        Map<String, Object> skipVars = new HashMap<>(3);
        // A user skip is marked with 1. The automatic path in skipAdRunnable uses 0.
        skipVars.put("{SKIP_EVENT_TYPE}", 1);
        /**视频播放剩余时间*/
        if (101 == splashAdInfo.getTemplate()) {
            int remainTime = 0;
            if (videoView != null) {
                // Remaining time in milliseconds. For example, a 15000 ms video at position 6000
                // reports 9000; after completion 0 is sent instead.
                remainTime = videoView.getDuration() - videoView.getCurrentPosition();
            }
            skipVars.put("{AD_VIDEO_REMAIN}", !videoCompleted ? remainTime : 0);
        }
        splashAdInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_CLOSE, skipVars);
        AdEventReporter.report("NewSplashAD", splashAdInfo.getRequestId(), "splash_close", 1, "", "", 0, "", "success", position, 0);
        closeAd();
    }

    /**
     * 获取当前广告播放时长
     **/
    public long getVideoPlayDuration() {
        // Image ads and a missing player both give 0. Video ads give the player position in
        // milliseconds.
        if (100 == splashAdInfo.getTemplate()) {
            return 0;
        } else if (101 == splashAdInfo.getTemplate()) {
            if (videoView != null) {
                return videoView.getCurrentPosition();
            }
        }
        return 0;
    }

    /**
     * Automatic close, reached when the countdown ends while visible or the video completes. It is
     * reported with 0 in both tracking and splash_close.
     */
    private Runnable skipAdRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Map<String, Object> vars = new HashMap<>(3);
                vars.put("{SKIP_EVENT_TYPE}", 0);
                splashAdInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_CLOSE, vars);
                AdEventReporter.report("NewSplashAD", splashAdInfo.getRequestId(), "splash_close", 0, "", "", 0, "", "success", position, 0);
                closeAd();
            } catch (Throwable ignore) {
                KlevinManager.reportException(ignore);
            }
        }
    };

    private void scheduleSkip() {
        // Once closeAd has run, later triggers are ignored.
        if (isAdClose) return;
        UiThreadHelper.runOnUiThread(skipAdRunnable);
    }

    private void closeAd() {
        // Only sets the flag and notifies the listener; resources stay until destroy.
        isAdClose = true;
        onAdClosed();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Showing the creative and starting the countdown happen on each attach, so re-attaching
        // restarts both.
        showCreative();
        scheduleExposure();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops polling, then runs one visibility check, which stops the tracker now that the view
        // has left the window.
        cancelExposure();
        postExposureCheck();

        if (skipped) {
            Map<String, Object> skipVars = new HashMap<>(3);
            skipVars.put("{SKIP_EVENT_TYPE}", 0);
            splashAdInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_CLOSE, skipVars);
            AdEventReporter.report("NewSplashAD", splashAdInfo.getRequestId(), "splash_close", 2, "", "", 0, "", "success", position, 0);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Polling resumes only until the one impression is reported; after that,
        // reportExposureIfVisible cancels it on the next run.
        if (visibility == View.VISIBLE) {
            scheduleExposure();
        } else {
            cancelExposure();
            postExposureCheck();
        }
    }

    private Runnable progressRunnable;

    private final Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposts before checking, so a throwing check does not end the polling.
                // Cancelling is left to reportExposureIfVisible and cancelExposure.
                UiThreadHelper.postDelayed(exposureRunnable, exposureInterval);
                reportExposureIfVisible();
            } catch (Throwable ignore) {
                KlevinManager.reportException(ignore);
            }
        }
    };

    private void reportExposureIfVisible() {
        // Stops a chain that outlived the impression, so at most one impression is reported per
        // view.
        if (exposed) {
            cancelExposure();
            return;
        }
        boolean isVisible = ViewExposureUtils.isViewVisible(ctx, this, exposureAreaProp, exposureAlphaProp, true);

        if (isVisible) {
            Log.i(TAG, "reportExposureEvent");
            reportExposure(getWidth(), getHeight());
            exposed = true;
            cancelExposure();
            // A check runs right after the impression, so if the view is already failing the test
            // the tracker stops at once.
            postExposureCheck();
        }
    }

    /**
     * Set after the first impression and never reset.
     */
    private boolean exposed;

    private void postExposureCheck() {
        UiThreadHelper.runOnUiThread(exposureCheckRunnable);
    }

    private final Runnable exposureCheckRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                checkExposure();
            } catch (Throwable ignore) {
                KlevinManager.reportException(ignore);
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Pauses video while the window lacks focus, for example under a dialog or landing page,
        // and restarts it when focus returns.
        if (!hasWindowFocus) {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }
        } else {
            if (videoView != null) {
                videoView.start();
            }
        }
    }

    public void setSplashAdListener(SplashAd.SplashAdListener listener) {
        mListener = listener;
    }

    private final ApkDownloadListener apkDownloadListener = new ApkDownloadListener() {
        @Override
        public void onTaskChanged(ApkTask task) {
            // Reacts only to tasks whose URL matches this ad's download URL and whose state is
            // NONE; other tasks and state changes are ignored.
            if (task.url.equals(splashAdInfo.getDownloadUrl()) && task.state == ApkTaskState.NONE) {
                Map<String, Object> vars = new HashMap<>(2);
                vars.put("{DOWNLOAD_EVENT_TYPE}", "ad_apk_download_start");
                vars.put("{DOWNLOAD_SCENE_TYPE}", "ad_download");
                splashAdInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_DOWNLOAD, vars);
            }
        }
    };

}
