/*
 * A landscape banner ad view. It inflates its layout once, fills that layout from an AdInfo in
 * render, and drives one interaction button whose label, colors and shake icon follow the app's
 * install and download state. render sets adInfo and the presenter, and updateInteractionLayout
 * reads both without checking them, so render has to run before anything triggers a layout
 * refresh. When render gets no presenter, the view creates its own and shows a close button; it
 * also reports view monitor URLs on attach and forwards callbacks to the listener. With an outside
 * presenter, the close button is hidden and the listener is never called. Button and hot-zone
 * taps, shake gestures and download callbacks all feed into onInteractionButtonClick or
 * updateInteractionLayout.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.utils.DensityUtils;
import com.tapsdk.tapad.internal.ApkDownloader;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.StopEvent;
import com.tapsdk.tapad.internal.action.ActionRouter;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.animation.ShakeListener;
import com.tapsdk.tapad.internal.animation.ShakeController;
import com.tapsdk.tapad.internal.animation.ShakeDetector;
import com.tapsdk.tapad.internal.animation.ShakeIconSpan;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.TagView;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.internal.utils.DensityUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.text.DecimalFormat;

/**
 * 横版 view
 */
public class LandscapeBannerView extends RelativeLayout {
    /**
     * Floor for the progress bar, in percent. onDownloadProgress ignores updates at or below it,
     * and updateInteractionLayout shows at least this much. For example, progress 4 leaves the bar
     * as it was in the callback, but shows as 10 on the next layout refresh.
     */
    public static final int MIN_PROGRESS = 10;
    /**
     * Set by render; read by every click handler and by updateInteractionLayout.
     */
    private AdInfo adInfo;
    private TextView landscapeInteractionTextView;
    private RelativeLayout landscapeScoreRelativeLayout;
    private TextView landscapeRealScoreTextView;
    private TextView landscapeDescribeTextView;
    private TextView landscapePrivacyTextView;
    private TextView landscapePermissionTextView;
    private TextView landscapePrivacyVersionTextView;
    private TextView landscapeSupplierTextView;
    private TextView landscapeBannerAdLogoTextView;
    private ImageView landscapeBannerAdLogoImageView;
    private RelativeLayout landscapeAdsMasterRelativeLayout;
    private ProgressBar landscapeDownloadProgressBar;
    private FrameLayout landscapeDownloadFrameLayout;
    private ImageView landscapeCloseBannerImageView;

    // 广告tag拼接展示 label view
    private TagView tagView;
    /**
     * render swaps its parent-alignment rules with the close button's when the view is used
     * standalone.
     */
    LinearLayout landscapeBannerAdLogoLinearLayout;

    // 热区
    HotZoneFrameLayout landscapeBannerAdHotZoneFrameLayout;
    /**
     * Either created by initPresenter or supplied to render; its state and progress decide what
     * the interaction button shows.
     */
    DownloadPresenter downloadPresenter;
    // 是否单独使用
    private boolean useAlone;
    /**
     * Invoked only while useAlone is true.
     */
    TapBannerAd.BannerInteractionListener bannerInteractionListener;

    /**
     * Created once, on the first render with shake enabled and a shakeable button; it is started
     * and stopped from updateInteractionLayout, onPause and onDetachedFromWindow.
     */
    private ShakeController shakeController;
    /**
     * Created once; its angle comes from the interaction info of the ad rendered at that moment.
     */
    private ShakeDetector shakeDetector;

    private Drawable whiteShakeDrawable;
    private Drawable greenShakeDrawable;
    /**
     * Copied from render's useShake, cleared by onShakeDisabled, and checked before the shake icon
     * is drawn.
     */
    private boolean shakeEnable = false;


    /**
     * Every constructor runs initView, so the child view fields exist before render is called.
     */
    public LandscapeBannerView(Context context) {
        super(context);
        initView();
    }

