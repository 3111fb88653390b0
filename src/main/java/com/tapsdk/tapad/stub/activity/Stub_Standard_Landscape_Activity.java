/*
 * Runs a full-screen landscape rewarded-video ad. onCreate reads the ad data, the ad request and a
 * callback id from the intent extras, and it finishes early if any of them is missing or no video
 * is listed. It then builds the views and the download and reward presenters, plays the video with
 * a MediaPlayer on a surface view, and sends show, close, reward, skip and video-complete events
 * to the listener looked up by the callback id. The flags isPaused, mediaOpened, isMediaReady,
 * gotoComplete and isAbortRewardUIShowed gate resumeMedia, so playback restarts only when the
 * player is prepared, the user has not paused it, the ad was not skipped and the abort dialog is
 * not showing. initDownloadPresenter and initRewardPresenter must run before renderAdLayout,
 * because the banners receive downloadPresenter and updateCountDownTime reads rewardPresenter.
 */
package com.tapsdk.tapad.stub.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Outline;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.manager.AdConfigManager;
import com.tapsdk.tapad.manager.UninstalledAdStorage;
import com.tapsdk.tapad.internal.AdListenerRegistry;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.RewardPresenter;
import com.tapsdk.tapad.internal.config.ConfigStore;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.dialog.abort.AbortDialogFactory;
import com.tapsdk.tapad.internal.ui.views.banner.LandscapeBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.RightBannerView;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.WindowUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;

import java.io.IOException;

public class Stub_Standard_Landscape_Activity extends Activity {

    /**
     * Intent extra keys read in onCreate: a parcelable AdInfo under "data", an int callback id
     * under "c_id" and a parcelable AdRequest under "request".
     */
    private static final String EXTRA_PARAMS_DATA = "data";
    private static final String EXTRA_PARAMS_CALLBACK_ID = "c_id";
    private static final String EXTRA_PARAMS_AD_REQUEST = "request";

    // 视频地址
    private String videoUri;
    // 媒体播放组件
    private MediaPlayer mediaPlayer;
    // 视频播放预览
    private VideoSurfaceView surfaceView;
    // 封面图
    private ImageView coverImageView;
    // 音量状态标记
    private int volumeState = 0;
    /**
     * Set in onPause and cleared in onResume; onPrepared reads it so that preparation finishing in
     * the background does not start playback.
     */
    private boolean isPaused = false;
    // 视频播放状态标记
    private boolean mediaOpened = true;
    // 媒体播放组件准备状态
    private boolean isMediaReady = false;
    // 音量操作UI
    private ImageView volumeImageView;

    /**
     * End-card layout, hidden by renderAdLayout and shown only by the reward presenter's
     * onComplete.
     */
    private RelativeLayout horizontalRewardCompleteRelativeLayout;
    /**
     * Receives the same cover image as coverImageView, and taps on it forward an interaction click
     * to both banners when the ad has button interaction info.
     */
    private ImageView horizontalCoverImageView;
    /**
     * Rendered in renderBanner but kept GONE until onComplete reveals it beside the end card.
     */
    private RightBannerView rightBannerView;
    /**
     * Shown during playback with rounded, clipped corners, and hidden again in onComplete.
     */
    private LandscapeBannerView landscapeBannerView;
    private ImageView mediaPlayerImageView;
    private LinearLayout rewardSkipLinearLayout;
    private TextView countDownTextView;
    private View skipDividerView;
    private TextView skipTextView;
    private ImageView backgroundImageView;

    /**
     * Shared by both banners through render and by the uninstalled-ad check in onCreate; its
     * listener refreshes both banners on every download event.
     */
    private DownloadPresenter downloadPresenter;
    private RewardPresenter rewardPresenter;

    /**
     * Listener obtained from AdListenerRegistry by callback id; onCreate finishes when it is null,
     * so code that runs after onCreate completes calls it without a null check.
     */
    private AdListenerRegistry.AdEventListener rewardBridge;

    /**
     * Set when the user skips to the end card, after which resumeMedia never restarts the video.
     */
    private boolean gotoComplete = false;
    /**
     * True while the abort dialog is up, so resumeMedia, including the call from onResume, leaves
     * playback paused.
     */
    private boolean isAbortRewardUIShowed = false;


    @Override
    public void onBackPressed() {
        // Only defers to the default behaviour; the hardware back key never reaches it, because
        // onKeyDown consumes KEYCODE_BACK.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar and keeps the display awake for the whole ad.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.tapad_activity_landscape);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 未传入额外信息");
            finish();
            return;
        }

