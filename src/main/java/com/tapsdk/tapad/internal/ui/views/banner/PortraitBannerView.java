/*
 * Shows a portrait banner ad and handles its button, its download progress and an optional shake
 * gesture. render stores the AdInfo and binds the title, icon, score, app-info links and ad logo.
 * It also wires every click handler and sets up either a DownloadPresenter it creates itself or
 * one passed in by the caller. updateInteractionLayout rebuilds the button from two things:
 * whether the package is installed and the presenter's state. The presenter's listener calls it
 * again on each download event. Clicks and updateInteractionLayout read adInfo and
 * downloadPresenter, which render sets, so render has to run before the view is shown or tapped.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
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
import com.tapsdk.tapad.internal.ui.views.TagView;
import com.tapsdk.tapad.internal.utils.DensityUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.text.DecimalFormat;

/**
 * 竖版样式
 */
public class PortraitBannerView extends RelativeLayout {
    /**
     * Floor for the progress bar. Progress events at or below 10 are not applied, and the STARTED
     * layout shows at least 10. Example: an event of 4 is ignored by the listener, and
     * updateInteractionLayout shows max(4, 10) = 10.
     */
    public static final int MIN_PROGRESS = 10;
    /**
     * Created by initPresenter when render gets null, otherwise the caller's instance.
     * updateInteractionLayout and the download branch of the click handler call getState on it
     * without a null check.
     */
    DownloadPresenter downloadPresenter;
    /**
     * Every callback on it (onAdShow, onAdClick, onDownloadClick, onAdClose) is made only when it
     * is non-null and useAlone is true.
     */
    TapBannerAd.BannerInteractionListener bannerInteractionListener;
    /**
     * 摇一摇 支持
     */
    private ShakeController shakeController;
    /**
     * Built on the first shakeable render and reused afterwards. It is passed to
     * ShakeController.start whenever the button shows the shake icon.
     */
    private ShakeDetector shakeDetector;
    /**
     * Set by render and cleared by the onShakeDisabled callback. Once false,
     * updateInteractionLayout no longer adds the icon and stops the controller.
     */
    private boolean shakeEnable = false;
    /**
     * Two separately mutated copies of the same drawable. Tinting one white and the other green
     * changes neither the other copy nor the shared resource state.
     */
    private Drawable whiteShakeDrawable;
    private Drawable greenShakeDrawable;
    /**
     * Stored by render and read later by the click handlers, onAttachedToWindow and
     * updateInteractionLayout.
     */
    private AdInfo adInfo;
    /**
     * 交互与下载相关视图
     */
    private TextView portraitInteractionTextView;
    private ProgressBar portraitDownloadProgressBar;
    private FrameLayout portraitDownloadFrameLayout;
    private LinearLayout portraitScoreLinearLayout;
    private TextView portraitRealScoreTextView;
    private ImageView portraitCloseBannerImageView;
    /**
     * 应用信息：描述、隐私政策、权限、版本、开发者
     */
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
    private TagView tagView;

    /**
     * True when render built its own presenter. It then shows the close button, reports the view
     * monitor URLs on attach, and lets listener callbacks through.
     */
    private boolean useAlone;

    /**
     * Compared with the name of AdType.NativeFeedAd to hide the ad-logo views. It is set through
     * setType.
     */
    private String adType;

    /**
     * The four framework constructors all inflate the layout that contains the tag row. Only the
     * AdInfo constructor picks a layout based on the ad's tags.
     */
    public PortraitBannerView(Context context) {
        super(context);
        this.initView();
    }