    public LandscapeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LandscapeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LandscapeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Builds a presenter owned by this view. It runs only when render gets no presenter, and each
     * download callback rebuilds the button through updateInteractionLayout.
     */
    private void initPresenter() {
        downloadPresenter = new DownloadPresenter(getContext(), new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadPaused() {
                TapADLogger.d("install success");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                // Values at or below the floor are skipped, so the bar keeps the minimum that
                // updateInteractionLayout set when the download started.
                if (progress > MIN_PROGRESS) {
                    landscapeDownloadProgressBar.setProgress(progress);
                }
            }

            @Override
            public void onDownloadCanceled() {
                TapADLogger.d("install fail");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadStart() {
                updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                // The button is refreshed first, then install is dispatched at once, so the user
                // does not have to tap again after the download finishes.
                updateInteractionLayout();
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateInteractionLayout();
            }
        });
    }

    private void initView() {

        // Inflating with this view as root attaches the layout's children here; the title,
        // description and icon views are not cached and are looked up in render.
        View inflate = inflate(getContext(), R.layout.tapad_view_banner_landscape, this);
        landscapeInteractionTextView = inflate.findViewById(R.id.landscapeInteractionTextView);
        landscapeDownloadProgressBar = inflate.findViewById(R.id.landscapeDownloadProgressBar);
        landscapeDownloadFrameLayout = inflate.findViewById(R.id.landscapeDownloadFrameLayout);
        landscapeScoreRelativeLayout = inflate.findViewById(R.id.landscapeScoreRelativeLayout);
        landscapeRealScoreTextView = inflate.findViewById(R.id.landscapeRealScoreTextView);
        landscapeCloseBannerImageView = inflate.findViewById(R.id.landscapeCloseBannerImageView);
        landscapeDescribeTextView = inflate.findViewById(R.id.describeTextView);
        landscapePrivacyTextView = inflate.findViewById(R.id.privacyTextView);
        landscapePermissionTextView = inflate.findViewById(R.id.permissionTextView);
        landscapePrivacyVersionTextView = inflate.findViewById(R.id.privacyVersionTextView);
        landscapeSupplierTextView = inflate.findViewById(R.id.supplierTextView);
        landscapeBannerAdLogoTextView = inflate.findViewById(R.id.landscapeBannerAdLogoTextView);
        landscapeBannerAdLogoImageView = inflate.findViewById(R.id.landscapeBannerAdLogoImageView);
        landscapeAdsMasterRelativeLayout = inflate.findViewById(R.id.landscapeAdsMasterRelativeLayout);

        landscapeBannerAdLogoLinearLayout = inflate.findViewById(R.id.landscapeBannerAdLogoLinearLayout);
        tagView = inflate.findViewById(R.id.tagView);

        landscapeBannerAdHotZoneFrameLayout = inflate.findViewById(R.id.landscapeBannerAdHotZoneFrameLayout);
    }

    /**
     * 使用外部传入的{@link DownloadPresenter}
     */
    private void providePresenter(DownloadPresenter downloadPresenter) {
        // With an outside presenter this view creates none of its own and only reads that
        // presenter's state.
        this.downloadPresenter = downloadPresenter;
    }

