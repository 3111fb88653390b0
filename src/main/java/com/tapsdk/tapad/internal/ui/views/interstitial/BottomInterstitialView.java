/*
 * Shows the bottom panel of an interstitial ad: app title, description, icon, score, info links,
 * version, developer, ad logo, and one action button whose text and style follow the download and
 * install state. render must run before anything else, because it sets adInfo and the download
 * presenter, and updateInteractionLayout and the click handler read both. Each download event the
 * presenter reports redraws the button. Taps on the button or the hot zone go through
 * onInteractionButtonClick, which opens, downloads or installs the app, or routes other
 * interaction types through ActionRouter. Tapping the progress frame cancels the download.
 */
package com.tapsdk.tapad.internal.ui.views.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class BottomInterstitialView extends RelativeLayout {

    /**
     * Lowest value shown on the progress bar while downloading, so a reported progress of 3 is
     * drawn as 10 and the bar never looks empty.
     */
    public final static int MIN_PROGRESS = 10;
    /**
     * Either created by this view with its own listener or supplied by the caller in render;
     * getDownloadPresenter exposes whichever one is held.
     */
    DownloadPresenter downloadPresenter;

    /**
     * Null until render runs; every click handler and updateInteractionLayout dereference it.
     */
    private AdInfo adInfo;

    private TextView bottomSquareBannerInteractionTextView;

    private ProgressBar bottomSquareBannerDownloadProgressBar;

    private RelativeLayout bottomSquareBannerScoreRelativeLayout;

    private TextView bottomSquareBannerRealScoreTextView;

    private TextView bottomSquareBannerDescribeTextView;
    private TextView bottomSquareBannerPrivacyTextView;
    private TextView bottomSquareBannerPermissionTextView;

    /**
     * Wraps the progress bar; it is visible only in the STARTED state, and a tap on it dispatches
     * a cancel.
     */
    private FrameLayout bottomSquareBannerDownloadFrameLayout;

    private TextView bottomSquareBannerPrivacyVersionTextView;
    private TextView bottomSquareBannerSupplierTextView;
    private TextView bottomSquareBannerAdLogoTextView;

    private ImageView bottomSquareBannerAdLogoImageView;

    private RelativeLayout bottomSquareBannerRelativeLayout;

    /**
     * Full-area tap target, shown only when the button interaction info declares an interaction;
     * its taps count as click source 1.
     */
    private HotZoneFrameLayout bottomSquareBannerViewHotZoneFrameLayout;

    /**
     * Every constructor inflates the layout through initView, so the child fields are set
     * whichever constructor the inflater uses.
     */
    public BottomInterstitialView(Context context) {
        super(context);
        initView();
    }

    public BottomInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BottomInterstitialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public BottomInterstitialView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every listener callback redraws the button through updateInteractionLayout, so the label and
     * progress always reflect the presenter's current state and progress. The adInfo captured here
     * is the one passed to render.
     */
    private void initDownloadPresenter(final Activity activity, final AdInfo adInfo) {
        downloadPresenter = new DownloadPresenter(activity, new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadCanceled() {
                updateInteractionLayout();
            }

            @Override
            public void onDownloadProgress(int i) {
                TapADLogger.d("updateDownloadProgress:" + i);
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
                // Install is dispatched as soon as the download completes, right after the button
                // switches to its install label.
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateInteractionLayout();
            }
        });
    }

    /**
     * Inflating with this as root attaches the layout to this view. Title, description and icon
     * are looked up later in render rather than kept as fields.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.tapad_view_interstitial_h400, this);

        bottomSquareBannerInteractionTextView = view.findViewById(R.id.bottomSquareBannerInteractionTextView);
        bottomSquareBannerDownloadProgressBar = view.findViewById(R.id.bottomSquareBannerDownloadProgressBar);
        bottomSquareBannerScoreRelativeLayout = view.findViewById(R.id.bottomSquareBannerScoreRelativeLayout);
        bottomSquareBannerRealScoreTextView = view.findViewById(R.id.bottomSquareBannerRealScoreTextView);
        bottomSquareBannerDescribeTextView = view.findViewById(R.id.describeTextView);
        bottomSquareBannerPrivacyTextView = view.findViewById(R.id.privacyTextView);
        bottomSquareBannerPermissionTextView = view.findViewById(R.id.permissionTextView);
        bottomSquareBannerDownloadFrameLayout = view.findViewById(R.id.bottomSquareBannerDownloadFrameLayout);

        bottomSquareBannerPrivacyVersionTextView = view.findViewById(R.id.privacyVersionTextView);
        bottomSquareBannerSupplierTextView = view.findViewById(R.id.supplierTextView);
        bottomSquareBannerAdLogoTextView = view.findViewById(R.id.bottomSquareBannerAdLogoTextView);
        bottomSquareBannerAdLogoImageView = view.findViewById(R.id.bottomSquareBannerAdLogoImageView);
        bottomSquareBannerRelativeLayout = view.findViewById(R.id.bottomSquareBannerRelativeLayout);
        bottomSquareBannerViewHotZoneFrameLayout = view.findViewById(R.id.bottomSquareBannerViewHotZoneFrameLayout);
    }

    /**
     * Stores a presenter from the caller as is; no listener from this view is attached to it, so
     * button redraws on its events depend on how it was built.
     */
    private void providePresenter(DownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    public DownloadPresenter getDownloadPresenter() {
        return downloadPresenter;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only logs; the presenter and any download in progress are not stopped here.
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    /**
     * clickSource is 0 for the button and 1 for the hot zone and is passed to UrlListUtils to tag
     * the click monitor URLs. The click is reported before any branch, so it is counted even when
     * a download is already running.
     */
    public void onInteractionButtonClick(Activity activity, int clickSource) {
        MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, clickSource), adInfo.btnInteractionInfo);
        InteractionInfo btnInteractionInfo = adInfo.btnInteractionInfo;
        // 1: 下载类型
        if (btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            // An installed app is opened instead of downloaded; if opening fails it is only logged
            // and nothing else happens.
            if (PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                // 已安装应用
                boolean opened = PackageUtils.openApp(activity, adInfo.appInfo.packageName);
                if (!opened) {
                    TapADLogger.d("BottomBannerView 打开异常");
                }
            } else {
                // 下载应用
                DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
                // No download yet, or the last one failed: the button is redrawn, then an initial
                // download is dispatched with the current adInfo.
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // 未下载
                    updateInteractionLayout();
                    downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(adInfo));
                    return;
                }

                // While downloading, the button is hidden anyway, and taps on the hot zone are
                // ignored here; cancelling goes through the progress frame.
                if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // 下载中
                    return;
                }

                // 已下载-未安装
                if (ApkDownloader.getApkFile(getContext(), adInfo).exists()) {
                    // In any other state, an APK already on disk is installed; otherwise a
                    // DownloadAction is dispatched to fetch it again.
                    downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                } else {
                    downloadPresenter.dispatch(new DownloadPresenter.DownloadAction(adInfo));
                }
            }
        } else {
            // Non-download interactions are handed to ActionRouter with the button's interaction
            // info.
            ActionRouter.route(activity, btnInteractionInfo);
        }
    }

    /**
     * The presenter is chosen first and adInfo stored next, because updateInteractionLayout
     * further down needs both. All listeners capture the activity and adInfo given here, so
     * calling render again replaces them.
     */
    public void render(final Activity activity, final AdInfo adInfo, DownloadPresenter downloadPresenter) {
        if (downloadPresenter == null) {
            initDownloadPresenter(activity, adInfo);
        } else {
            providePresenter(downloadPresenter);
        }

        // Assigned after the presenter is set and before any view reads it.
        this.adInfo = adInfo;

        // 配置基础信息
        // 标题
        ((TextView) this.findViewById(R.id.bottomSquareBannerTitleTextView)).setText(adInfo.materialInfo.title);
        // 描述
        ((TextView) this.findViewById(R.id.bottomSquareBannerDescriptionTextView)).setText(adInfo.materialInfo.description);
        // 图标
        ImageView iconImageView = this.findViewById(R.id.bottomSquareBannerIconImageView);
        // Glide is bound to the activity, so the icon load follows that activity's lifecycle.
        Glide.with(activity).load(adInfo.appInfo.appIconImage.imageUrl).into(iconImageView);

        updateInteractionLayout();

        // The null check guards the cancel tap, although render has always set a presenter by this
        // point.
        bottomSquareBannerDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BottomInterstitialView.this.downloadPresenter != null) {
                    TapADLogger.e("downloadPresenter.cancel");
                    BottomInterstitialView.this.downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        // Button点击
        bottomSquareBannerInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInteractionButtonClick(activity, 0);
            }
        });

        // A tap elsewhere on the panel uses the view interaction info and the raw monitor URL
        // list, unlike the button path, which tags URLs with a click source.
        bottomSquareBannerRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MonitorReporter.getInstance().reportClick(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo);
                ActionRouter.route(activity, adInfo.viewInteractionInfo);
            }
        });

        // 评分不大于0时不显示评分信息
        bottomSquareBannerScoreRelativeLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
        // Formatted with "#.0", which needs no integer digit, so 4.56 shows as 4.6 and 0.5 as .5.
        // Any exception leaves the text as it was in the layout.
        if (adInfo.appInfo.tapScore > 0) {
            try {
                DecimalFormat df = new DecimalFormat("#.0");
                String sourceString = df.format(adInfo.appInfo.tapScore);

                bottomSquareBannerRealScoreTextView.setText(sourceString);
            } catch (Exception ignored) {
            }
        }

        // Each info link is hidden when its URL is null or empty, and when shown it routes that
        // URL through ActionRouter.
        bottomSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        bottomSquareBannerDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, adInfo.appInfo.appDescUrl);
            }
        });

        bottomSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        bottomSquareBannerPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, adInfo.appInfo.appPrivacyPolicy);
            }
        });

        bottomSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        bottomSquareBannerPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, adInfo.appInfo.appPermissionsLink);
            }
        });

        // The version goes into the resource template; a null or empty version clears the text so
        // an earlier render's value does not linger.
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            String version = String.format(getResources().getString(R.string.tapad_ad_version_title), adInfo.appInfo.appVersion);
            bottomSquareBannerPrivacyVersionTextView.setText(version);
        } else {
            bottomSquareBannerPrivacyVersionTextView.setText("");
        }

        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            bottomSquareBannerSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            bottomSquareBannerSupplierTextView.setText("");
        }

        // The logo image is shown only for LogoStatus.SHOW, whatever the logo title is.
        bottomSquareBannerAdLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == Constants.LogoStatus.SHOW ? View.VISIBLE : View.GONE);
        String text = getResources().getString(R.string.tapad_str_ads);
        // A custom logo title is used only when it is 1 to 4 characters long; a 5-character title,
        // for example, falls back to the default ads string.
        if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
            text = adInfo.logoInfo.logoTitle;
        }
        bottomSquareBannerAdLogoTextView.setText(text);

        // 全部区域点击
        boolean declareInteractive = InteractionUtils.hasInteraction(adInfo.btnInteractionInfo);
        // The hot zone appears only for interactive button info; when it is hidden no listener is
        // set on it.
        bottomSquareBannerViewHotZoneFrameLayout.setVisibility(declareInteractive ? View.VISIBLE : View.GONE);
        if (declareInteractive) {
            bottomSquareBannerViewHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        }
    }

    /**
     * Chooses the button text, style and visibility from the interaction type, install status and
     * download state. It is safe only after render, since it reads adInfo, and for downloads the
     * presenter.
     */
    public void updateInteractionLayout() {
        // 1: 下载类型
        if (adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
            // A running download keeps the green download style even if the package is already
            // installed; only an installed app with no download running gets the "open" style.
            if (downloadState == DownloadPresenter.DownloadState.STARTED || !PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                bottomSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_green_corner24dp);
                bottomSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                int progress = downloadPresenter.getProgress();
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // 未下载
                    if (adInfo.appInfo.apkSize <= 0 || !SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_download);
                    } else {
                        bottomSquareBannerInteractionTextView.setText(String.format(getContext().getString(R.string.tapad_banner_download_with_size), adInfo.appInfo.appSize));
                    }
                    bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    bottomSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // 下载中
                    bottomSquareBannerDownloadFrameLayout.setVisibility(View.VISIBLE);
                    // The progress frame replaces the button, and the bar shows at least
                    // MIN_PROGRESS.
                    bottomSquareBannerDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    bottomSquareBannerInteractionTextView.setVisibility(View.GONE);
                } else {
                    // 未安装, 完成状态
                    bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    // Any state other than DEFAULT, ERROR and STARTED, for an app that is not
                    // installed, shows the install label with the button visible again.
                    bottomSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                    bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_install);
                }
            } else {
                // 已安装
                bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
                bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                bottomSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                bottomSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_light_green_corner24dp);
                bottomSquareBannerInteractionTextView.setTextColor(getResources().getColor(R.color.tapad_color_green));
            }
        } else {
            // 跳转
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                // A non-empty btnName is used as the label, otherwise the "open" string;
                // background, color and visibility are left as the layout set them.
                bottomSquareBannerInteractionTextView.setText(adInfo.btnName);
            } else {
                bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
            }
        }
    }
}