    public PortraitBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public PortraitBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public PortraitBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView();
    }


    /**
     * The AdInfo is used here only to choose the layout. It is not stored; render still has to be
     * called to store it and bind content.
     */
    public PortraitBannerView(Context context,
                              AdInfo adInfo) {
        super(context);
        initView(adInfo);
    }

    /**
     * 初始化下载相关presenter
     */
    private void initPresenter() {
        // Every state callback re-runs updateInteractionLayout, so the button text, colours,
        // progress frame and shake state follow the presenter.
        downloadPresenter = new DownloadPresenter(getContext(),
                new DownloadPresenter.DownloadListener() {
                    @Override
                    public void onDownloadPaused() {
                        TapADLogger.d("install success");
                        updateInteractionLayout();
                    }

                    @Override
                    public void onDownloadProgress(int progress) {
                        TapADLogger.d("updateDownloadProgress:" + progress);
                        // Keeps the bar at or above the MIN_PROGRESS floor set by
                        // updateInteractionLayout. Small early values do not pull it back down.
                        if (progress > MIN_PROGRESS) {
                            portraitDownloadProgressBar.setProgress(progress);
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
                        updateInteractionLayout();
                        // Installation starts right after the download finishes, with no further
                        // tap. The layout is refreshed first so the button leaves the progress
                        // view.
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
        // Passing this as the root attaches the inflated views to this view and returns it. So
        // lookups through rootView and through this search the same tree.
        View rootView = RelativeLayout.inflate(this.getContext(), R.layout.tapad_view_banner_portrait, this);
        portraitInteractionTextView = rootView.findViewById(R.id.portraitInteractionTextView);
        portraitDownloadProgressBar = rootView.findViewById(R.id.portraitDownloadProgressBar);
        portraitDownloadFrameLayout = rootView.findViewById(R.id.portraitDownloadFrameLayout);
        portraitScoreLinearLayout = rootView.findViewById(R.id.portraitScoreLinearLayout);
        portraitRealScoreTextView = rootView.findViewById(R.id.portraitRealScoreTextView);
        portraitCloseBannerImageView = rootView.findViewById(R.id.portraitCloseBannerImageView);

        portraitDescribeTextView = this.findViewById(R.id.describeTextView);
        portraitPrivacyTextView = rootView.findViewById(R.id.privacyTextView);
        portraitPermissionTextView = rootView.findViewById(R.id.permissionTextView);
        portraitPrivacyVersionTextView = rootView.findViewById(R.id.privacyVersionTextView);
        portraitSupplierTextView = rootView.findViewById(R.id.supplierTextView);

        portraitBannerAdLogoTextView = rootView.findViewById(R.id.portraitBannerAdLogoTextView);
        portraitBannerAdLogoImageView = rootView.findViewById(R.id.portraitBannerAdLogoImageView);
        portraitAdsRelativeLayout = rootView.findViewById(R.id.portraitAdsRelativeLayout);
        portraitBannerAdLogoLinearLayout = rootView.findViewById(R.id.portraitBannerAdLogoLinearLayout);

        // Only this layout has the tag row. The without-tag layout leaves tagView null, and render
        // checks for that before setting tags.
        tagView = rootView.findViewById(R.id.tagView);

        // Hides the ad-logo views for native feed ads. render repeats the same check, which takes
        // effect once setType has been called.
        if (TextUtils.equals(adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(View.GONE);
            portraitBannerAdLogoImageView.setVisibility(View.GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(View.GONE);
        }

        portraitBannerAdHotZoneFrameLayout = rootView.findViewById(R.id.portraitBannerAdHotZoneFrameLayout);
    }

    private void initView(AdInfo adInfo) {
        View rootView;
        // Ads with at least one highlight tag get the layout with the tag row. A null or empty
        // list gets the layout without it.
        if (adInfo.highlightTags != null && adInfo.highlightTags.size() > 0) {
            rootView = RelativeLayout.inflate(this.getContext(), R.layout.tapad_view_banner_portrait, this);
            tagView = rootView.findViewById(R.id.tagView);
        } else {
            rootView = RelativeLayout.inflate(this.getContext(), R.layout.tapad_view_banner_portrait_without_tag, this);
        }
        portraitInteractionTextView = rootView.findViewById(R.id.portraitInteractionTextView);
        portraitDownloadProgressBar = rootView.findViewById(R.id.portraitDownloadProgressBar);
        portraitDownloadFrameLayout = rootView.findViewById(R.id.portraitDownloadFrameLayout);
        portraitScoreLinearLayout = rootView.findViewById(R.id.portraitScoreLinearLayout);
        portraitRealScoreTextView = rootView.findViewById(R.id.portraitRealScoreTextView);
        portraitCloseBannerImageView = rootView.findViewById(R.id.portraitCloseBannerImageView);

        portraitDescribeTextView = this.findViewById(R.id.describeTextView);
        portraitPrivacyTextView = rootView.findViewById(R.id.privacyTextView);
        portraitPermissionTextView = rootView.findViewById(R.id.permissionTextView);
        portraitPrivacyVersionTextView = rootView.findViewById(R.id.privacyVersionTextView);
        portraitSupplierTextView = rootView.findViewById(R.id.supplierTextView);

        portraitBannerAdLogoTextView = rootView.findViewById(R.id.portraitBannerAdLogoTextView);
        portraitBannerAdLogoImageView = rootView.findViewById(R.id.portraitBannerAdLogoImageView);
        portraitAdsRelativeLayout = rootView.findViewById(R.id.portraitAdsRelativeLayout);
        portraitBannerAdLogoLinearLayout = rootView.findViewById(R.id.portraitBannerAdLogoLinearLayout);

        if (TextUtils.equals(adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(View.GONE);
            portraitBannerAdLogoImageView.setVisibility(View.GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(View.GONE);
        }

        portraitBannerAdHotZoneFrameLayout = rootView.findViewById(R.id.portraitBannerAdHotZoneFrameLayout);
    }

    /**
     * Stores the presenter supplied by render's caller instead of building one with initPresenter.
     */
    private void providePresenter(DownloadPresenter presenter) {
        this.downloadPresenter = presenter;
    }

    /**
     * Does nothing when the view is not attached. Otherwise it detaches itself from its parent,
     * assuming the parent is a ViewGroup.
     */
    private void tryToRemoveSelf() {
        if (getParent() != null) {
            ((ViewGroup) PortraitBannerView.this.getParent()).removeView(PortraitBannerView.this);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-running the layout on attach restarts the shake controller if the button still shows
        // the shake icon. This pairs with the stop in onDetachedFromWindow and onPause.
        if (shakeController != null && adInfo != null) {
            updateInteractionLayout();
        }
        // In standalone mode the impression is reported and onAdShow fires each time the view is
        // attached. Repeated attaches repeat the report.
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

        // Detaching stops shake sensing and sends a StopEvent to the presenter. This happens for a
        // caller-supplied presenter as well as for one this view built.
        if (shakeController != null) {
            shakeController.stop();
        }

        if (downloadPresenter != null) {
            downloadPresenter.dispatch(new StopEvent());
        }
    }

    /**
     * banner按钮点击
     *
     * @param activity         宿主activity
     * @param sourceInteractId 交互区域ID
     */
    public void onInteractionButtonClick(Activity activity, int sourceInteractId) {
        // Delegates to the three-argument overload with fromInteraction set to true.
        onInteractionButtonClick(activity, sourceInteractId, true);
    }

    /**
     * banner 按钮点击
     *
     * @param activity         宿主activity
     * @param sourceInteractId 交互区域标识
     */
    public void onInteractionButtonClick(Activity activity, int sourceInteractId, boolean fromInteraction) {
        //上报监测链接: 点击
        MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(
                adInfo.clickMonitorUrls, sourceInteractId), adInfo.btnInteractionInfo);
        // sourceInteractId is 0 for the button, 1 for the hot zone and 2 for a shake.
        // processUrlsWithSource applies it to the click URLs. The click is reported before any
        // branch, so a tap during a running download is still counted.
        InteractionInfo interactionInfo = adInfo.btnInteractionInfo;

        // 下载类广告，根据下载状态处理
        if (interactionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            // The download branch has three cases. An installed app is opened unless a download is
            // running. A running download ignores the tap. Otherwise the code starts a download,
            // resumes it or installs.
            DownloadPresenter.DownloadState state = downloadPresenter.getState();

            // Example: in DEFAULT state with the package already installed, the tap opens the app.
            // A failed open is only logged.
            if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                // 已安装则打开App
                if (!PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("PortraitBannerView 打开异常");
                }
            } else {
                // Returning here also skips onDownloadClick below, so taps during a running
                // download send no listener callback.
                if (state == DownloadPresenter.DownloadState.STARTED) {
                    return;
                } else if (state == DownloadPresenter.DownloadState.DEFAULT ||
                        state == DownloadPresenter.DownloadState.ERROR) {
                    // 更新按钮样式
                    this.updateInteractionLayout();

                    // A fresh or failed download restarts through InitialDownloadAction. The
                    // presenter's onDownloadStart then switches the button to the progress view.
                    downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(adInfo));
                } else {
                    // 如果存在安装包，则触发安装；否则触发下载
                    if (ApkDownloader.getApkFile(getContext(), adInfo).exists()) {
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    } else {
                        downloadPresenter.dispatch(new DownloadPresenter.DownloadAction(adInfo));
                    }
                }
            }
            // Also fires after the app was opened, because only the STARTED case returns early.
            if (this.bannerInteractionListener != null && useAlone) {
                this.bannerInteractionListener.onDownloadClick();
            }
        } else {
            // Non-download buttons are routed by their interaction info. No download callback is
            // sent.
            ActionRouter.route(activity, interactionInfo);
        }
    }

    /**
     * Only stops sensing. It is restarted when updateInteractionLayout runs again, for example on
     * the next attach or download event.
     */
    public void onPause() {
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    public void render(Activity activity,
                       AdInfo adInfo,
                       DownloadPresenter downloadPresenter,
                       TapBannerAd.BannerInteractionListener bannerInteractionListener,
                       boolean shakeEnable) {

        // 摇一摇功能开启时初始化
        this.shakeEnable = shakeEnable;
        // adInfo must be stored before the shake setup and the updateInteractionLayout calls
        // below, because both read it.
        this.adInfo = adInfo;
        // Shake support is built only when the caller enables it and the button's interaction info
        // allows shaking. Otherwise both drawables stay null and no icon is drawn.
        if (shakeEnable && InteractionUtils.isShakeable(this.adInfo.btnInteractionInfo)) {
            // The controller is created once and kept across later renders. Its listener keeps
            // using the activity from the first render.
            if (shakeController == null) {
                shakeController = new ShakeController(activity, new ShakeListener() {
                    @Override
                    public void onShake() {
                        // A shake counts as a button click with source id 2.
                        onInteractionButtonClick(activity, 2);
                    }

                    @Override
                    public void onShakeDisabled() {
                        PortraitBannerView.this.shakeEnable = false;
                    }
                });
            }

            if (shakeDetector == null) {
                shakeDetector = new ShakeDetector();
                // Only a positive angle is applied. Zero or negative values leave the detector's
                // own setting.
                float angle = adInfo.btnInteractionInfo.extractShakeAngle();
                if (angle > 0) {
                    shakeDetector.setShakeAngle(angle);
                }
            }

            // The bounds are set to 20dp square because a drawable span draws using the drawable's
            // bounds.
            greenShakeDrawable = getResources().getDrawable(R.drawable.tapad_anim_shake_01).mutate();
            greenShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
            greenShakeDrawable.setTint(getResources().getColor(R.color.tapad_color_green));

            whiteShakeDrawable = getResources().getDrawable(R.drawable.tapad_anim_shake_01).mutate();
            whiteShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
            whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }

        // 未传入presenter时独立使用
        if (downloadPresenter == null) {
            // No presenter was supplied, so this view owns the download flow and reports its own
            // events.
            initPresenter();
            useAlone = true;

            portraitCloseBannerImageView.setVisibility(View.VISIBLE);
            // Close position 0 puts the ad logo on the left and the close button on the right. Any
            // other value mirrors that. Both LEFT and START rules are added so the layout also
            // holds in right-to-left locales.
            if (adInfo.closeButtonInfo.position == 0) {
                RelativeLayout.LayoutParams layoutParamsForImageView
                        = (RelativeLayout.LayoutParams) portraitBannerAdLogoLinearLayout.getLayoutParams();
                layoutParamsForImageView.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParamsForImageView.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);

                RelativeLayout.LayoutParams layoutParams
                        = (RelativeLayout.LayoutParams) portraitCloseBannerImageView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            } else {
                RelativeLayout.LayoutParams layoutParamsForImageView
                        = (RelativeLayout.LayoutParams) portraitBannerAdLogoLinearLayout.getLayoutParams();
                layoutParamsForImageView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParamsForImageView.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);

                RelativeLayout.LayoutParams layoutParams
                        = (RelativeLayout.LayoutParams) portraitCloseBannerImageView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            }

            // Adding rules to existing layout params does not trigger a layout pass by itself, so
            // both views request one.
            portraitBannerAdLogoLinearLayout.requestLayout();
            portraitCloseBannerImageView.requestLayout();

        } else {
            // 使用外部传入的presenter
            useAlone = false;
            // With an external presenter the close button is hidden, and useAlone blocks all
            // listener callbacks.
            providePresenter(downloadPresenter);
            portraitCloseBannerImageView.setVisibility(View.GONE);
        }

        this.bannerInteractionListener = bannerInteractionListener;

        TextView portraitTitleTextView = (TextView) this.findViewById(R.id.portraitTitleTextView);
        portraitTitleTextView.setText(adInfo.materialInfo.title);

        TextView portraitDescriptionTextView = (TextView) this.findViewById(R.id.portraitDescriptionTextView);
        portraitDescriptionTextView.setText(adInfo.materialInfo.description);

        ImageView portraitIconImageView = (ImageView) this.findViewById(R.id.portraitIconImageView);
        // Glide gets the application context, so the icon request follows the application
        // lifecycle rather than the activity's.
        Glide.with(activity.getApplicationContext()).load(adInfo.appInfo.appIconImage.imageUrl).into(portraitIconImageView);
        if (tagView != null) {
            // tagView is null when the layout without tags was inflated.
            this.tagView.setTags(adInfo.highlightTags, 10, 3, 0);
        }
        // Sets the first button state and starts or stops the shake controller before the handlers
        // are attached.
        updateInteractionLayout();

        // The whole ad area uses viewInteractionInfo and the unprocessed click URLs, unlike the
        // button path, which tags URLs with a source id.
        portraitAdsRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //统一上报点击
                MonitorReporter.getInstance().reportClick(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo);
                ActionRouter.route(activity, adInfo.viewInteractionInfo);
                if (bannerInteractionListener != null && useAlone) {
                    bannerInteractionListener.onAdClick();
                }
            }
        });

        // Tapping the progress area cancels the download. The presenter's onDownloadCanceled then
        // restores the button.
        portraitDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PortraitBannerView.this.downloadPresenter != null) {
                    PortraitBannerView.this.downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        portraitInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PortraitBannerView.this.onInteractionButtonClick(activity, 0);
            }
        });

        // The score row shows only for a positive score. "#.0" keeps one decimal, e.g. 8.76
        // becomes "8.8" and 0.5 becomes ".5".
        portraitScoreLinearLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
        if (adInfo.appInfo.tapScore > 0) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                String scoreStr = decimalFormat.format(adInfo.appInfo.tapScore);
                this.portraitRealScoreTextView.setText(scoreStr);
            } catch (Exception e) {
            }
        }

        // Closing detaches the view even when a caller owns the presenter. onAdClose fires only in
        // standalone mode.
        this.portraitCloseBannerImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToRemoveSelf();
                if (bannerInteractionListener != null && useAlone) {
                    bannerInteractionListener.onAdClose();
                }
            }
        });

        // Each app-info link is hidden when its URL is null or empty, and routes that URL when
        // tapped.
        this.portraitDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl)
                ? View.GONE : View.VISIBLE);
        this.portraitDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, adInfo.appInfo.appDescUrl);
            }
        });

        this.portraitPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy)
                ? View.GONE : View.VISIBLE);
        this.portraitPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, adInfo.appInfo.appPrivacyPolicy);
            }
        });

        this.portraitPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink)
                ? View.GONE : View.VISIBLE);
        this.portraitPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, adInfo.appInfo.appPermissionsLink);
            }
        });

        // Missing version or developer text is set to empty. This clears any text left by an
        // earlier render.
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            String title = String.format(getResources().getString(R.string.tapad_ad_version_title), adInfo.appInfo.appVersion);
            portraitPrivacyVersionTextView.setText(title);
        } else {
            portraitPrivacyVersionTextView.setText("");
        }

        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            portraitSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            portraitSupplierTextView.setText("");
        }

        // For native feed ads the logo is hidden. Otherwise the logo image follows logoStatus, and
        // a custom logo title is used only when it has 1 to 4 characters. Example: a 2-character
        // title is used, while a 9-character one falls back to the string resource.
        if (TextUtils.equals(adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(View.GONE);
            portraitBannerAdLogoImageView.setVisibility(View.GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(View.GONE);
        } else {
            portraitBannerAdLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == Constants.LogoStatus.SHOW ? View.VISIBLE : View.GONE);
            String adTitle = getResources().getString(R.string.tapad_str_ads);
            if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 &&
                    adInfo.logoInfo.logoTitle.length() < 5) {
                adTitle = adInfo.logoInfo.logoTitle;
            }
            portraitBannerAdLogoTextView.setText(adTitle);
        }

        // When InteractionUtils enables the hot zone, it becomes visible and acts as a button tap
        // with source id 1.
        boolean hotZoneEnabled = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        portraitBannerAdHotZoneFrameLayout.setVisibility(hotZoneEnabled ? View.VISIBLE : View.GONE);
        if (hotZoneEnabled) {
            portraitBannerAdHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PortraitBannerView.this.onInteractionButtonClick(activity, 1);
                }
            });
        }
    }

    /**
     * Must be called before render for the logo visibility check in render to see it.
     */
    public void setType(String type){
        this.adType=type;
    }


    /**
     * 更新状态
     */
    public void updateInteractionLayout() {
        // The white icon is the default. Only the installed "open" state switches to the green
        // one.
        Drawable drawable = whiteShakeDrawable;
        boolean showShakeEffect = true;
        if (adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            // Being installed wins over any download state: the button shows "open" and the
            // progress frame is hidden.
            if (PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                portraitInteractionTextView.setText(R.string.tapad_banner_open);
                portraitInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_light_green_corner20dp);
                portraitInteractionTextView.setTextColor(getResources().getColor(R.color.tapad_color_green));
                portraitDownloadFrameLayout.setVisibility(View.GONE);
                portraitInteractionTextView.setVisibility(View.VISIBLE);
                // 摇一摇，绿色
                drawable = greenShakeDrawable;
            } else {
                portraitInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_green_corner20dp);
                portraitInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                // 摇一摇，白色
                drawable = whiteShakeDrawable;
                // Reads the presenter's state and progress. Both need render to have set
                // downloadPresenter.
                DownloadPresenter.DownloadState state = downloadPresenter.getState();

                int downloadProgress = downloadPresenter.getProgress();
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    // The size label is used only when apkSize is positive and SizeUtils accepts
                    // appSize. Otherwise the plain download text is shown.
                    if(adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)){
                        portraitInteractionTextView.setText(String.format(
                                getContext().getString(R.string.tapad_banner_download_with_size),
                                adInfo.appInfo.appSize));
                    } else{
                        portraitInteractionTextView.setText(R.string.tapad_banner_download);
                    }
                    portraitDownloadFrameLayout.setVisibility(View.GONE);
                    portraitInteractionTextView.setVisibility(View.VISIBLE);

                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    // 下载中不展示摇一摇动画
                    showShakeEffect = false;
                    portraitDownloadFrameLayout.setVisibility(View.VISIBLE);
                    // Applies the MIN_PROGRESS floor. Example: progress 3 displays as 10 and
                    // progress 55 as 55.
                    portraitDownloadProgressBar.setProgress(Math.max(downloadProgress, MIN_PROGRESS));
                    portraitInteractionTextView.setVisibility(View.GONE);
                } else {
                    // Any other state shows the install label with the progress frame hidden.
                    portraitDownloadFrameLayout.setVisibility(View.GONE);
                    portraitInteractionTextView.setVisibility(View.VISIBLE);
                    portraitInteractionTextView.setText(R.string.tapad_banner_install);
                }
            }
        } else {
            // jump actions
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                // Non-download buttons show btnName when it is non-empty, otherwise the default
                // open label.
                portraitInteractionTextView.setText(adInfo.btnName);
            } else {
                portraitInteractionTextView.setText(R.string.tapad_banner_open);
            }
        }

        // The icon is drawn only when not downloading, shaking is enabled and the drawables exist.
        // Each branch above that allows it sets fresh text first, so the prefix is never doubled.
        if (showShakeEffect && shakeEnable && adInfo != null && drawable != null && InteractionUtils.isShakeable(this.adInfo.btnInteractionInfo)) {
            ShakeIconSpan iconSpan = new ShakeIconSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM, DensityUtils.dpToPx(getContext(),4));
            // The "$" is a placeholder character covered by the icon span over range 0 to 1. It
            // stays in the TextView's text.
            SpannableString spannableString = new SpannableString("$" + portraitInteractionTextView.getText().toString());
            spannableString.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            portraitInteractionTextView.setText(spannableString);
            if (shakeController == null) {
                return;
            }
            // Sensing runs only while this view is VISIBLE. Any other visibility stops it, even
            // though the icon is still drawn.
            if (getVisibility() == View.VISIBLE) {
                shakeController.start(shakeDetector);
            } else {
                shakeController.stop();
            }
        } else {
            // No shake icon is shown, so any running controller is stopped.
            if(shakeController == null) {
                return;
            }

            shakeController.stop();
        }
    }
}
