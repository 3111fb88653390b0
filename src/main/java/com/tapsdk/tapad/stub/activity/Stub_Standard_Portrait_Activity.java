/*
 * Shows a full-screen portrait rewarded video ad and reports its lifecycle to a listener looked up
 * by the callback id in the launching intent. onCreate validates the extras, binds views, builds a
 * download presenter and a reward presenter, and then renderAdLayout picks a video source and sets
 * up a MediaPlayer on the surface view. The reward presenter drives the countdown and skip labels
 * and, on completion, swaps the playback UI for an end card with a bottom banner. Playback is
 * coordinated through shared flags (isMediaReady, mediaOpened, isPaused, gotoComplete,
 * isAbortRewardUIShowed) that resumeMedia checks before it starts the player. Download callbacks
 * refresh the banners' interaction layouts and dispatch an install once a download completes.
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
import com.tapsdk.tapad.internal.dialog.abort.AbortDialogFactory;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.ui.views.banner.BottomBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.PortraitBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.PortraitBannerWithoutTagView;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.WindowUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.RenderStyles;
import com.tapsdk.tapad.model.entities.TagDetail;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;
import com.tapsdk.tapad.model.entities.VideoInfo;

import java.io.IOException;
import java.util.List;

public class Stub_Standard_Portrait_Activity extends Activity {
    private static final String EXTRA_PARAMS_AD_REQUEST = "request";
    private static final String EXTRA_PARAMS_CALLBACK_ID = "c_id";
    private static final String EXTRA_PARAMS_DATA = "data";
    private BottomBannerView bottomBannerView;
    private TextView countDownTextView;
    private DownloadPresenter downloadPresenter;
    /**
     * Set once the video is forced to completion from the skip button, so that later resumeMedia
     * calls neither restart the player nor send a PlayEvent.
     */
    private boolean gotoComplete;
    /**
     * True while the abort-reward dialog is up; resumeMedia returns early so playback stays paused
     * behind the dialog.
     */
    private boolean isAbortRewardUIShowed;
    /**
     * Becomes true only in onPrepared, so mediaPlayer.start() is never attempted on a player that
     * is still preparing.
     */
    private boolean isMediaReady;
    private MediaPlayer mediaPlayer;
    /**
     * The user's play/pause choice, toggled by tapping the surface; true means playing is wanted,
     * false shows the play icon overlay.
     */
    private boolean mediaOpened;
    private ImageView mediaPlayerImageView;
    private PortraitBannerView portraitBannerView;
    private PortraitBannerWithoutTagView portraitBannerWithoutTagView;
    private RewardPresenter rewardPresenter;
    /**
     * Receives show, reward, skip, complete and close events; it is resolved from
     * AdListenerRegistry by the callback id, and the activity finishes if it cannot be found.
     */
    private AdListenerRegistry.AdEventListener rewardBridge;
    private LinearLayout rewardSkipLinearLayout;
    private View skipDividerView;
    private TextView skipTextView;
    private VideoSurfaceView surfaceView;
    private ImageView coverImageView;
    /**
     * 0 means muted and 1 means audible; it starts at 0, and onPrepared re-applies it because the
     * player may not exist when the user taps the volume button.
     */
    private int volumeState;
    /**
     * Tracks the activity lifecycle rather than the user's choice: while true, onPrepared does not
     * start playback.
     */
    private boolean isPaused = false;
    private ImageView volumeImageView;
    private RelativeLayout verticalRewardCompleteRelativeLayout;
    private ImageView verticalCoverImageView;
    private ImageView backgroundImageView;
    /**
     * Filled by renderAdLayout before configurationMediaPlayer reads it; it prefers a cached local
     * copy over the remote URL of the first video.
     */
    private String videoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.volumeState = 0;
        this.mediaOpened = true;
        this.isMediaReady = false;
        this.gotoComplete = false;
        this.isAbortRewardUIShowed = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.tapad_activity_portrait);

        // Each required extra is checked in turn, and any that is missing logs and finishes. Per
        // the Activity contract, finishing inside onCreate goes straight to onDestroy, skipping
        // onResume.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入额外信息");
            finish();
            return;
        }
        final AdInfo adInfo = bundle.getParcelable(EXTRA_PARAMS_DATA);
        if (adInfo == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
            finish();
            return;
        }

        final AdRequest adRequest = bundle.getParcelable(EXTRA_PARAMS_AD_REQUEST);
        if (adRequest == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
            finish();
            return;
        }
        // Integer.MIN_VALUE is the sentinel for an absent id, so an id that really equals
        // MIN_VALUE would also be rejected.
        final int callbackId = bundle.getInt(EXTRA_PARAMS_CALLBACK_ID, Integer.MIN_VALUE);
        if (callbackId == Integer.MIN_VALUE) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入callbackId");
            finish();
            return;
        }

        this.rewardBridge = AdListenerRegistry.getListener(callbackId);
        if (rewardBridge == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 获取rewardBridge异常");
            finish();
            return;
        }
        if (adInfo.materialInfo.videoInfoList.size() == 0) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 获取视频资源异常");
            finish();
            return;
        }
        // Order matters: initView binds the fields everything else uses, the download presenter
        // must exist before renderBanner hands it to the banners, and the reward presenter must
        // exist before renderAdLayout calls updateCountDownTime. The first video's duration in
        // seconds is turned into milliseconds, e.g. 15 becomes 15000.
        initView(adInfo);
        initDownloadPresenter(adInfo);
        initRewardPresenter(adInfo.materialInfo.videoInfoList.get(0).duration * 1000, adRequest, adInfo);
        initVolume();
        renderAdLayout(adInfo);
        // renderAdLayout finishes the activity when no video URI is available; returning here
        // keeps onAdShow and the view report from firing for an ad that was never shown.
        if (isFinishing()) {
            return;
        }

        // Handle the pending uninstalled ad, if any
        UninstalledAdInfo info = UninstalledAdStorage.load();
        // A stored uninstalled ad whose render style type is 2 or 3 has an install action
        // dispatched through this screen's download presenter.
        if (info != null) {
            RenderStyles styles = info.adInfo.renderStyles;
            if (styles != null) {
                int status = styles.styleType;
                if (status == 2 || status == 3) {
                    downloadPresenter.dispatch(new DownloadPresenter.InstallAction(info.adInfo));
                }
            }
        }
        // Full-screen mode is applied again 200 ms after the surface is posted, in addition to the
        // window flags set at the start of onCreate.
        surfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                WindowUtils.applyFullScreen(getWindow());
            }
        }, 200);
        rewardBridge.onAdShow();
        MonitorReporter.getInstance().report(adInfo.viewMonitorUrls);
    }

    /**
     * Wires the MediaPlayer to the surface, prepares it asynchronously and installs the listeners
     * that reveal the video. If setDataSource throws, the exception is only printed and no prepare
     * happens.
     */
    private void configurationMediaPlayer(final AdInfo adInfo) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(Stub_Standard_Portrait_Activity.this, Uri.parse(videoUri));
            // When the custom play-time switch is on, the reward timer may be stretched to several
            // video lengths by customControllerLeftTime, so the video is set to loop and keeps
            // playing for that whole time.
            if (getEnableCustomPlayTimeController()) {
                mediaPlayer.setLooping(true);
            }
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    TapADLogger.d("surfaceCreated");
                    // The player can only render once it has a display, and the holder is
                    // available only after the surface exists, so the display is attached here.
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                        if (mediaPlayer.isPlaying()) {
                        } else {
                            TapADLogger.d("surfaceCreated inner");
                        }
                    }
                }


                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                           int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                // 资源准备完成回调
                @Override
                public void onPrepared(MediaPlayer mp) {

                    TapADLogger.d("mediaPlayer OnPreparedListener");
                    // Marks the player as startable. It starts right away unless the activity is
                    // paused; in that case onResume will call resumeMedia later, and resumeMedia
                    // also checks mediaOpened and the skip or dialog flags.
                    isMediaReady = true;
                    if (!isPaused) {
                        resumeMedia();
                    }
                    // Sets the volume that volumeState holds on every preparation.
                    if (volumeState == 1) {
                        openVolume();
                    } else {
                        closeVolume();
                    }

                    MonitorReporter.getInstance().reportVideoView(adInfo.videoViewMonitorUrls, mp.getCurrentPosition(), false);

                    // The surface stays invisible until the first frame can be produced; the cover
                    // image then fades out over 500 ms and is set to GONE so it no longer overlays
                    // the video.
                    surfaceView.setVisibility(View.VISIBLE);
                    coverImageView
                            .animate()
                            .alpha(0f)
                            .setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            coverImageView.setVisibility(View.GONE);
                        }
                    });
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
            //根据视频大小调整surface的比例
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                    // Size callbacks can report zero before the real dimensions are known, so only
                    // positive sizes are passed on to resize the surface to the video's aspect.
                    if (player == null || player.getVideoWidth() <= 0
                            || player.getVideoHeight() <= 0) {
                        return;
                    }
                    int videoW = player.getVideoWidth();
                    int videoH = player.getVideoHeight();
                    surfaceView.adjustSize(videoW, videoH);
                }
            });
            //播放器单击监听
            surfaceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps toggle play and pause only while the reward is neither COMPLETE nor
                    // END; after that the player has been released and taps are ignored.
                    if (!rewardPresenter.getState().equals(RewardPresenter.RewardState.COMPLETE)
                            && !rewardPresenter.getState().equals(RewardPresenter.RewardState.END)) {
                        mediaOpened = !mediaOpened;

                        // On-pause
                        if (!mediaOpened) {
                            pauseMedia();
                        } else {
                            // On-resume
                            resumeMedia();
                        }
                    }
                }
            });


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every download callback refreshes whichever top banner initView bound, using else-if because
     * only one of the two is non-null, plus the bottom banner, so the button shows the current
     * download state.
     */
    private void initDownloadPresenter(final AdInfo adInfo) {
        downloadPresenter = new DownloadPresenter(this, new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadStart() {
                if (portraitBannerView != null) {
                    portraitBannerView.updateInteractionLayout();
                } else if (portraitBannerWithoutTagView != null) {
                    portraitBannerWithoutTagView.updateInteractionLayout();
                }
                bottomBannerView.updateInteractionLayout();
            }

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                if (portraitBannerView != null) {
                    portraitBannerView.updateInteractionLayout();
                } else if (portraitBannerWithoutTagView != null) {
                    portraitBannerWithoutTagView.updateInteractionLayout();
                }
                bottomBannerView.updateInteractionLayout();
            }

            @Override
            public void onDownloadPaused() {
                if (portraitBannerView != null) {
                    portraitBannerView.updateInteractionLayout();
                } else if (portraitBannerWithoutTagView != null) {
                    portraitBannerWithoutTagView.updateInteractionLayout();
                }
                bottomBannerView.updateInteractionLayout();
            }

            @Override
            public void onDownloadCanceled() {
                if (portraitBannerView != null) {
                    portraitBannerView.updateInteractionLayout();
                } else if (portraitBannerWithoutTagView != null) {
                    portraitBannerWithoutTagView.updateInteractionLayout();
                }
                bottomBannerView.updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                if (portraitBannerView != null) {
                    portraitBannerView.updateInteractionLayout();
                } else if (portraitBannerWithoutTagView != null) {
                    portraitBannerWithoutTagView.updateInteractionLayout();
                }
                bottomBannerView.updateInteractionLayout();
                // A finished download goes straight to installation through the same presenter.
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                if (portraitBannerView != null) {
                    portraitBannerView.updateInteractionLayout();
                } else if (portraitBannerWithoutTagView != null) {
                    portraitBannerWithoutTagView.updateInteractionLayout();
                }
                bottomBannerView.updateInteractionLayout();
            }
        });
    }

    /**
     * timeMS is the reward countdown length in milliseconds and may be extended before the
     * presenter is created. The presenter owns the countdown, and its callbacks refresh the
     * labels, report the reward, and switch to the end card.
     */
    private void initRewardPresenter(int timeMS, final AdRequest adRequest, final AdInfo adInfo) {
        if (getEnableCustomPlayTimeController()) {
            timeMS = customControllerLeftTime(timeMS);
        }
        rewardPresenter = new RewardPresenter(Stub_Standard_Portrait_Activity.this, new RewardPresenter.PresenterListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onPrepared() {
                updateCountDownTime();
            }

            @Override
            public void onPrepareTick(long remainSecs) {
                updateCountDownTime();
            }

            @Override
            public void onPlayTick(long remainSecs) {
                updateCountDownTime();
            }

            @Override
            public void onRewardGranted() {
                // Reports a verified reward using the amount and name carried by the original
                // request, with 0 and an empty string for the last two arguments.
                rewardBridge.onRewardVerify(true, adRequest.rewardAmount, adRequest.rewardName, 0, "");
            }

            @Override
            public void onComplete() {
                updateCountDownTime();
                // On completion the player is released first, then the top banner is hidden, and
                // the end card, the bottom banner and its highlight tags are shown while the
                // volume button is hidden.
                releaseMediaPlayer();
                if (portraitBannerView != null) {
                    portraitBannerView.setVisibility(View.GONE);
                    portraitBannerView.updateInteractionLayout();
                }
                if (portraitBannerWithoutTagView != null) {
                    portraitBannerWithoutTagView.setVisibility(View.GONE);
                    portraitBannerWithoutTagView.updateInteractionLayout();
                }
                verticalRewardCompleteRelativeLayout.setVisibility(View.VISIBLE);
                bottomBannerView.setVisibility(View.VISIBLE);
                bottomBannerView.updateInteractionLayout();
                volumeImageView.setVisibility(View.GONE);
                bottomBannerView.setTagData(adInfo.highlightTags, 10);
            }
        }, timeMS, adRequest, adInfo, TapAdManager.get().tapAdConfig);
    }

    // Rounds a play time below 30 s up to a whole number of loops that reaches at least 30 s
    private int customControllerLeftTime(int curLeftMs) {
        // Example: a 12000 ms video gives ceil(30000 / 12000) = ceil(2.5) = 3 loops, so 36000 ms
        // is returned, while 30000 ms or more is returned unchanged. A negative input gives a
        // non-positive loop count and is returned as is. A 0 ms input divides to infinity, which
        // casts to Integer.MAX_VALUE, and multiplying that by 0 returns 0.
        int customPlayTime = 30 * 1000;
        if (curLeftMs >= customPlayTime) {
            return curLeftMs;
        } else {
            int loopCount = (int) Math.ceil(customPlayTime * 1.0f / curLeftMs);
            if (loopCount > 0) {
                return loopCount * curLeftMs;
            } else {
                return curLeftMs;
            }
        }
    }

    /**
     * Non-empty highlight tags select the tagged portrait banner and hide the untagged one, and
     * otherwise the reverse. Only the selected banner's field is assigned, and later code relies
     * on the other field staying null.
     */
    private void initView(final AdInfo adInfo) {
        List<TagDetail> tagDetailList = adInfo.highlightTags;
        if (tagDetailList != null && tagDetailList.size() > 0) {
            portraitBannerView = (PortraitBannerView) findViewById(R.id.portraitBannerView);
            portraitBannerView.findViewById(R.id.portraitAdsRelativeLayout).setAlpha(0.95f);
            findViewById(R.id.portraitBannerWithoutTagView).setVisibility(View.GONE);
        } else {
            portraitBannerWithoutTagView = (PortraitBannerWithoutTagView) findViewById(R.id.portraitBannerWithoutTagView);
            portraitBannerWithoutTagView.findViewById(R.id.portraitAdsRelativeLayout).setAlpha(0.95f);
            portraitBannerWithoutTagView.setVisibility(View.VISIBLE);
            findViewById(R.id.portraitBannerView).setVisibility(View.GONE);
            TapADLogger.d("no tag, go to portraitBannerWithoutTagView");
        }

        volumeImageView = (ImageView) findViewById(R.id.volumeImageView);
        coverImageView = (ImageView) findViewById(R.id.coverImageView);
        surfaceView = (VideoSurfaceView) findViewById(R.id.adsSurfaceView);
        // Hidden until onPrepared makes it visible, so the cover image shows in its place while
        // the video is loading.
        surfaceView.setVisibility(View.INVISIBLE);
        verticalRewardCompleteRelativeLayout = (RelativeLayout) findViewById(R.id.verticalRewardCompleteRelativeLayout);
        verticalCoverImageView = (ImageView) findViewById(R.id.verticalCoverImageView);
        bottomBannerView = (BottomBannerView) findViewById(R.id.bottomBannerView);
        mediaPlayerImageView = findViewById(R.id.mediaPlayerImageView);
        rewardSkipLinearLayout = findViewById(R.id.rewardSkipLinearLayout);
        countDownTextView = findViewById(R.id.countDownTextView);
        skipDividerView = findViewById(R.id.skipDividerView);
        skipTextView = findViewById(R.id.skipTextView);
        backgroundImageView = (ImageView) findViewById(R.id.backgroundImageView);
    }

    /**
     * The button flips volumeState between 0 and 1, applies the matching level to the player if it
     * exists, and swaps the icon.
     */
    private void initVolume() {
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

    /**
     * Sets both channels to a fixed nonzero level. It has no effect before the player is created,
     * but onPrepared re-applies the level from volumeState.
     */
    private void openVolume() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.09f, 0.09f);
        }
    }

    /**
     * Zero on both channels mutes the player; it has no effect once the player has been released
     * and set to null.
     */
    private void closeVolume() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    /**
     * Renders the banners, hides the end-card views until completion, resolves the video URI,
     * loads the icon and cover images, configures the player, and binds the skip button, the
     * background image and the cover-click handler.
     */
    private void renderAdLayout(final AdInfo adInfo) {
        renderBanner(adInfo);

        verticalRewardCompleteRelativeLayout.setVisibility(View.GONE);
        bottomBannerView.setVisibility(View.GONE);

        videoUri = "";
        final String cachedVideoUri = adInfo.cachedVideoUri;
        if (cachedVideoUri != null && cachedVideoUri.length() > 0) {
            videoUri = adInfo.cachedVideoUri;
        } else {
            List<VideoInfo> videoInfoList = adInfo.materialInfo.videoInfoList;
            if (videoInfoList != null && videoInfoList.size() > 0) {
                videoUri = adInfo.materialInfo.videoInfoList.get(0).videoUrl;
                TapADLogger.d("videoUrl:" + videoUri);
            }
        }


        // An empty URI means neither the cached path nor a video URL was available; the activity
        // finishes, and onCreate detects this with isFinishing().
        if (videoUri.length() == 0) {
            TapADLogger.e("video info not corrected");
            finish();
            return;
        }

        final ImageView iconImageView = (ImageView) findViewById(R.id.portraitIconImageView);
        Glide.with(Stub_Standard_Portrait_Activity.this).load((adInfo.appInfo.appIconImage.imageUrl)).into(iconImageView);

        final List<VideoInfo> videoInfoList = adInfo.materialInfo.videoInfoList;
        // The first video's cover image is loaded into both the end-card cover and the playback
        // cover, and the playback cover fades in from transparent over 500 ms.
        if (videoInfoList != null && videoInfoList.size() > 0
                && adInfo.materialInfo.videoInfoList.get(0).coverImage != null
                && adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl != null) {
            Glide.with(Stub_Standard_Portrait_Activity.this).load((adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl)).into(verticalCoverImageView);

            Glide.with(Stub_Standard_Portrait_Activity.this).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).into(coverImageView);
            coverImageView.setAlpha(0f);
            coverImageView
                    .animate()
                    .alpha(1f)
                    .setDuration(500).setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        }
        configurationMediaPlayer(adInfo);
        updateCountDownTime();

        rewardSkipLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With skip style 0, pressing the button while SKIPPABLE completes at once and
                // reports a skipped video. With any other style, SKIPPABLE first asks through the
                // abort dialog, and only SKIPPABLE_REWARDED completes directly. In both styles
                // COMPLETE moves to END, and END closes the screen.
                if (adInfo.renderStyles.skipStyle == 0) {
                    if (rewardPresenter.getState() == RewardPresenter.RewardState.COMPLETE) {
                        rewardPresenter.onEnd();
                    } else if (rewardPresenter.getState() == RewardPresenter.RewardState.SKIPPABLE) {
                        rewardPresenter.onComplete();
                        // Set after onComplete so that any later resumeMedia call is a no-op.
                        gotoComplete = true;
                        if (rewardBridge == null) {
                            return;
                        }
                        rewardBridge.onSkippedVideo();
                    } else if (rewardPresenter.getState() == RewardPresenter.RewardState.END) {
                        finish();
                    }
                } else {
                    if (rewardPresenter.getState() == RewardPresenter.RewardState.COMPLETE) {
                        rewardPresenter.onEnd();
                    } else if (rewardPresenter.getState() == RewardPresenter.RewardState.SKIPPABLE) {
                        showAbortRewardDialog();
                    } else if (rewardPresenter.getState() == RewardPresenter.RewardState.SKIPPABLE_REWARDED) {
                        rewardPresenter.onComplete();
                        gotoComplete = true;
                        if (rewardBridge == null) {
                            return;
                        }
                        rewardBridge.onSkippedVideo();

                    } else if (rewardPresenter.getState() == RewardPresenter.RewardState.END) {
                        finish();
                    }
                }

            }
        });
        // The background image comes from the ad configuration and is loaded only when a URL is
        // present.
        String imageUrl = AdConfigManager.getInstance().getVerticalImageUrl();
        if (imageUrl != null && imageUrl.length() > 0) {
            Glide.with(Stub_Standard_Portrait_Activity.this).load(imageUrl).into(backgroundImageView);
        }

        // When the ad has a button interaction, tapping the end-card cover forwards the click to
        // each banner that exists, passing 1 as the second argument.
        if (InteractionUtils.hasInteraction(adInfo.btnInteractionInfo)) {
            verticalCoverImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = ContextUtils.getActivity(v.getContext());
                    if (bottomBannerView != null) {
                        bottomBannerView.onInteractionButtonClick(activity, 1);
                    }
                    if (portraitBannerView != null) {
                        portraitBannerView.onInteractionButtonClick(activity, 1, false);
                    }
                    if (portraitBannerWithoutTagView != null) {
                        portraitBannerWithoutTagView.onInteractionButtonClick(activity, 1, false);
                    }
                }
            });
        }
    }

    /**
     * Only the banner that initView bound is rendered and given rounded corners; the bottom banner
     * is always rendered but stays hidden until completion.
     */
    private void renderBanner(AdInfo adInfo) {

        if (portraitBannerView != null) {
            portraitBannerView.setVisibility(View.VISIBLE);
            portraitBannerView.render(Stub_Standard_Portrait_Activity.this, adInfo, downloadPresenter, null, true);
            // Converts 12 dp to pixels, rounding half up: at density 2.625, 12 × 2.625 = 31.5,
            // plus 0.5 gives 32 px.
            final int cornerRadius =
                    (int)(12 * (getResources().getDisplayMetrics().density) + 0.5f);
            portraitBannerView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int left = 0;
                    int top = 0;
                    int right = view.getWidth();
                    int bottom = view.getHeight();
                    outline.setRoundRect(left, top, right, bottom, cornerRadius);
                }
            });
            // Without clipping to the outline, the rounded rectangle would only shape the shadow,
            // not the drawn content.
            portraitBannerView.setClipToOutline(true);
        } else {
            if (portraitBannerWithoutTagView != null) {
                portraitBannerWithoutTagView.setVisibility(View.VISIBLE);
                portraitBannerWithoutTagView.render(Stub_Standard_Portrait_Activity.this, adInfo, downloadPresenter, null, true);
                final int cornerRadius =
                        (int)(12 * (getResources().getDisplayMetrics().density) + 0.5f);
                portraitBannerWithoutTagView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int left = 0;
                        int top = 0;
                        int right = view.getWidth();
                        int bottom = view.getHeight();
                        outline.setRoundRect(left, top, right, bottom, cornerRadius);
                    }
                });
                portraitBannerWithoutTagView.setClipToOutline(true);
            }
        }

        bottomBannerView.render(Stub_Standard_Portrait_Activity.this, adInfo, downloadPresenter, true);
    }

    /**
     * Does nothing after a forced completion or while the abort dialog is shown. The player starts
     * only once prepared and when the user has not paused it, but the presenter receives a
     * PlayEvent whenever mediaOpened is true, even before preparation finishes.
     */
    private void resumeMedia() {
        if (gotoComplete || isAbortRewardUIShowed) {
            return;
        }
        // The play icon overlay is visible only when the user has paused by tapping.
        mediaPlayerImageView.setVisibility(mediaOpened ? View.GONE : View.VISIBLE);
        if (isMediaReady && mediaOpened) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
        if (mediaOpened) {
            rewardPresenter.handleEvent(new RewardPresenter.PlayEvent());
        }
    }

    /**
     * Pauses the player if it is running and tells the presenter to pause. mediaOpened is left
     * unchanged, so a lifecycle pause does not show the play icon.
     */
    private void pauseMedia() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mediaPlayerImageView.setVisibility(mediaOpened ? View.GONE : View.VISIBLE);
        rewardPresenter.handleEvent(new RewardPresenter.PauseEvent());
    }

    /**
     * Nulling the field after release turns later calls from the volume, pause and destroy paths
     * into no-ops.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * onAdClose is reported before the player is released.
     */
    @Override
    protected void onDestroy() {
        if (rewardBridge != null) {
            rewardBridge.onAdClose();
        }
        releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is the platform value of KeyEvent.KEYCODE_BACK; returning true consumes it, so the
        // back key cannot close the ad. Other keys return false and are reported as unhandled.
        final int KEY_BACK = 4;
        if (keyCode == KEY_BACK) {
            return true;
        }
        return false;
    }

    /**
     * The presenter's label pair holds the countdown text first and the skip text second. Each
     * label is hidden when its text is empty, and the divider shows only when both are present.
     */
    private void updateCountDownTime() {
        String countDownStr = rewardPresenter.getCountdownLabels().first;
        if (countDownStr != null && countDownStr.length() > 0) {
            countDownTextView.setVisibility(View.VISIBLE);
            countDownTextView.setText(countDownStr);
        } else {
            countDownTextView.setVisibility(View.GONE);
        }
        String rewardStr = rewardPresenter.getCountdownLabels().second;
        if (rewardStr != null && rewardStr.length() > 0) {
            skipTextView.setVisibility(View.VISIBLE);
            skipTextView.setText(rewardStr);
        } else {
            skipTextView.setVisibility(View.GONE);
        }

        if (countDownStr == null || countDownStr.length() == 0 || rewardStr == null || rewardStr.length() == 0) {
            skipDividerView.setVisibility(View.GONE);
        } else {
            skipDividerView.setVisibility(View.VISIBLE);
        }
    }

    private void updateVolumeImage() {
        volumeImageView.setImageResource(volumeState == 1 ? R.drawable.tapad_ic_audio_open : R.drawable.tapad_ic_audio_mute);
    }

    /**
     * Reopens playback only if the player is prepared, which overrides a tap-pause made before the
     * dialog. It then resumes, after the flag is cleared so that resumeMedia is not blocked.
     */
    private void onAbortRewardDialogDismiss() {
        isAbortRewardUIShowed = false;
        if (isMediaReady) {
            mediaOpened = true;
        }
        resumeMedia();
    }

    private void showAbortRewardDialog() {
        // The flag is set before pausing so that any resumeMedia call made while the dialog is up
        // returns early.
        isAbortRewardUIShowed = true;
        pauseMedia();
        // The dialog receives the remaining seconds from the presenter; choosing abort closes the
        // screen, and choosing continue resumes playback.
        DialogFragment fragment = AbortDialogFactory.create(
                rewardPresenter.getRemainingSeconds(),
                new AbortDialogFactory.AbortDialogListener() {
                    @Override
                    public void onAbort() {
                        finish();
                    }

                    @Override
                    public void onContinue() {
                        onAbortRewardDialogDismiss();
                    }
                }
        );
        // Any exception thrown while showing the dialog is swallowed.
        try {
            fragment.show(getFragmentManager(), "AdPermissions");
        } catch (Exception ignored) {

        }
    }

    /**
     * The switch is on only when the stored value is exactly 1; a missing key yields -1, which
     * leaves it off. It is read separately by the timer setup and by the looping setup.
     */
    private boolean getEnableCustomPlayTimeController() {
        return ConfigStore.getInstance().get("custom_playtime_switch", Integer.class, -1) == 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting isPaused first stops an onPrepared that arrives while the activity is in the
        // background from starting playback.
        isPaused = true;
        pauseMedia();
        pauseBannerView();
    }

    /**
     * Forwards the pause to every banner that exists, including the bottom banner even while it is
     * hidden.
     */
    private void pauseBannerView() {
        if (portraitBannerView != null) {
            portraitBannerView.onPause();
        }
        if (portraitBannerWithoutTagView != null) {
            portraitBannerWithoutTagView.onPause();
        }
        if (bottomBannerView != null) {
            bottomBannerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, which makes this the first resumeMedia call. Because
        // isPaused is cleared first, an onPrepared that arrives later will start playback. The
        // banners' interaction layouts are refreshed here as well.
        isPaused = false;
        resumeMedia();
        if (bottomBannerView != null) {
            bottomBannerView.updateInteractionLayout();
        }
        if (portraitBannerView != null) {
            portraitBannerView.updateInteractionLayout();
        }
        if (portraitBannerWithoutTagView != null) {
            portraitBannerWithoutTagView.updateInteractionLayout();
        }
    }

}
