/*
 * Fills an inflated interstitial layout from an AdInfo and keeps its main action button in step
 * with a DownloadPresenter. render must run first: it sets the presenter and adInfo, which
 * updateInteractionLayout and onInteractionButtonClick both read without null checks. Every
 * download listener callback re-runs updateInteractionLayout to redraw the button, and a completed
 * download also dispatches an install. Taps on the button or the hot zone go through
 * onInteractionButtonClick, which opens an installed app, starts, resumes or installs a download,
 * or hands non-download interactions to ActionRouter. The ad body and the description, privacy and
 * permission links route to their own targets.
 */
package com.tapsdk.tapad.internal.ui.views.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.ApkDownloader;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.action.ActionRouter;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.text.DecimalFormat;

public class RightInterstitialView extends RelativeLayout {

    /**
     * Lowest value shown on the progress bar while a download is STARTED, so a reported progress
     * of 3 is drawn as 10 and the bar never looks empty.
     */
    public static final int MIN_PROGRESS = 10;

    private TextView rightSquareBannerInteractionTextView;
    private ProgressBar rightSquareBannerDownloadProgressBar;
    private TextView rightSquareBannerRealScoreTextView;
    private TextView rightSquareBannerDescribeTextView;
    private TextView rightSquareBannerPermissionTextView;
    private TextView rightSquareBannerPrivacyTextView;
    private FrameLayout rightSquareBannerDownloadFrameLayout;
    private LinearLayout rightBannerMasterLinearLayout;
    private FrameLayout rightSquareBannerInteractionFrameLayout;
    private TextView rightSquareBannerPrivacyVersionTextView;
    private TextView rightSquareBannerSupplierTextView;
    private ImageView rightSquareAdLogoImageView;
    private TextView rightSquareAdLogoTextView;
    private RelativeLayout rightSquareBannerScoreRelativeLayout;
    private RelativeLayout rightSquareBannerAdsRelativeLayout;
    private HotZoneFrameLayout rightSquareBannerHotZoneFrameLayout;

    /**
     * Either created by initDownloadPresenter or supplied to render by the caller; null until
     * render has run.
     */
    DownloadPresenter downloadPresenter;

    /**
     * Set by render; methods that read it dereference it directly, so it must be set before they
     * run.
     */
    private AdInfo adInfo;

    public RightInterstitialView(Context context) {
        super(context);
        initView();
    }

