/*
 * Renders a portrait banner ad card from an AdInfo and drives its single call-to-action button,
 * which opens, downloads, installs or routes depending on the interaction type and download state.
 * render must run first: it stores the ad, wires every click listener, optionally arms shake
 * detection, and either creates its own DownloadPresenter (standalone mode, with a close button
 * and listener callbacks) or adopts one from the caller. updateInteractionLayout maps install
 * status and presenter state onto the button text, colours, progress frame and shake icon, and is
 * re-run by the presenter callbacks, the click handler and window attach. Attaching to the window
 * reports the view monitor URLs in standalone mode, and detaching stops the presenter and shake
 * detection.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.ApkDownloader;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.StopEvent;
import com.tapsdk.tapad.internal.action.ActionRouter;
import com.tapsdk.tapad.internal.animation.ShakeController;
import com.tapsdk.tapad.internal.animation.ShakeDetector;
import com.tapsdk.tapad.internal.animation.ShakeIconSpan;
import com.tapsdk.tapad.internal.animation.ShakeListener;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.utils.DensityUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Holds one ad at a time; render may be called again, but the shake controller and detector are
 * kept from the first call that builds them.
 */
public class PortraitBannerWithoutTagView extends RelativeLayout {

    /**
     * Creates this view's own presenter for standalone mode; each state callback re-runs
     * updateInteractionLayout so the button mirrors the new state.
     */
    private void initPresenter() {
        downloadPresenter = new DownloadPresenter(getContext(), new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadComplete() {
                // A finished download refreshes the button first, then asks the presenter right
                // away to install the same ad's APK, so no extra tap on Install is needed.
                updateInteractionLayout();
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }

            @Override
            public void onDownloadPaused() {
                TapADLogger.d("install success");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadCanceled() {
                TapADLogger.d("install fail");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                // Reports at or below MIN_PROGRESS are ignored because the bar already shows at
                // least MIN_PROGRESS from updateInteractionLayout; a report of 4 would otherwise
                // shrink the bar from 10 to 4.
                if (progress > MIN_PROGRESS) {
                    portraitDownloadProgressBar.setProgress(progress);
                }
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadStart() {
                updateInteractionLayout();
            }
        });
    }

    /**
     * Floor for the progress bar so a just-started download still shows some fill: with progress 3
     * the bar is set to max(3, 10) = 10.
     */
    public static final int MIN_PROGRESS = 10;

    /**
     * Every constructor inflates the layout and caches the child views, so the view is ready for
     * render right after construction.
     */
    public PortraitBannerWithoutTagView(Context context) {
        super(context);
        initView();
    }

    public PortraitBannerWithoutTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PortraitBannerWithoutTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PortraitBannerWithoutTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Null until render runs; updateInteractionLayout and onInteractionButtonClick read it
     * directly, so they must not be called before render.
     */
    private AdInfo adInfo;
    private TextView portraitInteractionTextView;
    private ProgressBar portraitDownloadProgressBar;
    private FrameLayout portraitDownloadFrameLayout;
    private LinearLayout portraitScoreLinearLayout;
    private TextView portraitRealScoreTextView;

    private ImageView portraitCloseBannerImageView;
    private TextView portraitDescribeTextView;
    private TextView portraitPrivacyTextView;
    private TextView portraitPermissionTextView;
    private TextView portraitPrivacyVersionTextView;
    private TextView portraitSupplierTextView;
    private TextView portraitBannerAdLogoTextView;
    private ImageView portraitBannerAdLogoImageView;
    private RelativeLayout portraitAdsRelativeLayout;
    private LinearLayout portraitBannerAdLogoLinearLayout;
    private HotZoneFrameLayout portraitBannerAdHotZoneFrameLayout;

    /**
     * Inflates the portrait layout straight into this RelativeLayout and caches its children;
     * render repeats the NativeFeedAd logo check once setType has been applied.
     */
    private void initView() {
        View view = RelativeLayout.inflate(getContext(), R.layout.tapad_view_banner_portrait_without_tag, this);

        portraitInteractionTextView = view.findViewById(R.id.portraitInteractionTextView);
        portraitDownloadProgressBar = view.findViewById(R.id.portraitDownloadProgressBar);
        portraitDownloadFrameLayout = view.findViewById(R.id.portraitDownloadFrameLayout);
        portraitScoreLinearLayout = view.findViewById(R.id.portraitScoreLinearLayout);
        portraitRealScoreTextView = view.findViewById(R.id.portraitRealScoreTextView);
        portraitCloseBannerImageView = view.findViewById(R.id.portraitCloseBannerImageView);
        // Looked up on this view instead of the inflated root; both search the same tree because
        // the layout was inflated into this.
        portraitDescribeTextView = findViewById(R.id.describeTextView);
        portraitPrivacyTextView = view.findViewById(R.id.privacyTextView);
        portraitPermissionTextView = view.findViewById(R.id.permissionTextView);
        portraitPrivacyVersionTextView = view.findViewById(R.id.privacyVersionTextView);
        portraitSupplierTextView = view.findViewById(R.id.supplierTextView);
        portraitBannerAdLogoTextView = view.findViewById(R.id.portraitBannerAdLogoTextView);
        portraitBannerAdLogoImageView = view.findViewById(R.id.portraitBannerAdLogoImageView);
        portraitAdsRelativeLayout = view.findViewById(R.id.portraitAdsRelativeLayout);
        portraitBannerAdLogoLinearLayout = view.findViewById(R.id.portraitBannerAdLogoLinearLayout);

        if(TextUtils.equals(this.adType,AdType.NativeFeedAd.name())){

            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        }

        portraitBannerAdHotZoneFrameLayout = view.findViewById(R.id.portraitBannerAdHotZoneFrameLayout);
    }

    /**
     * The controller and detector are created lazily in render and reused; shakeEnable can be
     * switched off at runtime by the controller's onShakeDisabled callback, after which
     * updateInteractionLayout neither shows the icon nor restarts detection.
     */
    private ShakeController shakeController;
    private ShakeDetector shakeDetector;
    private boolean shakeEnable = false;
    /**
     * Two tinted copies of one icon: green goes on the light-green Open button, white on the
     * filled green download button.
     */
    private Drawable greenShakeDrawable;
    private Drawable whiteShakeDrawable;

    /**
     * True when render received no presenter; gates the close button, the listener callbacks and
     * the view-monitor report on attach.
     */
    private boolean useAlone;
    /**
     * Set through setType; only the NativeFeedAd value changes behaviour, by hiding the ad logo.
     */
    private String adType;



    /**
     * Binds info into the card and wires all handlers. A null presenter selects standalone mode; a
     * non-null one shares download state with the caller and hides the close button. Shake is
     * armed only when shakeEnable is true and the button's interaction info is shakeable.
     */
    public void render(
            final Activity activity,
            final AdInfo info,
            final DownloadPresenter presenter,
            final TapBannerAd.BannerInteractionListener listener,
            boolean shakeEnable
    ) {
        this.shakeEnable = shakeEnable;
        this.adInfo = info;
        if (shakeEnable && InteractionUtils.isShakeable(info.btnInteractionInfo)) {
            // Built once, so later render calls keep the activity captured here; a detected shake
            // runs the button action with trigger 2.
            if (shakeController == null) {
                shakeController = new ShakeController(
                        activity,
                        new ShakeListener() {
                            @Override
                            public void onShakeDisabled() {
                                PortraitBannerWithoutTagView.this.shakeEnable = false;
                            }

                            @Override
                            public void onShake() {
                                onInteractionButtonClick(activity, 2);
                            }
                        }
                );
            }

            if (shakeDetector == null) {
                shakeDetector = new ShakeDetector();

                // The angle is read only when the detector is first built; a value of zero or
                // below leaves the detector untouched.
                float angle = info.btnInteractionInfo.extractShakeAngle();
                if (angle > 0.0f) {
                    shakeDetector.setShakeAngle(angle);
                }
            }

            // mutate() gives each copy its own state, so tinting one does not recolour the other
            // or other users of the same resource; both are sized 20dp square.
            greenShakeDrawable = getResources().getDrawable(R.drawable.tapad_anim_shake_01).mutate();
            greenShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20.0f), DensityUtils.dpToPx(getContext(), 20.0f));
            greenShakeDrawable.setTint(getResources().getColor(R.color.tapad_color_green));
            whiteShakeDrawable = getResources().getDrawable(R.drawable.tapad_anim_shake_01).mutate();
            whiteShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20.0f), DensityUtils.dpToPx(getContext(), 20.0f));
            whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }

        if (presenter == null) {
            initPresenter();
            useAlone = true;
            portraitCloseBannerImageView.setVisibility(VISIBLE);

            // Position 0 puts the logo on the left and the close button on the right, any other
            // value mirrors that; both the left/right rules and the RTL-aware start/end rules are
            // added.
            if (info.closeButtonInfo.position == 0) {
                LayoutParams bannerAdLogoImageViewLP = (LayoutParams)portraitBannerAdLogoLinearLayout.getLayoutParams();
                bannerAdLogoImageViewLP.addRule(ALIGN_PARENT_LEFT, TRUE);
                bannerAdLogoImageViewLP.addRule(ALIGN_PARENT_START, TRUE);

                LayoutParams closeBannerImageViewLP = (LayoutParams)portraitCloseBannerImageView.getLayoutParams();
                closeBannerImageViewLP.addRule(ALIGN_PARENT_RIGHT, TRUE);
                closeBannerImageViewLP.addRule(ALIGN_PARENT_END, TRUE);
            } else {
                LayoutParams bannerAdLogoImageViewLP = (LayoutParams)portraitBannerAdLogoLinearLayout.getLayoutParams();
                bannerAdLogoImageViewLP.addRule(ALIGN_PARENT_RIGHT, TRUE);
                bannerAdLogoImageViewLP.addRule(ALIGN_PARENT_END, TRUE);

                LayoutParams closeBannerImageViewLP = (LayoutParams)portraitCloseBannerImageView.getLayoutParams();
                closeBannerImageViewLP.addRule(ALIGN_PARENT_LEFT, TRUE);
                closeBannerImageViewLP.addRule(ALIGN_PARENT_START, TRUE);
            }

            // Changing rules on existing LayoutParams does not by itself start a new layout pass,
            // so both views request one.
            portraitBannerAdLogoLinearLayout.requestLayout();
            portraitCloseBannerImageView.requestLayout();
        } else {
            useAlone = false;
            // The caller's presenter is stored as is; no listener from this view is attached to
            // it.
            providePresenter(presenter);
            portraitCloseBannerImageView.setVisibility(GONE);
        }

        this.bannerInteractionListener = listener;

        TextView titleTextView = findViewById(R.id.portraitTitleTextView);
        titleTextView.setText(info.materialInfo.title);

        TextView descriptionTextView = findViewById(R.id.portraitDescriptionTextView);
        descriptionTextView.setText(info.materialInfo.description);

        ImageView portraitIconImageView = findViewById(R.id.portraitIconImageView);
        // Glide is given the application context, so the icon request is not bound to the
        // activity's lifecycle.
        Glide.with(activity.getApplicationContext()).load(info.appInfo.appIconImage.imageUrl).into(portraitIconImageView);

        // Must come after the presenter is set, since the download branch reads its state and
        // progress.
        updateInteractionLayout();

        // 点击广告主体范围，跳转至落地页，上报点击监测
        portraitAdsRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Card body taps report and route with viewInteractionInfo, unlike the button
                // path, which uses btnInteractionInfo and tags the trigger onto the URLs.
                MonitorReporter.getInstance().reportClick(
                        info.clickMonitorUrls,
                        info.viewInteractionInfo
                );

                ActionRouter.route(activity, info.viewInteractionInfo);

                if (listener != null && useAlone) {
                    listener.onAdClick();
                }
            }
        });

        // The progress frame is visible only while the download is in STARTED state, so tapping it
        // cancels the running download.
        portraitDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadPresenter != null) {
                    downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        portraitInteractionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trigger 0 marks a direct button tap; the hot zone passes 1 and shake passes 2.
                onInteractionButtonClick(activity, 0);
            }
        });

        // DecimalFormat "#.0" keeps one decimal and drops a zero integer part, so 8.46 shows as
        // "8.5" and 0.5 as ".5"; a formatting error leaves the previous text.
        portraitScoreLinearLayout.setVisibility(info.appInfo.tapScore > 0.0f ? View.VISIBLE : View.GONE);

        if (info.appInfo.tapScore > 0.0f) {
            try {
                DecimalFormat df = new DecimalFormat("#.0");
                String fScore = df.format(info.appInfo.tapScore);
                portraitRealScoreTextView.setText(fScore);
            } catch (Exception e) {

            }
        }

        // Removing the view from an attached parent triggers onDetachedFromWindow, which stops the
        // presenter and shake; onAdClose fires only in standalone mode.
        portraitCloseBannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToRemoveSelf();

                if (listener != null && useAlone) {
                    listener.onAdClose();
                }
            }
        });

        // Each link row is hidden when its URL is null or empty and routes that URL through
        // ActionRouter when tapped.
        portraitDescribeTextView.setVisibility(TextUtils.isEmpty(info.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        portraitDescribeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActionRouter.route(activity, info.appInfo.appDescUrl);
            }
        });
        portraitPrivacyTextView.setVisibility(TextUtils.isEmpty(info.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);

        portraitPrivacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActionRouter.route(activity, info.appInfo.appPrivacyPolicy);
            }
        });

        portraitPermissionTextView.setVisibility(TextUtils.isEmpty(info.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);

        portraitPermissionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActionRouter.route(activity, info.appInfo.appPermissionsLink);
            }
        });

        // Version and developer are cleared rather than hidden when missing, so a reused view
        // never shows the previous ad's values.
        String appVersion = info.appInfo.appVersion;
        if (appVersion != null && appVersion.length() > 0) {
            String versionText = getResources().getString(R.string.tapad_ad_version_title);
            String text = String.format(versionText, info.appInfo.appVersion);
            portraitPrivacyVersionTextView.setText(text);
        } else {
            portraitPrivacyVersionTextView.setText("");
        }

        String developer = info.appInfo.appDeveloper;
        if (developer != null && developer.length() > 0) {
            portraitSupplierTextView.setText(info.appInfo.appDeveloper);
        } else {
            portraitSupplierTextView.setText("");
        }
        
        if(TextUtils.equals(this.adType, AdType.NativeFeedAd.name())){
            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        } else {
            portraitBannerAdLogoImageView.setVisibility(info.logoInfo.logoStatus == Constants.LogoStatus.SHOW ? VISIBLE : GONE);
            String defaultValue = getResources().getString(R.string.tapad_str_ads);
            // Only a custom title of 1 to 4 characters is used; a null title or one of 5
            // characters falls back to the default ads string.
            String logoName = (info.logoInfo.logoTitle != null && info.logoInfo.logoTitle.length() > 0 && info.logoInfo.logoTitle.length() < 5) ? info.logoInfo.logoTitle : defaultValue;
            portraitBannerAdLogoTextView.setText(logoName);
        }

        // The hot zone is shown and wired only when enabled; when disabled it is hidden, and any
        // listener set by an earlier render stays attached.
        boolean hotZone = InteractionUtils.isHotZoneEnabled(info.btnInteractionInfo);
        portraitBannerAdHotZoneFrameLayout.setVisibility(hotZone ? View.VISIBLE : View.GONE);
        if (hotZone) {
            portraitBannerAdHotZoneFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        }
    }

    /**
     * Must be called before render for the NativeFeedAd logo hiding in render to apply.
     */
    public void setType(String type){
        this.adType = type;
    }


    /**
     * Kept as fields so the attach, detach and click handlers outside render can reach the
     * listener and presenter.
     */
    TapBannerAd.BannerInteractionListener bannerInteractionListener;

    DownloadPresenter downloadPresenter;

    private void providePresenter(DownloadPresenter presenter) {
        this.downloadPresenter = presenter;
    }

    /**
     * Skips removal when there is no parent; the cast expects the parent to be a ViewGroup.
     */
    private void tryToRemoveSelf() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * A shake controller exists only if shake was armed; refreshing the layout here restarts
     * detection stopped by an earlier detach. In standalone mode every attach reports the view
     * monitor URLs and calls onAdShow, so re-adding the view reports again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shakeController != null) {
            updateInteractionLayout();
        }
        if (useAlone) {
            MonitorReporter.getInstance().report(
                    adInfo.viewMonitorUrls
            );
            if (bannerInteractionListener != null) {
                bannerInteractionListener.onAdShow();
            }
        }
    }

    /**
     * Stops the presenter, a shared one included, and the shake controller whenever the view
     * leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (downloadPresenter != null) {
            downloadPresenter.dispatch(new StopEvent());
        }
        if (shakeController != null) {
            shakeController.stop();
        }
    }


    /**
     * Overload that always reports the click.
     */
    public void onInteractionButtonClick(Activity activity, int trigger) {
        onInteractionButtonClick(activity, trigger, true);
    }

    /**
     * Reports the click with the trigger tagged onto the click monitor URLs, then acts on
     * btnInteractionInfo; the DOWNLOAD branch needs the downloadPresenter that render sets.
     */
    public void onInteractionButtonClick(Activity activity, int trigger, boolean reportClick) {
        if (reportClick) {
            MonitorReporter.getInstance().reportClick(
                    UrlListUtils.processUrlsWithSource(
                            adInfo.clickMonitorUrls,
                            trigger
                    ), adInfo.btnInteractionInfo
            );
        }

        InteractionInfo actualAccessInfo = adInfo.btnInteractionInfo;

        if (actualAccessInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
            // An installed package is opened only when no download is in STARTED state; otherwise
            // the download branch below handles the tap.
            if ((downloadState != DownloadPresenter.DownloadState.STARTED) && PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                boolean opened = PackageUtils.openApp(activity, adInfo.appInfo.packageName);
                if (!opened) {
                    TapADLogger.d("PortraitBannerView 打开异常");
                }
            } else {
                // 未安装或正在下载，走下载或安装或继续下载逻辑
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // Fresh start, or retry after ERROR: the layout is refreshed before the
                    // initial download is dispatched.
                    updateInteractionLayout();
                    downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(adInfo));
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // 正在下载，避免重复点击
                    return;
                } else {
                    // Any remaining state: an APK already on disk is installed, otherwise the
                    // download continues through DownloadAction.
                    File file = ApkDownloader.getApkFile(getContext(), adInfo);
                    if (file.exists()) {
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    } else {
                        downloadPresenter.dispatch(new DownloadPresenter.DownloadAction(adInfo));
                    }
                }
            }

            // Reached for each download-type tap except one made during a running download, which
            // returns early after its click has already been reported.
            if (bannerInteractionListener != null && useAlone) {
                bannerInteractionListener.onDownloadClick();
            }
        } else {
            // 其他交互类型
            ActionRouter.route(activity, actualAccessInfo);
        }
    }




    /**
     * Recomputes button text, colours, progress frame and shake icon from install status and
     * presenter state. It can run repeatedly: every branch that may show the shake icon sets the
     * text afresh first, so the '$' placeholder never stacks.
     */
    public void updateInteractionLayout() {
        boolean shouldShowShake = false;
        Drawable shakeDrawable = whiteShakeDrawable;

        // 更新按钮文案与背景
        if (adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            // An installed app gets a light-green Open button with the green shake icon, whatever
            // the presenter state.
            if (PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                portraitInteractionTextView.setText(R.string.tapad_banner_open);
                portraitInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_light_green_corner20dp);
                portraitInteractionTextView.setTextColor(getResources().getColor(R.color.tapad_color_green));

                portraitDownloadFrameLayout.setVisibility(View.GONE);
                portraitInteractionTextView.setVisibility(View.VISIBLE);

                shakeDrawable = greenShakeDrawable;
                shouldShowShake = true;
            } else {
                portraitInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_green_corner20dp);
                portraitInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));

                shouldShowShake = true;

                // Needs downloadPresenter; reached only when the app is not installed.
                DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
                int progress = downloadPresenter.getProgress();

                // 三类文案：下载 / 带大小的下载 / 安装
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // The size label is used only when apkSize is positive and appSize passes
                    // SizeUtils.isValidSize; otherwise the plain download label is shown.
                    if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        portraitInteractionTextView.setText(
                                String.format(getContext().getString(R.string.tapad_banner_download_with_size), adInfo.appInfo.appSize)
                        );
                    } else {
                        portraitInteractionTextView.setText(R.string.tapad_banner_download);
                    }

                    portraitDownloadFrameLayout.setVisibility(View.GONE);
                    portraitInteractionTextView.setVisibility(View.VISIBLE);
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    portraitInteractionTextView.setVisibility(View.GONE);

                    portraitDownloadFrameLayout.setVisibility(View.VISIBLE);
                    // While downloading, the button is swapped for the progress bar, which shows
                    // at least MIN_PROGRESS, and shake detection is stopped below.
                    portraitDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));

                    // 避免摇一摇效果生效
                    shouldShowShake = false;
                } else {
                    portraitDownloadFrameLayout.setVisibility(View.GONE);
                    portraitInteractionTextView.setVisibility(View.VISIBLE);
                    portraitInteractionTextView.setText(R.string.tapad_banner_install);
                }
            }
        } else {
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                portraitInteractionTextView.setText(adInfo.btnName);
            } else {
                portraitInteractionTextView.setText(R.string.tapad_banner_open);
            }
            shouldShowShake = true;
        }

        // 摇一摇图标更新
        if (shouldShowShake && shakeEnable && adInfo != null && shakeDrawable != null && InteractionUtils.isShakeable(adInfo.btnInteractionInfo)) {
            ShakeIconSpan span = new ShakeIconSpan(shakeDrawable, 0, DensityUtils.dpToPx(getContext(), 4.0f));
            // A '$' placeholder is prepended and the span covers only that first character, so the
            // icon takes its place in front of the label.
            SpannableString spannableString = new SpannableString("$" + portraitInteractionTextView.getText().toString());
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            portraitInteractionTextView.setText(spannableString);

            if (shakeController != null) {
                // Detection runs only while this view itself is VISIBLE; otherwise it is stopped.
                if (getVisibility() == VISIBLE) {
                    shakeController.start(shakeDetector);
                } else {
                    shakeController.stop();
                }
            }
        } else if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * 外部控制animation方法
     */
    public void onPause() {
        // Stops detection only; it restarts the next time updateInteractionLayout runs, for
        // example on the next attach.
        if (shakeController != null) {
            shakeController.stop();
        }
    }

}
