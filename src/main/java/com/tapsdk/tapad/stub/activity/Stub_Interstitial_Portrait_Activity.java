/*
 * Shows a full-screen portrait video interstitial ad. onCreate reads the ad, the request and a
 * listener id from the intent extras and finishes early if any is missing. Otherwise it binds
 * views, creates the download and interstitial presenters, renders the banners, cover image and
 * video, and reports the show. A MediaPlayer is prepared asynchronously into a SurfaceView.
 * Whether it plays is decided by shared flags (videoPrepared, isPaused, playing, skipped), which
 * lifecycle callbacks, click listeners and player callbacks all set and read. The
 * InterstitialPresenter's callbacks drive the countdown labels and close the activity, and
 * download callbacks refresh whichever portrait banner was bound plus the bottom banner.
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
import com.tapsdk.tapad.internal.ui.views.banner.BottomBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.PortraitBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.PortraitBannerWithoutTagView;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.WindowUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.RenderStyles;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;

import java.io.IOException;

public class Stub_Interstitial_Portrait_Activity extends Activity {
    /**
     * Intent extra keys read in onCreate: the ad and the request must be Parcelables, and the
     * listener id an int.
     */
    private static final String EXTRA_AD_INFO = "data";
    private static final String EXTRA_AD_REQUEST = "request";
    private static final String EXTRA_CALLBACK_ID = "c_id";
    /**
     * 0 means muted and 1 means sound on; the volume button toggles it, and onPrepared applies it,
     * so a choice made before preparation still takes effect.
     */
    private int volumeState = 0;
    /**
     * True between onPause and onResume; onPrepared checks it so a video that finishes preparing
     * in the background does not start until playVideo runs from onResume.
     */
    private boolean isPaused = false;
    /**
     * Play or pause state chosen by taps on the video surface; it starts true, and playVideo and
     * pauseVideo also use it to decide whether the play icon is shown.
     */
    private boolean playing = true;
    /**
     * Set only in onPrepared; until then playVideo never calls start on the player.
     */
    private boolean videoPrepared = false;
    /**
     * Set when the skip area is tapped, so a playVideo call arriving while the activity finishes
     * (for example from onResume) returns without restarting playback.
     */
    private boolean skipped = false;
    private ImageView mediaPlayerImageView;
    private ImageView volumeImageView;
    private TextView countDownTextView;
    private VideoSurfaceView videoSurfaceView;
    private BottomBannerView bottomBannerView;
    private PortraitBannerView portraitBannerView;
    private PortraitBannerWithoutTagView portraitBannerWithoutTagView;
    /**
     * Listener looked up by the callback id; it receives show, video-complete and close events.
     */
    private AdListenerRegistry.AdEventListener rewardBridge;
    private MediaPlayer mediaPlayer;
    private DownloadPresenter downloadPresenter;
    private InterstitialPresenter interstitialPresenter;
    private String videoUrl;
    private ImageView coverImageView;
    private RelativeLayout rewardCompleteLayout;
    private ImageView verticalCoverImageView;
    private LinearLayout rewardSkipLayout;
    private View skipDividerView;
    private TextView skipTextView;
    private ImageView backgroundImageView;


    /**
     * Silences both channels; when the player does not exist yet or was already released, nothing
     * happens.
     */
    private void muteVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0, 0);
        }
    }

    /**
     * Timeout, completion and close all end the same way: refresh the labels one last time,
     * release the player and finish, so onDestroy then reports the close. A tick only refreshes
     * the labels.
     */
    private void initInterstitialPresenter(int countdownTimeMs, AdRequest adRequest, AdInfo adInfo) {
        interstitialPresenter = new InterstitialPresenter(this, new InterstitialPresenter.Callback() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onTimeout(long remainingSeconds) {
                updateCountDown();
                releasePlayer();
                finish();
            }

            @Override
            public void onTick(long remainingSeconds) {
                updateCountDown();

            }

            @Override
            public void onComplete() {
                updateCountDown();
                releasePlayer();
                finish();
            }

            @Override
            public void onClose() {
                updateCountDown();
                releasePlayer();
                finish();
            }
        }, countdownTimeMs, adInfo);
    }

    /**
     * Needs videoUrl to be set first (renderAd does this). If setDataSource throws, the surface
     * callback and prepareAsync are skipped, videoPrepared stays false and the video never starts.
     */
    private void setupVideo(AdInfo adInfo) {
        try {
            mediaPlayer = new MediaPlayer();
            TapADLogger.d("ad video url:" + videoUrl);
            // Puts the new player in the idle state that setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(videoUrl));
            videoSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    TapADLogger.d("surfaceCreated");
                    if (mediaPlayer != null) {
                        // Frames can be drawn only once the surface exists, and this may happen
                        // before or after preparation finishes; attaching the display here covers
                        // both orders.
                        mediaPlayer.setDisplay(holder);
                        if ((!mediaPlayer.isPlaying())) {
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
            // Player events are delivered through the main looper, so the prepared callback cannot
            // run before this method returns and the listeners registered below are already in
            // place.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    TapADLogger.d("mediaPlayer OnPreparedListener");
                    videoPrepared = true;
                    // playVideo applies its own checks as well, so a tap-paused video stays paused
                    // even here.
                    if (!isPaused) {
                        playVideo();
                    }
                    // Sound follows volumeState when playback begins.
                    if (volumeState == 1) {
                        unmuteVideo();
                    } else {
                        muteVideo();
                    }

                    // Reports the video view with the player's position at the moment playback is
                    // requested.
                    MonitorReporter.getInstance().reportVideoView(adInfo.videoViewMonitorUrls, player.getCurrentPosition(), false);
                    // The surface stays invisible until now, then the cover fades out over 500 ms
                    // and becomes GONE so it no longer sits over the video.
                    videoSurfaceView.setVisibility(View.VISIBLE);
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


                    // 监听视频播放完成事件
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            // Completion only notifies the listener; closing the activity is left
                            // to the presenter's callbacks.
                            if (rewardBridge != null) {
                                rewardBridge.onVideoComplete();
                            }
                        }
                    });
                }
            });
            // 监听视频大小改变事件
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                    // Zero sizes are skipped so the surface is resized only to real video
                    // dimensions.
                    if ((mediaPlayer != null) && (mediaPlayer.getVideoWidth() > 0) && (mediaPlayer.getVideoHeight() > 0)) {
                        int videoWidth = mediaPlayer.getVideoWidth();
                        int videoHeight = mediaPlayer.getVideoHeight();
                        videoSurfaceView.adjustSize(videoWidth, videoHeight);
                    }
                }
            });
            videoSurfaceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once the reward state is COMPLETE or END, taps are ignored so a finished
                    // video is not restarted or toggled.
                    if (interstitialPresenter.getRewardState().equals(RewardPresenter.RewardState.COMPLETE) || interstitialPresenter.getRewardState().equals(RewardPresenter.RewardState.END)) {
                        return;
                    }
                    // Flips the choice and applies it; for example, a tap while playing sets
                    // playing to false, pauses the player and shows the play icon.
                    playing = !playing;
                    if (!playing) {
                        pauseVideo();
                    } else {
                        playVideo();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Toggles 0 to 1 (unmute) or 1 to 0 (mute), then syncs the icon; when the player is not yet
     * created, onPrepared applies the stored state later.
     */
    private void bindVolumeButton() {
        volumeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (volumeState == 0) {
                    volumeState = 1;
                    unmuteVideo();
                } else {
                    volumeState = 0;
                    muteVideo();
                }
                updateVolumeIcon();
            }
        });
    }

    /**
     * Each download callback refreshes the interaction layout of the bound portrait banner (at
     * most one of the two fields is set) and of the bottom banner, so their buttons track the
     * download state.
     */
    private void initDownloadPresenter(AdInfo adInfo) {
        downloadPresenter = new DownloadPresenter(this, new DownloadPresenter.DownloadListener() {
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
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                if (portraitBannerView != null) {
                    portraitBannerView.updateInteractionLayout();
                } else if (portraitBannerWithoutTagView != null) {
                    portraitBannerWithoutTagView.updateInteractionLayout();
                }
                bottomBannerView.updateInteractionLayout();
            }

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
                // A finished download is handed straight back to the presenter as an install
                // request for the same ad.
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }
        });
    }

    /**
     * A non-empty highlightTags list selects the tagged banner, otherwise the untagged one; the
     * other view is hidden and its field stays null, and renderBanner, the download callbacks and
     * onResume use that null to pick the banner.
     */
    private void bindViews(AdInfo adInfo) {
        if (adInfo.highlightTags != null && adInfo.highlightTags.size() > 0) {
            portraitBannerView = findViewById(R.id.portraitBannerView);
            RelativeLayout relativeLayout = portraitBannerView.findViewById(R.id.portraitAdsRelativeLayout);
            // Only the inner layout is made slightly translucent, not the whole banner.
            float alpha = 0.95f;
            relativeLayout.setAlpha(alpha);
            // 隐藏无标签布局
            findViewById(R.id.portraitBannerWithoutTagView).setVisibility(View.GONE);
        } else {
            portraitBannerWithoutTagView = findViewById(R.id.portraitBannerWithoutTagView);
            RelativeLayout relativeLayout = portraitBannerWithoutTagView.findViewById(R.id.portraitAdsRelativeLayout);
            float alpha = 0.95f;
            relativeLayout.setAlpha(alpha);
            // 隐藏标签布局
            portraitBannerWithoutTagView.setVisibility(View.VISIBLE);
            findViewById(R.id.portraitBannerView).setVisibility(View.GONE);
            TapADLogger.d("no tag, go to portraitBannerWithoutTagView");
        }
        bottomBannerView = findViewById(R.id.bottomBannerView);
        volumeImageView = findViewById(R.id.volumeImageView);
        coverImageView = findViewById(R.id.coverImageView);

        videoSurfaceView = findViewById(R.id.adsSurfaceView);
        // Hidden until onPrepared so an empty surface does not show before the first frame.
        videoSurfaceView.setVisibility(View.INVISIBLE);
        rewardCompleteLayout = findViewById(R.id.verticalRewardCompleteRelativeLayout);
        verticalCoverImageView = findViewById(R.id.verticalCoverImageView);
        mediaPlayerImageView = findViewById(R.id.mediaPlayerImageView);
        rewardSkipLayout = findViewById(R.id.rewardSkipLinearLayout);
        countDownTextView = findViewById(R.id.countDownTextView);
        skipDividerView = findViewById(R.id.skipDividerView);
        skipTextView = findViewById(R.id.skipTextView);
        backgroundImageView = findViewById(R.id.backgroundImageView);

    }

    /**
     * Used by playVideo so playback does not start while the decor view is not VISIBLE.
     */
    private boolean isWindowVisible() {
        return getWindow().getDecorView().getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the volume to 0.09 on each channel, a low level rather than full volume.
     */
    private void unmuteVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.09f, 0.09f);
        }
    }

    /**
     * Prefers a non-empty cached video URI, otherwise the first entry's URL. If neither gives a
     * URL it finishes and returns, and onCreate then checks isFinishing so no show is reported.
     */
    private void renderAd(AdInfo adInfo) {
        renderBanner(adInfo);
        // 重置完成状态
        rewardCompleteLayout.setVisibility(View.GONE);
        // Starting from an empty string lets the single length check below cover both a null cache
        // and an empty list.
        videoUrl = "";
        if (adInfo.cachedVideoUri != null && adInfo.cachedVideoUri.length() > 0) {
            videoUrl = adInfo.cachedVideoUri;
        } else {
            if (adInfo.materialInfo.videoInfoList != null && adInfo.materialInfo.videoInfoList.size() > 0) {
                videoUrl = adInfo.materialInfo.videoInfoList.get(0).videoUrl;
                TapADLogger.d("videoUrl:" + videoUrl);
            }
        }
        if (videoUrl.length() == 0) {
            TapADLogger.e("video info not corrected");
            finish();
            return;
        }
        ImageView iconImageView = findViewById(R.id.portraitIconImageView);
        Glide.with(this).load(adInfo.appInfo.appIconImage.imageUrl).into(iconImageView);

        if (adInfo.materialInfo.videoInfoList != null && adInfo.materialInfo.videoInfoList.size() > 0) {
            if (adInfo.materialInfo.videoInfoList.get(0).coverImage != null) {
                if (adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl != null) {
                    TapADLogger.d("cover image:" + adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl);
                    Glide.with(this).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).into(verticalCoverImageView);
                    Glide.with(this).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).into(coverImageView);
                    // The cover fades in from transparent to opaque over 500 ms; onPrepared later
                    // fades it out again.
                    coverImageView.setAlpha(0.0f);
                    coverImageView.animate()
                            .alpha(1.0f) // 目标透明度为不透明
                            .setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);

                                }
                            });

                }
            }
        }

        // The player is set up only after videoUrl is fixed, and updateCountDown needs
        // interstitialPresenter, which onCreate creates before this call.
        setupVideo(adInfo);
        updateCountDown();

        rewardSkipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // skipped is set before finish so playVideo cannot restart playback; onDestroy
                // then reports the close and releases the player.
                skipped = true;
                finish();
            }
        });


        // An optional background image from the config; a null or empty URL leaves the layout's
        // default.
        String verticalImageUrl = AdConfigManager.getInstance().getVerticalImageUrl();
        if (verticalImageUrl != null) {
            if (verticalImageUrl.length() > 0) {
                Glide.with(this).load(verticalImageUrl).into(backgroundImageView);
            }
        }

        // The large cover is clickable only when the ad has button interaction info; a tap is
        // forwarded to every banner that is bound, with 1 as the second argument.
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
     * The player is paused only if it is actually playing. The icon appears only when the user
     * paused by tapping, not on a lifecycle pause. PauseEvent is sent in both cases so the
     * presenter sees every pause.
     */
    private void pauseVideo() {
        if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
            mediaPlayer.pause();
        }
        mediaPlayerImageView.setVisibility(playing ? View.GONE : View.VISIBLE);
        interstitialPresenter.handleEvent(new RewardPresenter.PauseEvent());
    }

    private void renderBanner(AdInfo adInfo) {
        if (portraitBannerView != null) {
            portraitBannerView.setVisibility(View.VISIBLE);
            portraitBannerView.render(this, adInfo, downloadPresenter, null, false);
            // 3. 设置圆角
            final int cornerRadius = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
            // 4. 应用圆角轮廓提供者
            portraitBannerView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline uses the view's size at the time it is queried, so it follows
                    // later size changes.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            // 5. 启用裁剪
            portraitBannerView.setClipToOutline(true);
        } else if (portraitBannerWithoutTagView != null) {
            portraitBannerWithoutTagView.setVisibility(View.VISIBLE);
            portraitBannerWithoutTagView.render(this, adInfo, downloadPresenter, null, false);
            // 3. 设置圆角
            final int cornerRadius = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
            // 4. 应用圆角轮廓提供者
            portraitBannerWithoutTagView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            // 5. 启用裁剪
            portraitBannerWithoutTagView.setClipToOutline(true);


        }
        // The bottom banner is rendered whichever portrait variant was chosen.
        bottomBannerView.render(this, adInfo, downloadPresenter, false);
    }


    /**
     * Nulling the field makes later mute, pause and play calls no-ops, and stops a second release
     * when a presenter callback and onDestroy both get here.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * start runs only when the player is prepared, the user has not paused, it is not already
     * playing and the window is visible. PlayEvent is sent whenever playing is true, even if start
     * was skipped (for example before preparation).
     */
    private void playVideo() {
        if (skipped) {
            return;
        }
        mediaPlayerImageView.setVisibility(playing ? View.GONE : View.VISIBLE);

        if (videoPrepared && playing && mediaPlayer != null && !mediaPlayer.isPlaying() && isWindowVisible()) {
            // 开始播放视频
            mediaPlayer.start();
        }

        // 只有播放了才计算进度
        if (playing) {
            interstitialPresenter.handleEvent(new RewardPresenter.PlayEvent());
        }
    }

    /**
     * The presenter's label pair gives the countdown text first and the skip text second, and each
     * is hidden when null or empty. The divider shows only when both are present; for example
     * ("5s", "") shows the countdown and hides the skip text and divider.
     */
    private void updateCountDown() {
        String countdownText = interstitialPresenter.getButtonLabels().first;
        if (countdownText != null && countdownText.length() > 0) {
            countDownTextView.setVisibility(View.VISIBLE);
            countDownTextView.setText(countdownText);
        } else {
            countDownTextView.setVisibility(View.GONE);
        }

        String skipAllowanceText = interstitialPresenter.getButtonLabels().second;
        if (skipAllowanceText != null && skipAllowanceText.length() > 0) {
            skipTextView.setVisibility(View.VISIBLE);
            skipTextView.setText(skipAllowanceText);
        } else {
            skipTextView.setVisibility(View.GONE);
        }
        if (countdownText != null && countdownText.length() != 0 && skipAllowanceText != null && skipAllowanceText.length() != 0) {
            skipDividerView.setVisibility(View.VISIBLE);
        } else {
            skipDividerView.setVisibility(View.GONE);
        }
    }

    private void updateVolumeIcon() {
        // The icon always follows volumeState, so call this after any change to it.
        volumeImageView.setImageResource(volumeState == 1 ? R.drawable.tapad_ic_audio_open : R.drawable.tapad_ic_audio_mute);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen, with the display kept on while the ad shows.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.tapad_activity_portrait);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入额外信息");
            finish();
            return;
        }
        AdInfo adInfo = bundle.getParcelable(EXTRA_AD_INFO);
        if (adInfo == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
            finish();
            return;
        }
        AdRequest adRequest = bundle.getParcelable(EXTRA_AD_REQUEST);
        if (adRequest == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
            finish();
            return;
        }

        // Integer.MIN_VALUE serves as the default so that an absent id can be told apart from any
        // real id.
        int callbackId = bundle.getInt(EXTRA_CALLBACK_ID, Integer.MIN_VALUE);
        if (callbackId == Integer.MIN_VALUE) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入callbackId");
            finish();
            return;
        }

        if (adInfo.materialInfo.videoInfoList.size() < 1) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 获取视频资源异常");
            finish();
            return;
        }

        // Playback is meant to start automatically once the video is prepared.
        playing = true;

        // Without a registered listener, no show, completion or close event could be delivered, so
        // the activity closes.
        rewardBridge = AdListenerRegistry.getListener(callbackId);
        if (rewardBridge == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 获取rewardBridge异常");
            finish();
            return;
        }
        // Order matters: views must be bound before the presenters' callbacks use them, and both
        // presenters must exist before renderAd passes downloadPresenter to the banners and calls
        // updateCountDown.
        bindViews(adInfo);
        initDownloadPresenter(adInfo);
        // The keep time is converted from seconds to milliseconds, for example 5 becomes 5000.
        initInterstitialPresenter(adInfo.interstitialAdKeepTime * 1000, adRequest, adInfo);
        bindVolumeButton();
        renderAd(adInfo);
        // renderAd finishes the activity when it finds no video URL; returning here means no
        // install dispatch or show report.
        if (isFinishing()) {
            return;
        }
        // An earlier ad stored as not yet installed gets its install dispatched again when its
        // render style type is 2 or 3.
        UninstalledAdInfo uninstalledAdInfo = UninstalledAdStorage.load();
        if (uninstalledAdInfo != null) {
            RenderStyles renderStyles = uninstalledAdInfo.adInfo.renderStyles;
            if (renderStyles != null) {
                if (renderStyles.styleType == 2 || renderStyles.styleType == 3) {
                    downloadPresenter.dispatch(new DownloadPresenter.InstallAction(uninstalledAdInfo.adInfo));
                }
            }
        }

        // Full-screen mode is applied again 200 ms later, through the surface view's message
        // queue, after the first layout.
        videoSurfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                WindowUtils.applyFullScreen(getWindow());
            }
        }, 200L);
        // 触发show回调
        rewardBridge.onAdShow();
        MonitorReporter.getInstance().report(adInfo.viewMonitorUrls);

    }

    @Override
    protected void onDestroy() {
        // Every exit after the listener was found ends here, so skip, timeout, completion and
        // close each produce exactly one onAdClose.
        if (rewardBridge != null) {
            rewardBridge.onAdClose();
        }
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it cannot close the ad; other keys return false without calling
        // super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set before pauseVideo so a preparation that finishes while backgrounded does
        // not start playback.
        isPaused = true;
        pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag then calling playVideo resumes only if the video is prepared, not
        // tap-paused and not skipped. The banners are refreshed so their buttons reflect download
        // or install changes made while the activity was away.
        isPaused = false;
        playVideo();
        if (bottomBannerView != null)
            bottomBannerView.updateInteractionLayout();
        if (portraitBannerView != null)
            portraitBannerView.updateInteractionLayout();
        if (portraitBannerWithoutTagView != null)
            portraitBannerWithoutTagView.updateInteractionLayout();
    }
}
