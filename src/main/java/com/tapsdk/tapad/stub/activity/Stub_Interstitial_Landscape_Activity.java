/*
 * Plays a full-screen landscape interstitial video ad and closes itself when the ad's time runs
 * out or the user taps skip. onCreate checks the intent extras and finishes early if any are
 * missing. It then finds the event listener by callback id, builds the views and presenters, and
 * starts preparing the video in the background. When the player is ready, playback starts unless
 * the activity is paused, and the cover image fades out. Activity pause/resume and taps on the
 * video switch playback and send pause/play events to the interstitial presenter, whose callbacks
 * update the countdown/skip labels and close the activity. onDestroy reports the close and frees
 * the player.
 */
package com.tapsdk.tapad.stub.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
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
import com.tapsdk.tapad.InterstitialPresenter;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.manager.AdConfigManager;
import com.tapsdk.tapad.manager.UninstalledAdStorage;
import com.tapsdk.tapad.internal.AdListenerRegistry;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.RewardPresenter;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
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

public class Stub_Interstitial_Landscape_Activity extends Activity {
    /**
     * Intent extra keys read in onCreate; whatever starts this activity must put its values under
     * these same keys.
     */
    private final static String EXTRA_PARAMS_DATA = "data";
    private final static String EXTRA_PARAMS_AD_REQUEST = "request";
    /**
     * When this extra is missing, getInt returns Integer.MIN_VALUE, which onCreate treats as "no
     * callback id".
     */
    private final static String EXTRA_PARAMS_CALLBACK_ID = "c_id";
    /**
     * Set in renderAdLayout: a non-empty cached local URI is preferred over the first entry's
     * remote video URL.
     */
    private String videoUri;
    private InterstitialPresenter interstitialPresenter;
    /**
     * Listener found in AdListenerRegistry by callback id; it receives the show, close and
     * video-complete events.
     */
    private AdListenerRegistry.AdEventListener rewardBridge;

    /**
     * 0 means muted, 1 means audible; it starts at 0, so the video begins silent until the volume
     * icon is tapped.
     */
    private int volumeState = 0;
    private ImageView volumeImageView;
    private MediaPlayer mediaPlayer;
    private ImageView coverImageView;
    private VideoSurfaceView surfaceView;
    private ImageView horizontalCoverImageView;
    /**
     * Switched by tapping the video; when false, playback stays stopped and the play overlay image
     * is shown.
     */
    private boolean mediaOpened = true;
    private LandscapeBannerView landscapeBannerView;
    private RightBannerView rightBannerView;
    private ImageView mediaPlayerImageView;
    /**
     * Set only in onPrepared, so resumeMedia never calls start on a player that has not finished
     * preparing.
     */
    private boolean isMediaReady = false;
    private DownloadPresenter downloadPresenter;
    private RelativeLayout horizontalRewardCompleteRelativeLayout;
    private ImageView backgroundImageView;
    private TextView countDownTextView;
    private TextView skipTextView;
    private View skipDividerView;
    private LinearLayout rewardSkipLinearLayout;