    private void tryToRemoveSelf() {
        // Does nothing when the view is not attached; the cast relies on the parent being a
        // ViewGroup.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow stops the shake controller, so reattaching refreshes the button and
        // lets updateInteractionLayout start it again.
        if (shakeController != null && adInfo != null) {
            updateInteractionLayout();
        }
        // Runs on every attach. adInfo is set whenever useAlone is true, because only render sets
        // useAlone.
        if (useAlone) {
            MonitorReporter.getInstance().report(adInfo.viewMonitorUrls);
            if (bannerInteractionListener != null) {
                bannerInteractionListener.onAdShow();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Stop is sent to the presenter even when it came from outside, so detaching one view
        // affects the shared presenter. Skipped when render has not run yet.
        if (downloadPresenter != null) {
            downloadPresenter.dispatch(new StopEvent());
        }
        // Shake listening stops once the view leaves the window.
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * Overload that always reports the click; the button uses source 0, the hot zone 1 and a shake
     * 2.
     */
    public void onInteractionButtonClick(final Activity activity, int source) {
        onInteractionButtonClick(activity, source, true);
    }

    /**
     * Reports click monitor URLs tagged with the source, then acts on the button's interaction
     * type. For a download ad that is not installed, DEFAULT or ERROR starts a fresh download;
     * STARTED does nothing more; any other state installs the APK if its file exists, or downloads
     * again if it does not. An installed app is opened instead. Other interaction types go to
     * ActionRouter.
     */
    public void onInteractionButtonClick(final Activity activity,
                                         int source, boolean needReport) {
        if (needReport) {
            MonitorReporter.getInstance().reportClick(
                    UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, source), adInfo.btnInteractionInfo);
        }

        InteractionInfo btnInteractionInfo = adInfo.btnInteractionInfo;
        if (btnInteractionInfo.interactionType
                == Constants.InteractionType.DOWNLOAD) {
            if (!PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                DownloadPresenter.DownloadState state = downloadPresenter.getState();
                if (state == DownloadPresenter.DownloadState.DEFAULT
                        || state == DownloadPresenter.DownloadState.ERROR) {
                    // The button is refreshed before the download is dispatched.
                    updateInteractionLayout();
                    downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(adInfo));
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    // Leaves before onDownloadClick, so taps during a running download do not
                    // reach the listener.
                    return;
                } else {
                    if (ApkDownloader.getApkFile(getContext(), adInfo).exists()) {
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    } else {
                        downloadPresenter.dispatch(new DownloadPresenter.DownloadAction(adInfo));
                    }
                }
            } else {
                if (!PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("LandscapeBannerView 打开异常");
                }
            }
            // Fires for every download-type click except one during STARTED, whether the app was
            // opened or a download was started.
            if (bannerInteractionListener != null && useAlone) {
                bannerInteractionListener.onDownloadClick();
            }
        } else {
            ActionRouter.route(activity, btnInteractionInfo);
        }
    }

    /**
     * Only stops listening; shaking comes back only on a later updateInteractionLayout call, such
     * as one made on attach or by a download callback.
     */
    public void onPause() {
        if (shakeController != null) {
            //activity不在前台，无需监听摇一摇
            shakeController.stop();
        }
    }

    /**
     * Steps run in this order: shake setup, presenter choice and close-button placement, listener,
     * content, click handlers and the button refresh. updateInteractionLayout runs only after the
     * presenter is known, because it reads the presenter's state.
     */
    public void render(final Activity activity,
                       final AdInfo ad,
                       DownloadPresenter presenter,
                       TapBannerAd.BannerInteractionListener bannerInteractionListener,
                       boolean useShake) {
        this.shakeEnable = useShake;
        this.adInfo = ad;

        // Shake support is set up only when the caller asks for it and the button interaction
        // allows shaking.
        if (useShake &&
                InteractionUtils.isShakeable(ad.btnInteractionInfo)) {
            if (shakeController == null) {
                shakeController = new ShakeController(activity, new ShakeListener() {
                    @Override
                    public void onShake() {
                        // A shake counts as a button click with source 2 and is reported.
                        onInteractionButtonClick(activity, 2);
                    }

                    @Override
                    public void onShakeDisabled() {
                        // Clearing the flag makes the next updateInteractionLayout drop the icon
                        // and stop the controller.
                        LandscapeBannerView.this.shakeEnable = false;

                    }
                });
            }

            if (shakeDetector == null) {
                shakeDetector = new ShakeDetector();
                float angle = ad.btnInteractionInfo.extractShakeAngle();
                // A non-positive angle leaves the detector's default angle.
                if (angle > 0) {
                    shakeDetector.setShakeAngle(angle);
                }
            }

            // mutate lets each copy take its own tint without changing other users of the same
            // drawable. Both copies are 20dp square: green is used on the light "open" button,
            // white on the green download button.
            greenShakeDrawable = getResources().getDrawable(R.drawable.tapad_anim_shake_01).mutate();
            greenShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20f), DensityUtils.dpToPx(getContext(), 20f));
            greenShakeDrawable.setTint(getResources().getColor((R.color.tapad_color_green)));

            whiteShakeDrawable = getResources().getDrawable(R.drawable.tapad_anim_shake_01).mutate();
            whiteShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20f), DensityUtils.dpToPx(getContext(), 20f));
            whiteShakeDrawable.setTint(getResources().getColor((android.R.color.white)));
        }

        // A null presenter means standalone use: an own presenter, a visible close button, and
        // listener callbacks.
        if (presenter == null) {
            initPresenter();
            useAlone = true;
            landscapeCloseBannerImageView.setVisibility(VISIBLE);
            // Position 0 puts the logo at the start and the close button at the end; any other
            // value mirrors them. The opposite rules are removed first, because a child aligned to
            // both parent edges is stretched across the RelativeLayout. The START and LEFT forms
            // are set together.
            if (ad.closeButtonInfo.position == 0) {
                // Logo
                RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) landscapeBannerAdLogoLinearLayout.getLayoutParams();
                logoLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                logoLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                // Close Button
                RelativeLayout.LayoutParams closeButtonLayoutParams = (RelativeLayout.LayoutParams) landscapeCloseBannerImageView.getLayoutParams();
                closeButtonLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                closeButtonLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            } else {
                // Logo
                RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) landscapeBannerAdLogoLinearLayout.getLayoutParams();
                logoLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                logoLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                // Close Button
                RelativeLayout.LayoutParams closeButtonLayoutParams = (RelativeLayout.LayoutParams) landscapeCloseBannerImageView.getLayoutParams();
                closeButtonLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                closeButtonLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            }
            // The changed layout params take effect only after a new layout pass.
            landscapeBannerAdLogoLinearLayout.requestLayout();
            landscapeCloseBannerImageView.requestLayout();
        } else {
            // Embedded use: the outside presenter is shared, the close button is hidden and the
            // listener is never called.
            useAlone = false;
            providePresenter(presenter);
            landscapeCloseBannerImageView.setVisibility(GONE);
        }

        this.bannerInteractionListener = bannerInteractionListener;

        ((TextView) findViewById(R.id.landscapeTitleTextView)).setText(ad.materialInfo.title);
        ((TextView) findViewById(R.id.landscapeDescriptionTextView)).setText(ad.materialInfo.description);
        ImageView landscapeIconImageView = findViewById(R.id.landscapeIconImageView);
        // Glide is bound to the activity, so the icon load follows that activity's lifecycle.
        Glide
                .with(activity)
                .load(ad.appInfo.appIconImage.imageUrl)
                .into(landscapeIconImageView);

        // The body of the ad routes through viewInteractionInfo and reports the raw click URLs
        // without a source, separately from the button path.
        landscapeAdsMasterRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MonitorReporter
                        .getInstance()
                        .reportClick(ad.clickMonitorUrls, ad.viewInteractionInfo);
                ActionRouter
                        .route(activity, ad.viewInteractionInfo);
                if (LandscapeBannerView.this.bannerInteractionListener != null && useAlone) {
                    LandscapeBannerView.this.bannerInteractionListener.onAdClick();
                }
            }
        });

        // The last argument is 320dp minus twice 32dp, which is 256dp in pixels; at density 2.0
        // that is 640 − 128 = 512 px.
        tagView.setTags(ad.highlightTags, 10, 19,
                DensityUtils.dpToPx(getContext(), 320) - DensityUtils.dpToPx(getContext(), 32) * 2);

        // Called only after the presenter has been chosen above, because it reads the presenter's
        // state.
        updateInteractionLayout();
        // While downloading, the progress frame replaces the button, and tapping it cancels the
        // download.
        landscapeDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadPresenter != null) {
                    downloadPresenter.dispatch(
                            new DownloadPresenter.CancelDownloadAction());
                }
            }
        });
        landscapeInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInteractionButtonClick(activity, 0);
            }
        });

        // The score shows only when it is positive. "#.0" gives one decimal and an optional
        // integer digit, so 8.46 becomes "8.5" and 0.5 becomes ".5".
        landscapeScoreRelativeLayout.setVisibility((ad.appInfo.tapScore > 0) ? VISIBLE : GONE);
        if (ad.appInfo.tapScore > 0) {
            try {
                String score = new DecimalFormat("#.0").format(ad.appInfo.tapScore);
                landscapeRealScoreTextView.setText(score);
            } catch (Exception ignored) {
            }
        }


        // The close button is visible only in standalone use, so the useAlone check matches where
        // it can be tapped.
        landscapeCloseBannerImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToRemoveSelf();
                if (LandscapeBannerView.this.bannerInteractionListener != null && useAlone) {
                    LandscapeBannerView.this.bannerInteractionListener.onAdClose();
                }
            }
        });
        // Each legal link is hidden when its URL is empty and opens through ActionRouter when
        // tapped.
        landscapeDescribeTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appDescUrl) ? GONE : VISIBLE);
        landscapeDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, ad.appInfo.appDescUrl);
            }
        });

        landscapePrivacyTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appPrivacyPolicy) ? GONE : VISIBLE);
        landscapePrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, ad.appInfo.appPrivacyPolicy);
            }
        });

        landscapePermissionTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appPermissionsLink) ? GONE : VISIBLE);
        landscapePermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, ad.appInfo.appPermissionsLink);
            }
        });

        // The version is put into a string resource template; otherwise the text is cleared so no
        // text is left from an earlier render.
        if (ad.appInfo.appVersion != null && ad.appInfo.appVersion.length() > 0) {
            String version = String.format(getResources().getString(R.string.tapad_ad_version_title), ad.appInfo.appVersion);
            landscapePrivacyVersionTextView.setText(version);
        } else {
            landscapePrivacyVersionTextView.setText("");
        }
        landscapeSupplierTextView.setText((ad.appInfo.appDeveloper != null && ad.appInfo.appDeveloper.length() > 0) ? ad.appInfo.appDeveloper : "");
        landscapeBannerAdLogoImageView.setVisibility(ad.logoInfo.logoStatus == Constants.LogoStatus.SHOW ? VISIBLE : GONE);

        // A custom logo title replaces the localized default only if it has 1 to 4 characters;
        // "Ad" is kept, while a 9-character title falls back to the default.
        String localizedTitle = getResources().getString(R.string.tapad_str_ads);
        if (ad.logoInfo.logoTitle != null && ad.logoInfo.logoTitle.length() > 0) {
            if (ad.logoInfo.logoTitle.length() < 5) {
                localizedTitle = ad.logoInfo.logoTitle;
            }
        }

        landscapeBannerAdLogoTextView.setText(localizedTitle);

        // The hot zone is shown only when the interaction allows it, and a tap there counts as
        // source 1.
        boolean shouldEnableHotZone = InteractionUtils.isHotZoneEnabled(ad.btnInteractionInfo);
        landscapeBannerAdHotZoneFrameLayout.setVisibility(shouldEnableHotZone ? VISIBLE : GONE);
        if (shouldEnableHotZone) {
            landscapeBannerAdHotZoneFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInteractionButtonClick(
                            activity,
                            1);
                }
            });
        }
    }

    /**
     * For download ads: an installed app that is not downloading gets the light "open" style with
     * the green icon; every other case gets the green style with the white icon. That style shows
     * download (with the size when known) for DEFAULT or ERROR, the progress frame for STARTED,
     * and install otherwise. Other ads show btnName or the open text. The shake span and the
     * controller are then applied or stopped.
     */
    public void updateInteractionLayout() {
        boolean showShakeDrawable = true;
        Drawable shakeDrawable = whiteShakeDrawable;
        // Reads adInfo and, for download ads, downloadPresenter directly, so render must have run
        // first.
        if (adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            DownloadPresenter.DownloadState downloadState =
                    downloadPresenter.getState();
            if (downloadState != DownloadPresenter.DownloadState.STARTED
                    && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                landscapeInteractionTextView.setText(R.string.tapad_banner_open);
                landscapeInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_light_green_corner20dp);
                landscapeInteractionTextView.setTextColor(getResources().getColor(R.color.tapad_color_green));
                landscapeDownloadFrameLayout.setVisibility(View.GONE);
                landscapeInteractionTextView.setVisibility(View.VISIBLE);
                shakeDrawable = greenShakeDrawable;
            } else {
                landscapeInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_green_corner20dp);
                landscapeInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                shakeDrawable = whiteShakeDrawable;
                int downloadProgress = downloadPresenter.getProgress();
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT
                        || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // A size is shown only when apkSize is positive and appSize is a valid size
                    // string; the text uses appSize.
                    if (adInfo.appInfo.apkSize <= 0 || !SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        landscapeInteractionTextView.setText(R.string.tapad_banner_download);
                    } else {
                        landscapeInteractionTextView.setText(
                                String.format(getContext().getString(R.string.tapad_banner_download_with_size),
                                        adInfo.appInfo.appSize));
                    }
                    landscapeDownloadFrameLayout.setVisibility(View.GONE);
                    landscapeInteractionTextView.setVisibility(View.VISIBLE);

                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // The button is hidden while downloading, so no icon is added and the shake
                    // controller is stopped below.
                    showShakeDrawable = false;
                    landscapeDownloadFrameLayout.setVisibility(View.VISIBLE);
                    landscapeDownloadProgressBar.setProgress(Math.max(downloadProgress, MIN_PROGRESS));
                    landscapeInteractionTextView.setVisibility(View.GONE);
                } else {
                    landscapeDownloadFrameLayout.setVisibility(View.GONE);
                    landscapeInteractionTextView.setVisibility(View.VISIBLE);
                    landscapeInteractionTextView.setText(R.string.tapad_banner_install);
                }
            }
        } else {
            String btnName = adInfo.btnName;
            if (btnName != null && btnName.length() > 0) {
                landscapeInteractionTextView.setText(adInfo.btnName);
            } else {
                landscapeInteractionTextView.setText(R.string.tapad_banner_open);
            }
        }

        // The icon needs a visible button, shake still enabled, a tinted drawable from render and
        // a shakeable interaction.
        if (showShakeDrawable
                && shakeEnable
                && adInfo != null
                && shakeDrawable != null
                && InteractionUtils.isShakeable(adInfo.btnInteractionInfo)) {
            // Wraps the chosen drawable with a 4dp value passed to the span.
            ShakeIconSpan iconSpan = new ShakeIconSpan(shakeDrawable,
                    0,
                    DensityUtils.dpToPx(getContext(), 4));

            // "$" is a placeholder that the shake icon span replaces
            SpannableString ss = new SpannableString("$" + landscapeInteractionTextView.getText().toString());
            // The span covers exactly the one placeholder character. Every branch that reaches
            // here has just set fresh text in this call, so placeholders do not build up across
            // refreshes.
            ss.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            landscapeInteractionTextView.setText(ss);
            if (shakeController != null) {
                // This checks only this view's own visibility, not its parents', when deciding
                // whether to listen for shakes.
                if (getVisibility() == VISIBLE) {
                    shakeController.start(shakeDetector);
                } else {
                    shakeController.stop();
                }
            }
        } else {
            // Without an icon, shaking is turned off, so a hidden or non-shakeable button never
            // responds to shakes.
            if (shakeController != null) {
                shakeController.stop();
            }
        }
    }
}
