/*
 * Renders a portrait half-screen interstitial ad card from an AdInfo: it fills the title,
 * description, icon, cover image, score, legal links, version and developer text, then wires the
 * click handlers. render must run first, because it sets adInfo and downloadPresenter, which
 * updateInteractionLayout and onInteractionButtonClick both read. The action button's text,
 * colours and visibility come from updateInteractionLayout, which reads the presenter's state and
 * progress. When this view builds its own presenter, every download callback calls
 * updateInteractionLayout again, and a finished download goes straight to an install. Button and
 * hot-zone clicks go through onInteractionButtonClick, which opens an installed app, starts,
 * resumes or installs the APK download, or routes a non-download action.
 */
package com.tapsdk.tapad.internal.ui.views.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapInterstitialAd;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.utils.DensityUtils;
import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.exceptions.AdException3;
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
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class InterstitialProtraitView extends RelativeLayout {

    private ImageView adCoverImageView;

    /**
     * Set only inside render, either supplied by the caller or built by initDownloadPresenter, so
     * any download-type path that reads it needs render to have run first.
     */
    private DownloadPresenter downloadPresenter;

    /**
     * Assigned in render and read by every click handler and by updateInteractionLayout.
     */
    private AdInfo adInfo;

    private FrameLayout bottomSquareBannerDownloadFrameLayout;
    private ProgressBar bottomSquareBannerDownloadProgressBar;
    private TextView bottomSquareBannerInteractionTextView;
    private RelativeLayout bottomSquareBannerScoreRelativeLayout;
    private TextView bottomSquareBannerRealScoreTextView;
    private TextView bottomSquareBannerPrivacyTextView;
    private TextView bottomSquareBannerPermissionTextView;
    private TextView bottomSquareBannerDescribeTextView;
    private TextView bottomSquareBannerPrivacyVersionTextView;
    private TextView bottomSquareBannerSupplierTextView;
    private RelativeLayout bottomSquareBannerRelativeLayout;
    private HotZoneFrameLayout hotZoneFrameLayout;
    private TapInterstitialAd.InterstitialAdInteractionListener interstitialAdInteractionListener;
    /**
     * 进度条最小显示进度
     */
    public static final int MIN_PROGRESS = 10;

    /**
     * Every constructor calls initView, so the child view references are bound whichever
     * constructor the framework or caller uses.
     */
    public InterstitialProtraitView(Context context) {
        super(context);
        initView();
    }

    public InterstitialProtraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InterstitialProtraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public InterstitialProtraitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Builds a presenter whose listener refreshes the button on every state change, so the button
     * always reflects the latest state and progress reported by the presenter; the adInfo
     * parameter is captured for the automatic install.
     */
    private void initDownloadPresenter(Activity activity, AdInfo adInfo) {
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
                // The layout is refreshed before the install is dispatched, so the button shows
                // the post-download state while the install action runs.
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
        // Inflating with this as the root attaches the layout to this view, so the returned view
        // is this and every findViewById below searches the inflated children.
        View view = inflate(getContext(), R.layout.tapad_view_interstitial_half_protrait_inner, this);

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
        // This is the container for the whole card; render gives it a view-level click that is
        // separate from the action button.
        bottomSquareBannerRelativeLayout = view.findViewById(R.id.interstitial_half_portait_inner);
        adCoverImageView = view.findViewById(R.id.adCoverImage);
        hotZoneFrameLayout = view.findViewById(R.id.hotZoneFrameLayout);
    }

    /**
     * Unlike initDownloadPresenter, this attaches no listener from this class, so only the
     * presenter's own setup decides whether download changes refresh this view.
     */
    private void providePresenter(DownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    public DownloadPresenter getDownloadPresenter() {
        return downloadPresenter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    /**
     * 交互按钮点击事件
     */
    public void onInteractionButtonClick(Activity activity, int clickArea) {
        // 上报监测点击
        MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(this.adInfo.clickMonitorUrls, clickArea), this.adInfo.btnInteractionInfo);

        // clickArea is folded into the click-monitor URLs before reporting: the action button
        // passes 0 and the hot zone passes 1.
        InteractionInfo btnInteractionInfo = this.adInfo.btnInteractionInfo;
        // Download ads branch on install status first: an installed package is launched; otherwise
        // the presenter state picks the next action. A failed launch is only logged.
        if (btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            if (PackageUtils.isInstalled(activity, this.adInfo.appInfo.packageName)) {
                boolean launchFlag = PackageUtils.openApp(activity, this.adInfo.appInfo.packageName);
                if (!launchFlag) {
                    //出现异常
                    TapADLogger.d("BottomBannerView 打开异常");
                }
            } else {
                // 应用未安装
                DownloadPresenter.DownloadState state = downloadPresenter.getState();
                // A fresh or failed download is restarted from scratch. A click while STARTED is
                // ignored, because cancelling is handled by the download frame's own click
                // listener.
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    updateInteractionLayout();
                    downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(this.adInfo));
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    // do nothing
                } else {
                    // 已经被下载了
                    // 如果目标文件存在则点击直接安装，否则创建一次下载，下载完成后进行安装

                    File file = ApkDownloader.getApkFile(getContext(), this.adInfo);

                    // In any other state, an APK file already on disk is installed directly; if
                    // the file is gone, a new download is dispatched instead.
                    if (file.exists()) {
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(this.adInfo));
                    } else {
                        downloadPresenter.dispatch(new DownloadPresenter.DownloadAction(this.adInfo));
                    }
                }
            }
        } else {
            // 自行处理 action
            ActionRouter.route(activity, btnInteractionInfo);
        }
    }

    /**
     * 渲染半屏插屏广告
     */
    public void render(final Activity activity, final AdInfo adInfo, DownloadPresenter downloadPresenter, TapInterstitialAd.InterstitialAdInteractionListener adInteractionListener) throws AdException3 {
        // Rejects a missing or closing activity before any field is changed, throwing AdException3
        // with the invalid-container code.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            throw new AdException3(ErrorCodeEnum.COMMON_INVALID_CONTAINER_ERROR.getCode(), ErrorCodeEnum.COMMON_INVALID_CONTAINER_ERROR.toString());
        }
        // The presenter is chosen before this.adInfo is assigned; initDownloadPresenter therefore
        // uses the adInfo parameter rather than the field.
        if (null != downloadPresenter) {
            providePresenter(downloadPresenter);
        } else {
            this.initDownloadPresenter(activity, adInfo);
        }
        this.interstitialAdInteractionListener = adInteractionListener;
        // updateInteractionLayout, called later in render, relies on this assignment.
        this.adInfo = adInfo;
        //基础信息
        TextView bottomSquareBannerTitleTextView = findViewById(R.id.bottomSquareBannerTitleTextView);
        TextView bottomSquareBannerDescriptionTextView = findViewById(R.id.bottomSquareBannerDescriptionTextView);
        ImageView bottomSquareBannerIconImageView = findViewById(R.id.bottomSquareBannerIconImageView);

        //基础信息
        bottomSquareBannerTitleTextView.setText(adInfo.materialInfo.title);
        //描述信息
        bottomSquareBannerDescriptionTextView.setText(adInfo.materialInfo.description);
        //icon

        Glide.with(activity)
                .load(adInfo.appInfo.appIconImage.imageUrl)
                .centerCrop()
                .into(bottomSquareBannerIconImageView);

        // image list

        List<ImageInfo> imageInfoList = adInfo.materialInfo.imageInfoList;
        // An empty image list returns here. Everything after this point is then skipped: the
        // button state, every click listener, the score, the legal links, the version and
        // developer text, and the hot zone.
        if (imageInfoList.size() == 0) {
            Log.d("ContentValues", "广告语料异常，未携带封面图片");
            return;
        }
        // For a portrait cover (height greater than width and above 0), the request size uses
        // scale = width / height. For example, a 600x1200 image gives scale 0.5, so the load
        // requests 300dp wide by 150dp tall, centre-cropped.
        if (imageInfoList.get(0).height > imageInfoList.get(0).width && imageInfoList.get(0).height > 0) {
            // Posting defers the load until the view is attached and laid out.
            adCoverImageView.post(new Runnable() {
                @Override
                public void run() {
                    float scale = imageInfoList.get(0).width * 1.0f / (imageInfoList.get(0).height * 1.0f);
                    Glide.with(activity)
                            .load(imageInfoList.get(0).imageUrl)
                            .override(DensityUtils.dpToPx(activity, 300f), DensityUtils.dpToPx(activity, scale * 300f))
                            .centerCrop()
                            .into(adCoverImageView);
                }
            });
        } else {
            // Deferring with post lets getWidth and getHeight return the laid-out size; called
            // directly before layout, they would return 0.
            adCoverImageView.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(activity)
                            .load(imageInfoList.get(0).imageUrl)
                            .override(adCoverImageView.getWidth(), adCoverImageView.getHeight())
                            .into(adCoverImageView);

                }
            });
        }
        //设置按钮
        updateInteractionLayout();

        // The download frame is visible only in the STARTED state, so this click acts as cancel
        // during an active download.
        bottomSquareBannerDownloadFrameLayout.setOnClickListener(v -> {
            if (InterstitialProtraitView.this.downloadPresenter != null) {
                InterstitialProtraitView.this.downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
            }

        });

        // The action button reports click area 0; the hot zone reports 1.
        bottomSquareBannerInteractionTextView.setOnClickListener(v -> {
            onInteractionButtonClick(activity, 0);

        });

        //整个 view 点击
        bottomSquareBannerRelativeLayout.setOnClickListener(v -> {
            // A click on the whole card reports the raw click-monitor URLs, without the click-area
            // processing, and routes viewInteractionInfo rather than btnInteractionInfo.
            MonitorReporter.getInstance().reportClick(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo);
            ActionRouter.route(activity, adInfo.viewInteractionInfo);

        });

        //是否可以展示评分相关的
        bottomSquareBannerScoreRelativeLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
        // "#.0" keeps one decimal and drops a leading zero: 8.46 becomes "8.5" and 0.8 becomes
        // ".8". A formatting exception is ignored and leaves the layout's default text.
        if (adInfo.appInfo.tapScore > 0) {
            try {
                String score = new DecimalFormat("#.0").format(adInfo.appInfo.tapScore);
                bottomSquareBannerRealScoreTextView.setText(score);
            } catch (Exception ignored) {

            }
        }
        //用户描述信息
        bottomSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        // The listener is attached even when the view is GONE; a gone view receives no clicks, so
        // it only fires when a URL exists.
        bottomSquareBannerDescribeTextView.setOnClickListener(v -> {
            ActionRouter.route(activity, adInfo.appInfo.appDescUrl);

        });

        //隐私协议
        bottomSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        bottomSquareBannerPrivacyTextView.setOnClickListener(v -> {
            ActionRouter.route(activity, adInfo.appInfo.appPrivacyPolicy);
        });

        // The permission link follows the same rule: it is hidden when the link is empty, and its
        // listener routes the link string.
        bottomSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        bottomSquareBannerPermissionTextView.setOnClickListener(v -> {
            ActionRouter.route(activity, adInfo.appInfo.appPermissionsLink);
        });

        //隐私-版本
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            // The version is inserted into the localized title template; a null or empty version
            // clears the text instead.
            String tempString = String.format(getResources().getString(R.string.tapad_ad_version_title), adInfo.appInfo.appVersion);
            bottomSquareBannerPrivacyVersionTextView.setText(tempString);
        } else {
            // Setting an empty string clears any placeholder text from the layout, so no stale
            // value remains.
            bottomSquareBannerPrivacyVersionTextView.setText("");
        }
        //隐私-开发者
        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            bottomSquareBannerSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            bottomSquareBannerSupplierTextView.setText("");
        }


        //热区点击
        boolean actionable = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        // The hot zone is shown only when isHotZoneEnabled accepts the button interaction, and its
        // click runs the same path as the action button.
        hotZoneFrameLayout.setVisibility(!actionable ? View.GONE : View.VISIBLE);
        if (actionable) {
            hotZoneFrameLayout.setOnClickListener(v -> {
                InterstitialProtraitView.this.onInteractionButtonClick(activity, 1);
            });
        }
    }

    /**
     * Requires render to have set adInfo, and for download ads a presenter. The download branch
     * sets the text, background, colour and visibility, while the non-download branch sets only
     * the text.
     */
    public void updateInteractionLayout() {
        if (this.adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            DownloadPresenter.DownloadState state = downloadPresenter.getState();
            // STARTED is checked first so that an active download keeps showing its progress bar,
            // even if the package reports as installed.
            if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(getContext(), this.adInfo.appInfo.packageName)) {
                // 如果已经安装了，则点击直接打开就好了
                bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
                bottomSquareBannerDownloadFrameLayout.setVisibility(GONE);
                bottomSquareBannerInteractionTextView.setVisibility(VISIBLE);
                bottomSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_light_green_corner24dp);
                bottomSquareBannerInteractionTextView.setTextColor(this.getResources().getColor(R.color.tapad_color_green));
            } else {
                bottomSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_green_corner24dp);
                bottomSquareBannerInteractionTextView.setTextColor(this.getResources().getColor(android.R.color.white));

                int progress = downloadPresenter.getProgress();
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    // The size is shown only when apkSize is positive and appSize passes
                    // SizeUtils.isValidSize; otherwise the plain download label is used.
                    if (this.adInfo.appInfo.apkSize <= 0 || !SizeUtils.isValidSize(this.adInfo.appInfo.appSize)) {
                        bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_download);
                    } else {
                        bottomSquareBannerInteractionTextView.setText(String.format(getContext().getString(R.string.tapad_banner_download_with_size), this.adInfo.appInfo.appSize));
                    }
                    bottomSquareBannerDownloadFrameLayout.setVisibility(GONE);
                    bottomSquareBannerInteractionTextView.setVisibility(VISIBLE);
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    bottomSquareBannerDownloadFrameLayout.setVisibility(VISIBLE);
                    // The progress bar is clamped to at least MIN_PROGRESS: 3 shows as 10 and 45
                    // stays 45, so a just-started download is still visible.
                    bottomSquareBannerDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    bottomSquareBannerInteractionTextView.setVisibility(GONE);
                } else {
                    bottomSquareBannerDownloadFrameLayout.setVisibility(GONE);
                    bottomSquareBannerInteractionTextView.setVisibility(VISIBLE);
                    bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_install);
                }
            }
        } else {
            // 按钮文字
            if (this.adInfo.btnName != null && this.adInfo.btnName.length() > 0) {
                bottomSquareBannerInteractionTextView.setText(this.adInfo.btnName);
            } else {
                bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
            }
        }

    }


}