        AdInfo adInfo = bundle.getParcelable(EXTRA_PARAMS_DATA);
        if (adInfo == null) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 未传入广告信息");
            finish();
            return;
        }

        AdRequest adRequest = bundle.getParcelable(EXTRA_PARAMS_AD_REQUEST);
        if (adRequest == null) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 未传入广告信息");
            finish();
            return;
        }

        // Integer.MIN_VALUE marks an absent id, so an id equal to that value is also treated as
        // missing.
        int callbackId = bundle.getInt(EXTRA_PARAMS_CALLBACK_ID, Integer.MIN_VALUE);
        TapADLogger.d("output callback_Id:" + callbackId);

        if (callbackId == Integer.MIN_VALUE) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 未传入callbackId");
            finish();
            return;
        }

        // Playback starts out as wanted; only surface taps or the abort dialog change this later.
        mediaOpened = true;

        rewardBridge = AdListenerRegistry.getListener(callbackId);
        if (rewardBridge == null) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 获取rewardBridge异常");
            finish();
            return;
        }

        // This guarantees that get(0) below has an element to return.
        if (adInfo.materialInfo.videoInfoList.size() == 0) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 获取视频资源异常");
            finish();
            return;
        }

        initView();

        initDownloadPresenter(adInfo);

        // The first video's duration is scaled by 1000 and one more second is added, so a duration
        // of 15 gives a play time of 16000.
        initRewardPresenter(adInfo.materialInfo.videoInfoList.get(0).duration * 1000 + 1000, adRequest, adInfo);

        initVolume();

        renderAdLayout(adInfo);
        // renderAdLayout calls finish when no video URI can be found, and this return stops the
        // show events below from being reported for that case.
        if (isFinishing()) {
            return;
        }

        // A stored uninstalled ad whose render style type is 2 or 3 gets an install action
        // dispatched right away; other types, or no stored ad, do nothing.
        UninstalledAdInfo uninstalled = UninstalledAdStorage.load();
        if (uninstalled != null) {
            int state = uninstalled.adInfo.renderStyles.styleType;
            if (state == 2 || state == 3) {
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(uninstalled.adInfo));
            }
        }

        // Full-screen mode is applied again 200 ms later on the view's message queue, after the
        // window has been set up.
        surfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                WindowUtils.applyFullScreen(getWindow());
            }
        }, 200L);

        // The show callback and the view monitor URLs are sent only once every check above has
        // passed and the layout has rendered.
        rewardBridge.onAdShow();

        MonitorReporter.getInstance().report(adInfo.viewMonitorUrls);
    }

    @Override
    protected void onDestroy() {
        // rewardBridge is still null if onCreate stopped before the listener lookup, so no close
        // event is sent in that case.
        if (rewardBridge != null) {
            rewardBridge.onAdClose();
        }

        // Frees the player if onComplete has not already released it.
        releaseMediaPlayer();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it cannot leave the ad screen, while every other key returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // Pauses the video and the reward countdown before the banners, so nothing keeps running
        // while the screen is hidden.
        pauseMedia();
        pauseBannerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // Playback may still be blocked here by gotoComplete, the abort dialog, an unprepared
        // player or a user pause.
        resumeMedia();

        // Redraws the banner interaction buttons, whose download or install state may have changed
        // while the activity was in the background.
        if(rightBannerView != null){
            rightBannerView.updateInteractionLayout();
        }
        if(landscapeBannerView != null){
            landscapeBannerView.updateInteractionLayout();
        }
    }

    private void pauseBannerView(){
        if (landscapeBannerView != null) {
            landscapeBannerView.onPause();
        }
        if (rightBannerView != null) {
            rightBannerView.onPause();
        }
    }

    /**
     * 页面UI及组件初始化
     */

    private void initView(){
        landscapeBannerView = findViewById(R.id.landscapeBannerView);
        // Makes the banner's inner ad layout slightly translucent so the video shows through it.
        landscapeBannerView.findViewById(R.id.landscapeAdsRelativeLayout).setAlpha(0.95f);
        volumeImageView = (ImageView)findViewById(R.id.volumeImageView);
        coverImageView = (ImageView)findViewById(R.id.coverImageView);
        // 控制预览图层状态
        surfaceView = (VideoSurfaceView)findViewById(R.id.adsSurfaceView);
        // The video surface stays invisible until the player is prepared, and the cover image
        // fills the gap meanwhile.
        surfaceView.setVisibility(View.INVISIBLE);
        horizontalRewardCompleteRelativeLayout = (RelativeLayout)findViewById(R.id.horizontalRewardCompleteRelativeLayout);
        horizontalCoverImageView = (ImageView)findViewById(R.id.horizontalCoverImageView);
        rightBannerView = (RightBannerView)findViewById(R.id.rightBannerView);
        // 播放按钮
        mediaPlayerImageView = (ImageView)findViewById(R.id.mediaPlayerImageView);
        //skip布局
        rewardSkipLinearLayout = (LinearLayout)findViewById(R.id.rewardSkipLinearLayout);
        //刷新时间
        countDownTextView = (TextView)findViewById(R.id.countDownTextView);
        //分割线
        skipDividerView = (View)findViewById(R.id.skipDividerView);
        //跳过还是已经完成纯文本
        skipTextView = (TextView)findViewById(R.id.skipTextView);
        // 背景图片
        backgroundImageView = (ImageView)findViewById(R.id.backgroundImageView);
    }

    /**
     * 下载组件初始化
     * @param adInfo 广告数据源
     * @see com.tapsdk.tapad.internal.DownloadPresenter
     */

    private void initDownloadPresenter(final AdInfo adInfo){
        // Every download callback refreshes both banners' interaction layouts so their buttons
        // follow the download state.
        downloadPresenter = new DownloadPresenter(this, new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadStart() {
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();
            }

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();
            }

            @Override
            public void onDownloadPaused() {
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();
            }

            @Override
            public void onDownloadCanceled() {
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();
                // A finished download immediately dispatches an install action for this same ad.
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();
            }
        });
    }

    /**
     * 奖励组件初始化
     * @param playTime 播放时长
     * @param adRequest 广告请求
     * @param adInfo 广告数据源
     * @see com.tapsdk.tapad.internal.RewardPresenter
     */

    private void initRewardPresenter(int playTime, final AdRequest adRequest, final AdInfo adInfo){

        // When the config switch is on, short play times are stretched to at least 30 s;
        // configurationMediaPlayer loops the video under the same switch. For example, 16000
        // becomes ceil(30000/16000) = 2 times 16000, which is 32000.
        if(getEnableCustomPlayTimeController()){
            playTime = customControllerLeftTime(playTime);
        }
        rewardPresenter = new RewardPresenter(this, new RewardPresenter.PresenterListener() {

            @Override
            public void onPlayTick(long millisUntilFinished) {
                // Each tick, prepare signal and completion refreshes the countdown and skip labels
                // from the presenter's current labels.
                updateCountDownTime();
            }

            @Override
            public void onPrepared() {
                updateCountDownTime();
            }

            @Override
            public void onPrepareTick(long millisUntilFinished) {
                updateCountDownTime();
            }

            @Override
            public void onRewardGranted() {
                // Reports a verified reward, using the amount and name that come from the ad
                // request.
                rewardBridge.onRewardVerify(true, adRequest.rewardAmount, adRequest.rewardName, 0, "");
            }

            @Override
            public void onComplete() {
                updateCountDownTime();
                // Switches to the end card: the player is freed, the bottom banner and volume
                // button are hidden, and the end card and right banner with its highlight tags are
                // shown.
                releaseMediaPlayer();
                landscapeBannerView.setVisibility(View.GONE);
                horizontalRewardCompleteRelativeLayout.setVisibility(View.VISIBLE);
                volumeImageView.setVisibility(View.GONE);
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.setVisibility(View.VISIBLE);
                rightBannerView.updateInteractionLayout();
                rightBannerView.startTags(adInfo.highlightTags);
            }

            @Override
            public void onError(int what, String extra) {

            }
        }, playTime, adRequest, adInfo, TapAdManager.get().tapAdConfig);
    }

    private void initVolume(){
        volumeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // volumeState 0 means muted and 1 means sound on; each tap flips the state,
                // applies it to the player and then swaps the icon.
                if (volumeState == 0) {
                    volumeState = 1;
                    openVolume();
                } else {
                    volumeState = 0;
                    closeVolume();
                }
                updateVolumeImage();
            }
        });
    }

    private void closeVolume() {
        if (mediaPlayer != null) {
            // Does nothing before the player exists or after it is released; onPrepared applies
            // the current state again once playback begins.
            mediaPlayer.setVolume(0.0f, 0.0f);
        }
    }

    private void openVolume() {
        if (mediaPlayer != null) {
            // Sound on is 0.09 of full volume on both channels, not full volume.
            mediaPlayer.setVolume(.09f, .09f);
        }
    }

    private void updateVolumeImage() {
        volumeImageView.setImageResource(volumeState == 1 ? R.drawable.tapad_ic_audio_open : R.drawable.tapad_ic_audio_mute);
    }


    private void pauseMedia() {
        // Pauses only a player that is actually playing; a null or already stopped player is left
        // alone.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        // The play overlay is visible only while the user has turned playback off with a surface
        // tap.
        mediaPlayerImageView.setVisibility(mediaOpened ? View.GONE : View.VISIBLE);

        // The pause event goes to the reward presenter on every pause, whatever mediaOpened holds.
        rewardPresenter.handleEvent(new RewardPresenter.PauseEvent());
    }

    private void resumeMedia() {
        // After a skip to the end card, or while the abort dialog is open, nothing resumes.
        if (gotoComplete || isAbortRewardUIShowed) {
            return;
        }

        // The video starts only once preparation has finished and the user has not paused it;
        // before that, onPrepared calls back here.
        if (isMediaReady && mediaOpened) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }

        mediaPlayerImageView.setVisibility(mediaOpened ? View.GONE : View.VISIBLE);

        // Sends no play event while the user has paused, so a tap pause is not undone when the
        // activity returns to the foreground.
        if (mediaOpened) {
            rewardPresenter.handleEvent(new RewardPresenter.PlayEvent());
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // Nulls the field after release so later guards skip the player, and a second call
            // does nothing.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private boolean getEnableCustomPlayTimeController(){
        // The switch counts as on only when the stored value is exactly 1; the default of -1
        // leaves it off.
        return ConfigStore.getInstance().get("custom_playtime_switch",
                Integer.class, Integer.valueOf(-1)) == 1;
    }

    /**
     * Play times in milliseconds of 30 s or more pass through unchanged. Smaller ones round up
     * to the least multiple reaching 30 s: 12000 becomes ceil(30000/12000) = 3, times 12000 =
     * 36000. A negative value gives a non-positive multiplier and is returned as is.
     */
    private int customControllerLeftTime(int playTime){
        int LESS_PLAY_TIME_SECOND = 30 * 1000;
        if(playTime >= LESS_PLAY_TIME_SECOND){
            return playTime;
        }
        // The float division rounds up; a play time of 0 gives infinity, which casts to
        // Integer.MAX_VALUE and then multiplies back to 0. For positive inputs below 30000 the
        // product stays under 60000, so it cannot overflow.
        int numX = (int) Math.ceil((LESS_PLAY_TIME_SECOND * 1.0f) / (playTime * 1.0f));
        if(numX > 0){
            return numX * playTime;
        }
        return playTime;
    }

    private void configurationMediaPlayer(final AdInfo adInfo){
        try {
            mediaPlayer = new MediaPlayer();
            TapADLogger.d("ad video url:" + videoUri);
            mediaPlayer.reset();
            // videoUri is either a cached local URI or the remote video URL, as chosen in
            // renderAdLayout.
            mediaPlayer.setDataSource(this, Uri.parse(videoUri));
            if(getEnableCustomPlayTimeController()){
                // Looping keeps the video running through the stretched play time; a looping
                // MediaPlayer does not call its completion listener.
                mediaPlayer.setLooping(true);
            }
            // Attaches the player to the surface whenever the surface is created, which happens
            // once the surface view is made visible in onPrepared.
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    TapADLogger.d("surfaceCreated");
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                        if (!mediaPlayer.isPlaying()) {
                            TapADLogger.d("surfaceCreated inner");
                        }
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
            // Preparation runs in the background; the prepared listener then starts playback.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    TapADLogger.d("mediaPlayer OnPreparedListener");

                    // Marks the player as ready so resumeMedia may start it, but only starts
                    // playback now if the activity is in the foreground.
                    isMediaReady = true;
                    if (!isPaused) {
                        resumeMedia();
                    }

                    // Prepared playback starts with the volume that volumeState holds.
                    if (volumeState == 1) {
                        openVolume();
                    } else {
                        closeVolume();
                    }
                    surfaceView.setVisibility(View.VISIBLE);

                    // Reports the video-view monitor URLs with the playback position at the moment
                    // of preparation.
                    MonitorReporter.getInstance().reportVideoView(adInfo.videoViewMonitorUrls, mp.getCurrentPosition(), false);

                    // Fades the cover out over 500 ms, then removes it from layout so the video is
                    // fully visible.
                    coverImageView.animate()
                            .alpha(0f)
                            .setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    coverImageView.setVisibility(View.GONE);
                                }
                            });


                    // Video completion only notifies the listener; the end card is driven by the
                    // reward presenter.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (rewardBridge != null) {
                                rewardBridge.onVideoComplete();
                            }
                        }
                    });
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // Resizes the surface to the video's aspect only when both reported dimensions
                    // are positive.
                    if (mp != null && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();
                        surfaceView.adjustSize(videoWidth, videoHeight);
                    }
                }
            });
            surfaceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored once the reward flow is COMPLETE; otherwise each tap flips
                    // the user's play or pause choice.
                    if (rewardPresenter.getState().equals(RewardPresenter.RewardState.COMPLETE)) {
                        return;
                    }

                    mediaOpened = !mediaOpened;
                    if (!mediaOpened) {
                        pauseMedia();
                    } else {
                        resumeMedia();
                    }
                }
            });
        } catch (IOException e) {
            // If the data source fails, preparation never starts and isMediaReady stays false, so
            // resumeMedia never starts the video.
            e.printStackTrace();
        }
    }

    private void updateCountDownTime(){
        // The presenter returns a pair: first is the countdown text and second is the skip tip.
        // Each view is shown only when its text is non-empty.
        String countDownText = (String) rewardPresenter.getCountdownLabels().first;
        if (countDownText != null && countDownText.length() > 0) {
            countDownTextView.setVisibility(View.VISIBLE);
            countDownTextView.setText(countDownText);
        } else {
            countDownTextView.setVisibility(View.GONE);
        }

        String skipTipText = (String) rewardPresenter.getCountdownLabels().second;
        if (skipTipText != null && skipTipText.length() > 0) {
            skipTextView.setVisibility(View.VISIBLE);
            skipTextView.setText(skipTipText);
        } else {
            skipTextView.setVisibility(View.GONE);
        }

        // The divider appears only when both texts are shown; for example, with a countdown and an
        // empty tip, the divider is hidden.
        if (countDownText == null || countDownText.length() == 0 || skipTipText == null || skipTipText.length() == 0) {
            skipDividerView.setVisibility(View.GONE);
        } else {
            skipDividerView.setVisibility(View.VISIBLE);
        }
    }

    private void renderAdLayout(final AdInfo adInfo){
        renderBanner(adInfo);
        // The end-card views start hidden and are revealed by the reward presenter's onComplete.
        horizontalRewardCompleteRelativeLayout.setVisibility(View.GONE);
        rightBannerView.setVisibility(View.GONE);
        videoUri = "";

        // 优先使用缓存的视频资源
        if (adInfo.cachedVideoUri != null && adInfo.cachedVideoUri.length() > 0) {
            // A cached video URI wins; otherwise the first listed video's URL is used, and if both
            // are empty the activity finishes.
            videoUri = adInfo.cachedVideoUri;
        } else if (adInfo.materialInfo.videoInfoList != null && adInfo.materialInfo.videoInfoList.size() > 0){
            videoUri = adInfo.materialInfo.videoInfoList.get(0).videoUrl;
            TapADLogger.d("videoUrl:" + videoUri);
        }

        if (videoUri.length() == 0) {
            TapADLogger.e("video info not corrected");
            finish();
            return;
        }

        if (adInfo.materialInfo.videoInfoList != null && adInfo.materialInfo.videoInfoList.size() > 0 && adInfo.materialInfo.videoInfoList.get(0).coverImage != null && adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl != null) {
            TapADLogger.d("cover image:" + adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl);

            // The same cover image is loaded into both the end-card cover and the playback cover.
            Glide.with(this).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).into(horizontalCoverImageView);
            Glide.with(this).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).into(coverImageView);

            // Fades the playback cover in over 500 ms; onPrepared later fades it out.
            coverImageView.setAlpha(0f);
            coverImageView.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
        }

        // Player setup needs videoUri, so it must follow the URI selection above.
        configurationMediaPlayer(adInfo);

        updateCountDownTime();

        rewardSkipLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With skip style 0, a SKIPPABLE state goes straight to the end card. Any other
                // style first shows the abort dialog in SKIPPABLE and skips directly only in
                // SKIPPABLE_REWARDED. In both styles, COMPLETE moves to end and END closes the
                // activity, while other states do nothing.
                if(adInfo.renderStyles.skipStyle == 0){
                    if (rewardPresenter.getState() == RewardPresenter.RewardState.COMPLETE) {
                        rewardPresenter.onEnd();
                    } else if (rewardPresenter.getState() == RewardPresenter.RewardState.SKIPPABLE) {
                        rewardPresenter.onComplete();
                        // gotoComplete is set before the skip event so that any later resumeMedia
                        // stays stopped.
                        gotoComplete = true;
                        if (rewardBridge == null) {
                            return;
                        }
                        rewardBridge.onSkippedVideo();
                        return;
                    } else if (rewardPresenter.getState() == RewardPresenter.RewardState.END) {
                        finish();
                        return;
                    }
                }else{
                    if (rewardPresenter.getState() == RewardPresenter.RewardState.COMPLETE) {
                        rewardPresenter.onEnd();
                    } else if (rewardPresenter.getState() == RewardPresenter.RewardState.SKIPPABLE) {
                        showAbortRewardDialog();
                    }else if (rewardPresenter.getState() == RewardPresenter.RewardState.SKIPPABLE_REWARDED) {
                        rewardPresenter.onComplete();
                        gotoComplete = true;
                        if (rewardBridge == null) {
                            return;
                        }
                        rewardBridge.onSkippedVideo();
                        return;
                    } else if (rewardPresenter.getState() == RewardPresenter.RewardState.END) {
                        finish();
                        return;
                    }
                }
            }
        });

        // Loads the configured horizontal background image only when a non-empty URL is set.
        String backgroundImageUrl = AdConfigManager.getInstance().getHorizontalImageUrl();
        if(backgroundImageUrl != null && backgroundImageUrl.length() > 0){
            Glide.with(this).load(backgroundImageUrl).into(backgroundImageView);
        }

        // The end-card cover becomes clickable only when the ad has button interaction info, and a
        // click is forwarded to each banner that exists with source value 1.
        if(InteractionUtils.hasInteraction(adInfo.btnInteractionInfo)){
            horizontalCoverImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Activity clickOrigin = ContextUtils.getActivity(v.getContext());
                    if (rightBannerView != null) {
                        rightBannerView.onInteractionButtonClick(clickOrigin, 1);
                    }
                    if(landscapeBannerView != null){
                        landscapeBannerView.onInteractionButtonClick(clickOrigin, 1, false);
                    }
                }
            });
        }
    }

    private void renderBanner(AdInfo adInfo) {
        landscapeBannerView.setVisibility(View.VISIBLE);
        landscapeBannerView.render(this, adInfo, downloadPresenter, null, true);

        // 手动设置圆角
        final int cornerRadius = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        landscapeBannerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // Clips the banner's content to the rounded outline so its corners are cut.
        landscapeBannerView.setClipToOutline(true);

        // The right banner receives the same download presenter, so both banners show the same
        // download state.
        rightBannerView.render(this, adInfo, downloadPresenter, true);
    }

    private void showAbortRewardDialog() {
        // The flag is set before pauseMedia so that resumeMedia stays blocked for as long as the
        // dialog is open.
        isAbortRewardUIShowed = true;
        pauseMedia();
        // The dialog receives the seconds left in the reward countdown; choosing abort closes the
        // activity, and choosing continue resumes playback.
        DialogFragment permissionsDialogFragment = AbortDialogFactory.create(rewardPresenter.getRemainingSeconds(), new AbortDialogFactory.AbortDialogListener() {
            @Override
            public void onAbort() {
                finish();
            }

            @Override
            public void onContinue() {
                onAbortRewardDialogDismiss();
            }
        });

        try {
            // Any exception thrown while showing the dialog is ignored.
            permissionsDialogFragment.show(getFragmentManager(), "AdPermissions");
        } catch (Exception e) {
        }
    }

    private void onAbortRewardDialogDismiss() {
        isAbortRewardUIShowed = false;
        // If the player is ready, playback is forced back on even if the user had paused it by
        // tapping; an unprepared player keeps its current choice.
        if (isMediaReady) {
            mediaOpened = true;
        }

        resumeMedia();
    }
}