    public RightInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Every callback redraws the button from the presenter's current state, so the presenter must
     * already track the new state when it calls back.
     */
    private void initDownloadPresenter(final Activity activity, final AdInfo info) {
        downloadPresenter = new DownloadPresenter(activity, new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadCanceled() {
                updateInteractionLayout();
            }

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                updateInteractionLayout();
            }

            @Override
            public void onDownloadPaused() {
                updateInteractionLayout();
            }

            @Override
            public void onDownloadStart() {
                TapADLogger.d("downloadStart---");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                updateInteractionLayout();
                // Once the APK is downloaded, installation starts with no further tap, using the
                // AdInfo captured when the presenter was built.
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(info));
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateInteractionLayout();
            }
        });
    }

    private void initView() {
        // Passing this as the parent attaches the layout to the view, so the lookups below search
        // the inflated tree; each constructor calls initView, so every creation path has these
        // fields set.
        View root = RelativeLayout.inflate(getContext(), R.layout.tapad_view_interstitial_w320, this);

        rightSquareBannerInteractionTextView = root.findViewById(R.id.rightSquareBannerInteractionTextView);
        rightSquareBannerDownloadProgressBar = root.findViewById(R.id.rightSquareBannerDownloadProgressBar);
        rightSquareBannerScoreRelativeLayout = root.findViewById(R.id.rightSquareBannerScoreRelativeLayout);
        rightSquareBannerRealScoreTextView = root.findViewById(R.id.rightSquareBannerRealScoreTextView);
        rightSquareBannerDescribeTextView = root.findViewById(R.id.describeTextView);
        rightSquareBannerPrivacyTextView = root.findViewById(R.id.privacyTextView);
        rightSquareBannerPermissionTextView = root.findViewById(R.id.permissionTextView);
        rightSquareBannerDownloadFrameLayout = root.findViewById(R.id.rightSquareBannerDownloadFrameLayout);
        rightBannerMasterLinearLayout = root.findViewById(R.id.rightBannerMasterLinearLayout);
        rightSquareBannerInteractionFrameLayout = root.findViewById(R.id.rightSquareBannerInteractionFrameLayout);
        rightSquareBannerPrivacyVersionTextView = root.findViewById(R.id.privacyVersionTextView);
        rightSquareBannerSupplierTextView = root.findViewById(R.id.supplierTextView);
        rightSquareAdLogoTextView = root.findViewById(R.id.rightSquareAdLogoTextView);
        rightSquareAdLogoImageView = root.findViewById(R.id.rightSquareAdLogoImageView);
        rightSquareBannerAdsRelativeLayout = root.findViewById(R.id.rightSquareBannerAdsRelativeLayout);
        rightSquareBannerHotZoneFrameLayout = root.findViewById(R.id.rightSquareBannerHotZoneFrameLayout);
    }

    /**
     * Keeps a presenter from the caller, so this view can share download state with whoever else
     * holds it.
     */
    private void providePresenter(DownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    /**
     * Null before render has been called.
     */
    public DownloadPresenter getDownloadPresenter() {
        return downloadPresenter;
    }

    public RightInterstitialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RightInterstitialView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Only logs before delegating to the superclass; no presenter or layout listener is released
     * here.
     */
    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    /**
     * The click is always reported first, with monitor URLs tagged by source: render passes 0 for
     * the button and 1 for the hot zone.
     */
    public void onInteractionButtonClick(Activity activity, int source) {
        MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, source), adInfo.btnInteractionInfo);
        InteractionInfo btnInteractionInfo = adInfo.btnInteractionInfo;
        if (btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            // An installed package is opened rather than downloaded again; if opening fails the
            // failure is only logged.
            if (PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                if (!PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("RightBannerView 打开异常");
                }
            } else {
                // DEFAULT or ERROR starts a fresh download; STARTED ignores the tap, because
                // cancelling goes through the progress frame; any other state installs when the
                // APK file is on disk and otherwise resumes the download.
                DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();

                // 首次下载或者点击重新下载
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT ||
                        downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // Redraws before dispatching; the presenter's onDownloadStart callback redraws
                    // again once the state changes.
                    updateInteractionLayout();
                    downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(adInfo));
                } else if (downloadState != DownloadPresenter.DownloadState.STARTED) {
                    // 安装包已存在则安装，否则继续下载
                    if (ApkDownloader.getApkFile(getContext(), adInfo).exists())
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    else
                        downloadPresenter.dispatch(new DownloadPresenter.DownloadAction(adInfo));
                }
            }
        } else {
            // Non-download interactions are left entirely to ActionRouter, with no download state
            // involved.
            ActionRouter.route(activity, btnInteractionInfo);
        }
    }

    /**
     * A null presenter makes the view build its own; otherwise the given one is reused. Click
     * listeners are replaced on each call, but each call adds another global layout listener.
     */
    public void render(final Activity activity, final AdInfo info, DownloadPresenter downloadPresenter) {
        if (downloadPresenter == null) {
            initDownloadPresenter(activity, info);
        } else {
            providePresenter(downloadPresenter);
        }
        // Must be set before updateInteractionLayout below, which reads adInfo.
        this.adInfo = info;

        TextView titleTextView = findViewById(R.id.rightSquareBannerTitleTextView);
        titleTextView.setText(info.materialInfo.title);

        TextView descriptionTextView = findViewById(R.id.rightSquareBannerDescriptionTextView);
        descriptionTextView.setText(info.materialInfo.description);

        ImageView logoImageView = findViewById(R.id.rightSquareBannerIconImageView);
        // Glide ties the icon load to the activity's lifecycle.
        Glide.with(activity).load(info.appInfo.appIconImage.imageUrl).into(logoImageView);

        updateInteractionLayout();

        // This frame is visible only while a download is STARTED, so tapping it cancels. The
        // presenter is read from the field at tap time and skipped if it is null.
        rightSquareBannerDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadPresenter presenter = RightInterstitialView.this.downloadPresenter;
                if (presenter != null)
                    presenter.dispatch(new DownloadPresenter.CancelDownloadAction());
            }
        });
        // Source 0 marks clicks on the button itself.
        rightSquareBannerInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onInteractionButtonClick(activity, 0);
            }
        });

        // Body clicks use the view interaction info, not the button's, and report the monitor URLs
        // without tagging them by source.
        rightSquareBannerAdsRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MonitorReporter.getInstance().reportClick(info.clickMonitorUrls, info.viewInteractionInfo);
                ActionRouter.route(activity, info.viewInteractionInfo);
            }
        });

        // 评分
        rightSquareBannerScoreRelativeLayout.setVisibility(info.appInfo.tapScore > 0.0F ? VISIBLE : GONE);
        //评分
        if (info.appInfo.tapScore > 0.0F) {
            try {
                // One decimal place: 4.56 becomes "4.6", and 0.5 becomes ".5" because the pattern
                // gives the integer part no minimum digits. If formatting throws, the text view
                // keeps its previous text.
                DecimalFormat df = new DecimalFormat("#.0");
                String score = df.format(info.appInfo.tapScore);
                rightSquareBannerRealScoreTextView.setText(score);
            } catch (Exception e) {
                // ignored
            }
        }

        // 简介
        rightSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(info.appInfo.appDescUrl) ? GONE : VISIBLE);
        // The listener is attached even when the link is empty, but the view is then gone, so it
        // cannot be tapped; the same holds for the privacy and permission links.
        rightSquareBannerDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, info.appInfo.appDescUrl);
            }
        });

        // 隐私
        rightSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(info.appInfo.appPrivacyPolicy) ? GONE : VISIBLE);
        rightSquareBannerPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, info.appInfo.appPrivacyPolicy);
            }
        });

        // 权限
        rightSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(info.appInfo.appPermissionsLink) ? GONE : VISIBLE);
        rightSquareBannerPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, info.appInfo.appPermissionsLink);
            }
        });

        // 当banner的高度不够时，隐藏评分布局
        rightBannerMasterLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for a real height, then removes itself so the check runs once. If the
                // layout is shorter than the button frame's bottom edge, the score row is hidden:
                // for example, height 200 against top 150 plus height 60, which is 210, hides it.
                if (rightBannerMasterLinearLayout.getHeight() > 0) {
                    rightBannerMasterLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (rightBannerMasterLinearLayout.getHeight() < rightSquareBannerInteractionFrameLayout.getTop() + rightSquareBannerInteractionFrameLayout.getHeight()) {
                        rightSquareBannerScoreRelativeLayout.setVisibility(GONE);
                    }
                }
            }
        });

        // 版本和开发者
        if (info.appInfo.appVersion == null || info.appInfo.appVersion.length() <= 0) {
            // An empty or null version leaves the label blank instead of showing the bare format
            // string.
            rightSquareBannerPrivacyVersionTextView.setText("");
        } else {
            rightSquareBannerPrivacyVersionTextView.setText(String.format(getResources().getString(R.string.tapad_ad_version_title), info.appInfo.appVersion));
        }
        // A null or empty developer shows as blank text.
        rightSquareBannerSupplierTextView.setText((info.appInfo.appDeveloper == null || info.appInfo.appDeveloper.length() <= 0) ? "" : info.appInfo.appDeveloper);

        // Logo
        rightSquareAdLogoImageView.setVisibility(info.logoInfo.logoStatus == Constants.LogoStatus.SHOW ? VISIBLE : GONE);

        String showText = getResources().getString(R.string.tapad_str_ads);
        // A custom logo title is used only at one to four characters; a five-character title falls
        // back to the default string resource.
        if (info.logoInfo.logoTitle != null && info.logoInfo.logoTitle.length() > 0 && info.logoInfo.logoTitle.length() < 5) {
            // 最多展示四个字
            showText = info.logoInfo.logoTitle;
        }
        rightSquareAdLogoTextView.setText(showText);

        // 热区点击
        if (InteractionUtils.isHotZoneEnabled(info.btnInteractionInfo)) {
            // The hot zone shows only when the button interaction enables it, and its taps are
            // reported with source 1.
            rightSquareBannerHotZoneFrameLayout.setVisibility(VISIBLE);
            rightSquareBannerHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        } else
            rightSquareBannerHotZoneFrameLayout.setVisibility(GONE);
    }

    /**
     * Picks the label, colours and visibility of the button and progress frame from the
     * interaction type and the presenter's state. It needs adInfo and downloadPresenter set by
     * render.
     */
    public void updateInteractionLayout() {
        if (adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            // 交互广告具有显示安装 ‘打开’ 状态

            DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
            // 已安装则显示打开
            if (downloadState != DownloadPresenter.DownloadState.STARTED &&
                    PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                // The installed check is skipped while STARTED, so a download in progress keeps
                // its progress bar even if the package is already present.
                rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
                rightSquareBannerDownloadFrameLayout.setVisibility(GONE);
                rightSquareBannerInteractionTextView.setVisibility(VISIBLE);

                rightSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_light_green_corner24dp);
                rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(R.color.tapad_color_green));
                return;
            }
            // Every non-installed download state uses the solid green background with white text,
            // unlike the light green "open" style above.
            rightSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_green_corner24dp);
            rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));

            // Read up front, but used only in the STARTED branch.
            int progress = downloadPresenter.getProgress();
            if (downloadState == DownloadPresenter.DownloadState.DEFAULT ||
                    downloadState == DownloadPresenter.DownloadState.ERROR) {

                // 当 size 大于 0 显示下载大小
                if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                    // Shown only when apkSize is positive and appSize passes
                    // SizeUtils.isValidSize; the label prints appSize, while apkSize is only
                    // checked.
                    rightSquareBannerInteractionTextView.setText(String.format(getContext().getString(R.string.tapad_banner_download_with_size), adInfo.appInfo.appSize));
                } else {
                    // size 为 0 或无效
                    rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_download);
                }
                rightSquareBannerDownloadFrameLayout.setVisibility(GONE);
                rightSquareBannerInteractionTextView.setVisibility(VISIBLE);
            } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                // 下载中
                rightSquareBannerDownloadFrameLayout.setVisibility(VISIBLE);
                // For example, progress 45 is shown as 45 and progress 0 as MIN_PROGRESS.
                rightSquareBannerDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                rightSquareBannerInteractionTextView.setVisibility(GONE);
            } else { // 下载完毕
                // Every state other than DEFAULT, ERROR and STARTED falls here and shows the
                // install label; a tap in these states still resumes the download when no APK file
                // is on disk.
                rightSquareBannerDownloadFrameLayout.setVisibility(GONE);
                rightSquareBannerInteractionTextView.setVisibility(VISIBLE);
                rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_install);
            }
        } else {
            // 非应用广告，展示后台传过来的文案信息
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                // This branch only sets text, so the visibility of the button and the progress
                // frame stays as the layout or an earlier call left it.
                rightSquareBannerInteractionTextView.setText(adInfo.btnName);
            } else {
                rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
            }
        }
    }
}