    /**
     * Set by the skip button so a resume during finishing does not restart the video.
     */
    private boolean gotoComplete = false;
    /**
     * Lets onPrepared skip auto-start when preparation finishes while the activity is in the
     * background.
     */
    private boolean isPaused = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen with the display kept awake while the video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.tapad_activity_landscape);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 未传入额外信息");
            finish();
            return;
        }
        final AdInfo adInfo = extras.getParcelable(Stub_Interstitial_Landscape_Activity.EXTRA_PARAMS_DATA);
        if (adInfo == null) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 未传入广告信息");
            finish();
            return;
        }

        AdRequest request = extras.getParcelable(EXTRA_PARAMS_AD_REQUEST);
        if (request == null) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 未传入广告信息");
            finish();
            return;
        }

        int callback_Id = extras.getInt(
                Stub_Interstitial_Landscape_Activity.EXTRA_PARAMS_CALLBACK_ID,
                Integer.MIN_VALUE);
        TapADLogger.d("output callback_Id:" + callback_Id);
        if (callback_Id == Integer.MIN_VALUE) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 未传入callbackId");
            finish();
            return;
        }

        // At least one video entry is required because renderAdLayout reads entry 0 for both the
        // URL and the cover image.
        if (adInfo.materialInfo.videoInfoList.size() < 1) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 获取视频资源异常");
            finish();
            return;
        }

        mediaOpened = true;

        rewardBridge = AdListenerRegistry.getListener(callback_Id);
        if (rewardBridge == null) {
            TapADLogger.d("Stub_Standard_Landscape_Activity 获取rewardBridge异常");
            finish();
            return;
        }

        // Order matters: views must exist before the presenters' callbacks touch them.
        // downloadPresenter is handed to the banners in renderAdLayout, and interstitialPresenter
        // must exist before updateCountDownTime reads its labels. The keep time is given in
        // seconds and passed in milliseconds, e.g. 5 becomes 5000.
        initView();
        initDownloadPresenter(adInfo);
        initRewardPresenter((adInfo.interstitialAdKeepTime * 1000), request, adInfo);
        initVolume();
        renderAdLayout(adInfo);
        // renderAdLayout finishes the activity when no video URI can be found; stop here so no
        // show event or view report is sent.
        if (isFinishing()) {
            return;
        }

        final UninstalledAdInfo uninstalledAdInfo = UninstalledAdStorage.load();
        // A stored uninstalled ad whose style type is 2 or 3 has its install dispatched again as
        // soon as this ad opens.
        if (uninstalledAdInfo != null) {
            int installStyle = uninstalledAdInfo.adInfo.renderStyles.styleType;
            boolean autoInstall = installStyle == 2 || installStyle == 3;
            if (autoInstall) {
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(uninstalledAdInfo.adInfo));
            }
        }

        // Full screen is applied again 200 ms later through the surface view's handler, after the
        // first layout has run.
        surfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                WindowUtils.applyFullScreen(getWindow());
            }
        }, 200);

        // The show callback and view monitor report each happen once per successful onCreate.
        rewardBridge.onAdShow();

        MonitorReporter.getInstance().report(adInfo.viewMonitorUrls);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate exited before the registry lookup, so a failed start sends no close
        // event.
        if (rewardBridge != null) {
            rewardBridge.onAdClose();
        }
        releaseMediaPlayer();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        pauseMedia();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        resumeMedia();

        if (rightBannerView != null) {
            rightBannerView.updateInteractionLayout();
        }
        if (landscapeBannerView != null) {
            landscapeBannerView.updateInteractionLayout();
        }
    }

    /**
     * The field is set to null so a second call (a presenter callback followed by onDestroy) does
     * nothing, and the other methods' null checks skip the released player.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void initVolume() {
        // Each tap switches between muted (0) and audible (1), changes the player's volume, then
        // swaps the icon to match the new state.
        volumeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private void renderAdLayout(AdInfo adInfo) {
        renderBanner(adInfo);

        horizontalRewardCompleteRelativeLayout.setVisibility(View.GONE);
        // 视频播放
        videoUri = "";
        // Prefers the cached local copy; otherwise falls back to the first remote video URL. An
        // empty result finishes the activity.
        if (adInfo.cachedVideoUri != null && adInfo.cachedVideoUri.length() > 0) {
            videoUri = adInfo.cachedVideoUri;
        } else if (adInfo.materialInfo.videoInfoList != null && adInfo.materialInfo.videoInfoList.size() > 0) {
            videoUri = adInfo.materialInfo.videoInfoList.get(0).videoUrl;
        }
        if (videoUri.length() == 0) {
            TapADLogger.e("video info not corrected");
            finish();
            return;
        }
        if (adInfo.materialInfo.videoInfoList != null &&
                adInfo.materialInfo.videoInfoList.size() > 0 &&
                adInfo.materialInfo.videoInfoList.get(0).coverImage != null &&
                adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl != null) {
            TapADLogger.d("cover image:" + adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl);
            // The same cover image loads into both image views. coverImageView fades in from
            // transparent over 500 ms and fades out again in onPrepared once the video can play.
            Glide.with(this)
                    .load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl)
                    .into(horizontalCoverImageView);
            Glide.with(this)
                    .load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl)
                    .into(coverImageView);
            coverImageView.setAlpha(0.0f);
            coverImageView.animate().alpha(1.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        }
        // The player is set up before the first label refresh; the countdown text comes from
        // interstitialPresenter, which already exists.
        configurationMediaPlayer(adInfo);
        updateCountDownTime();

        // Skip finishes without releasing the player here; onDestroy releases it. gotoComplete
        // stops any later resume from restarting playback.
        rewardSkipLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoComplete = true;
                finish();
            }
        });
        String backgroundUrl = AdConfigManager.getInstance().getHorizontalImageUrl();
        if (backgroundUrl != null && backgroundUrl.length() > 0) {
            Glide.with(this).load(backgroundUrl).into(backgroundImageView);
        }
        // Only ads with button interaction make the cover clickable. A tap is passed to both
        // banners with the argument 1, so whichever one applies can handle the click.
        if (InteractionUtils.hasInteraction(adInfo.btnInteractionInfo)) {
            horizontalCoverImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = ContextUtils.getActivity(Stub_Interstitial_Landscape_Activity.this);
                    rightBannerView.onInteractionButtonClick(
                            activity,
                            1
                    );
                    landscapeBannerView.onInteractionButtonClick(
                            activity,
                            1,
                            false
                    );
                }
            });
        }
    }

    private void renderBanner(AdInfo adInfo) {
        landscapeBannerView.setVisibility(View.VISIBLE);
        landscapeBannerView.render(
                this,
                adInfo,
                downloadPresenter,
                null,
                false
        );
        {
            // 12 dp converted to pixels, rounded to nearest; e.g. density 2.75 gives 33.0 + 0.5,
            // which truncates to 33.
            final int cornerRadius = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
            landscapeBannerView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            // Clipping to the outline is what makes the rounded corners show on the banner's
            // content.
            landscapeBannerView.setClipToOutline(true);
        }
        rightBannerView.render(
                this,
                adInfo,
                downloadPresenter,
                false
        );
    }

    private void initRewardPresenter(int keepTimes, AdRequest request, AdInfo adInfo) {
        // Finish, skip and timeout all do the same thing: refresh the labels, free the player and
        // close the activity. Progress only refreshes the labels, and errors are ignored.
        interstitialPresenter = new InterstitialPresenter(
                this,
                new InterstitialPresenter.InterstitialListener() {
                    @Override
                    public void onFinish() {
                        updateCountDownTime();
                        releaseMediaPlayer();
                        finish();
                    }

                    @Override
                    public void onProgress(long progress) {
                        updateCountDownTime();
                    }

                    @Override
                    public void onSkip() {
                        updateCountDownTime();
                        releaseMediaPlayer();
                        finish();
                    }

                    @Override
                    public void onTimeout(long timeout) {
                        updateCountDownTime();
                        releaseMediaPlayer();
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                },
                keepTimes,
                adInfo
        );
    }

    private void initDownloadPresenter(final AdInfo adInfo) {
        // Every download state change redraws both banners' interaction buttons. A completed
        // download also triggers the install for this ad.
        downloadPresenter = new DownloadPresenter(
                this,
                new DownloadPresenter.DownloadListener() {
                    @Override
                    public void onDownloadStart() {
                        landscapeBannerView.updateInteractionLayout();
                        rightBannerView.updateInteractionLayout();
                    }

                    @Override
                    public void onDownloadProgress(int percentage) {
                        TapADLogger.d("updateDownloadProgress:" + percentage);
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
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    }

                    @Override
                    public void onDownloadError() {
                        TapADLogger.d("downloadError");
                        landscapeBannerView.updateInteractionLayout();
                        rightBannerView.updateInteractionLayout();
                    }
                }
        );
    }

    private void initView() {
        landscapeBannerView = findViewById(R.id.landscapeBannerView);
        // The banner's ad area is made slightly see-through.
        landscapeBannerView.findViewById(R.id.landscapeAdsRelativeLayout).setAlpha(0.95f);
        volumeImageView = findViewById(R.id.volumeImageView);
        coverImageView = findViewById(R.id.coverImageView);
        surfaceView = findViewById(R.id.adsSurfaceView);
        // The surface stays hidden until onPrepared, so the cover image shows instead of an empty
        // video area.
        surfaceView.setVisibility(View.INVISIBLE);
        horizontalRewardCompleteRelativeLayout = findViewById(R.id.horizontalRewardCompleteRelativeLayout);
        horizontalCoverImageView = findViewById(R.id.horizontalCoverImageView);
        rightBannerView = findViewById(R.id.rightBannerView);
        mediaPlayerImageView = findViewById(R.id.mediaPlayerImageView);
        rewardSkipLinearLayout = findViewById(R.id.rewardSkipLinearLayout);
        countDownTextView = findViewById(R.id.countDownTextView);
        {
            skipDividerView = findViewById(R.id.skipDividerView);
            skipTextView = findViewById(R.id.skipTextView);
        }
        backgroundImageView = findViewById(R.id.backgroundImageView);
    }

    private void updateVolumeImage() {
        volumeImageView
                .setImageResource(volumeState == 1 ? R.drawable.tapad_ic_audio_open : R.drawable.tapad_ic_audio_mute);
    }

    private void closeVolume() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.0f, 0.0f);
        }
    }

    private void openVolume() {
        if (mediaPlayer != null) {
            // Even "audible" plays at a low volume of 0.09, not full volume.
            mediaPlayer.setVolume(0.09f, 0.09f);
        }
    }

    private void pauseMedia() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // The play overlay appears only when the user has stopped playback (mediaOpened false); a
        // pause caused by the activity lifecycle keeps it hidden.
        mediaPlayerImageView.setVisibility(mediaOpened ? View.GONE : View.VISIBLE);
        // PauseEvent is sent every time, even when the player was not playing or is null.
        interstitialPresenter.handleEvent(new RewardPresenter.PauseEvent());
    }

    private void resumeMedia() {
        // After skip, resume does nothing at all: no playback, no overlay change, no PlayEvent.
        if (gotoComplete) {
            return;
        }
        // Starts only when the player is prepared, the user has not stopped it, and it is not
        // already playing.
        if (isMediaReady && mediaOpened && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        mediaPlayerImageView.setVisibility(mediaOpened ? View.GONE : View.VISIBLE);
        // PlayEvent is sent whenever the user has playback on, even before the player is ready to
        // play.
        if (mediaOpened) {
            interstitialPresenter.handleEvent(new RewardPresenter.PlayEvent());
        }
    }

    private void configurationMediaPlayer(final AdInfo adInfo) {
        try {
            // The player goes from reset to a data source to async prepare. If setDataSource
            // throws IOException, the stack trace is printed and the rest of this setup is
            // skipped.
            mediaPlayer = new MediaPlayer();
            TapADLogger.d("ad video url:" + videoUri);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(videoUri));

            // The video display is attached when the surface is created. A player that was already
            // released (null) is left alone.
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

            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    TapADLogger.d("mediaPlayer OnPreparedListener");
                    // When ready: mark it ready, start unless the activity is paused, apply the
                    // current volume state (muted at first), show the surface, and report a video
                    // view at the current position.
                    isMediaReady = true;
                    if (!isPaused) {
                        resumeMedia();
                    }
                    if (volumeState == 1) {
                        openVolume();
                    } else {
                        closeVolume();
                    }
                    surfaceView.setVisibility(View.VISIBLE);
                    MonitorReporter.getInstance().reportVideoView(adInfo.videoViewMonitorUrls, mp.getCurrentPosition(), false);
                    coverImageView.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            coverImageView.setVisibility(View.GONE);
                        }
                    });

                    // On completion only the listener is told; closing is still left to
                    // interstitialPresenter's timer callbacks.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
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
                    if (mp == null) return;
                    // Sizes of zero or less are ignored so adjustSize only ever gets real video
                    // dimensions.
                    if (mp.getVideoWidth() <= 0 || mp.getVideoHeight() <= 0) return;
                    // 媒体播放宽高
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    surfaceView.adjustSize(videoWidth, videoHeight);
                }
            });
            surfaceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once the presenter reports COMPLETE, taps on the video no longer switch
                    // playback.
                    if (interstitialPresenter.getRewardState().equals(RewardPresenter.RewardState.COMPLETE)) {
                        return;
                    }

                    // Switches the user's playback choice, then pauses or resumes to match it.
                    mediaOpened = !mediaOpened;
                    if (!mediaOpened) {
                        pauseMedia();
                    } else {
                        resumeMedia();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateCountDownTime() {
        // The presenter's label pair holds the countdown text in first and the skip text in
        // second. A null or empty text hides its view.
        String countDown = interstitialPresenter.getButtonLabels().first;
        if (countDown != null && countDown.length() > 0) {
            countDownTextView.setVisibility(View.VISIBLE);
            countDownTextView.setText(countDown);
        } else {
            countDownTextView.setVisibility(View.GONE);
        }

        String skip = interstitialPresenter.getButtonLabels().second;
        if (skip != null && skip.length() > 0) {
            skipTextView.setVisibility(View.VISIBLE);
            skipTextView.setText(skip);
        } else {
            skipTextView.setVisibility(View.GONE);
        }
        // The divider shows only when both the countdown and the skip label are non-empty.
        if (countDown == null || countDown.length() == 0 || skip == null || skip.length() == 0) {
            skipDividerView.setVisibility(View.GONE);
        } else {
            skipDividerView.setVisibility(View.VISIBLE);
        }
    }
}
