/*
 * Renders a banner ad: icon, title, description, score, info links, logo and one interaction
 * button whose label and style follow the ad's interaction type and download state. render stores
 * the AdInfo, may build the shake controller, detector and tinted icons, adopts or creates a
 * DownloadPresenter, binds views and click handlers, then refreshes the button. Presenter
 * callbacks, re-attachment and clicks all funnel into updateInteractionLayout, which redraws the
 * button and starts or stops shake detection. Clicks from the button (source 0), hot zone (1) and
 * a shake (2) share onInteractionButtonClick. render must run before either of those methods,
 * since they read adInfo and downloadPresenter without null checks.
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
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.TagDetail;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class RightBannerView extends RelativeLayout {
    /**
     * Supplied through render or created by initDownloadPresenter; null until render runs, and
     * both updateInteractionLayout and onInteractionButtonClick dereference it directly.
     */
    DownloadPresenter downloadPresenter;
    private TextView rightSquareBannerInteractionTextView;
    private ProgressBar rightSquareBannerDownloadProgressBar;
    private RelativeLayout rightSquareBannerScoreRelativeLayout;
    private TextView rightSquareBannerRealScoreTextView;
    private TextView rightSquareBannerDescribeTextView;
    private TextView rightSquareBannerPrivacyTextView;
    private TextView rightSquareBannerPermissionTextView;
    private FrameLayout rightSquareBannerDownloadFrameLayout;
    private LinearLayout rightBannerMasterLinearLayout;
    private FrameLayout rightSquareBannerInteractionFrameLayout;
    private TextView rightSquareBannerPrivacyVersionTextView;
    private TextView rightSquareBannerSupplierTextView;
    private ImageView rightSquareAdLogoImageView;
    private TextView rightSquareAdLogoTextView;
    private RelativeLayout rightSquareBannerAdsRelativeLayout;
    private HotZoneFrameLayout rightSquareBannerHotZoneFrameLayout;
    /**
     * Set by render; every later path reads its nested appInfo, btnInteractionInfo and logoInfo
     * without null checks.
     */
    private AdInfo adInfo;
    /**
     * Looked up with this view's findViewById rather than rootView; the two are the same object
     * because inflate with a root returns that root.
     */
    private TagView tagView;

    /**
     * Each constructor inflates the layout through initView, so all child views exist before
     * render is called.
     */
    public RightBannerView(Context context) {
        super(context);
        initView();
    }

    public RightBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RightBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RightBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * 初始化下载处理类
     */
    private void initDownloadPresenter(Activity activity, AdInfo adInfo) {
        // Every callback only refreshes the button through updateInteractionLayout, which reads
        // the presenter's current state and progress. Only this path registers a listener, so a
        // presenter handed to render reports to this view only if its owner wired it up.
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
                // Install is dispatched right after completion, with the adInfo captured when this
                // presenter was built, so no second click is needed.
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
     * 初始化控件
     */
    private void initView() {
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout; the lookups below search that tree.
        final View rootView = RelativeLayout.inflate(getContext(), R.layout.tapad_view_banner_w320, this);
        // 交互按钮
        rightSquareBannerInteractionTextView = rootView.findViewById(R.id.rightSquareBannerInteractionTextView);
        // 下载进度条
        rightSquareBannerDownloadProgressBar = rootView.findViewById(R.id.rightSquareBannerDownloadProgressBar);
        // 分数组合
        rightSquareBannerScoreRelativeLayout = rootView.findViewById(R.id.rightSquareBannerScoreRelativeLayout);
        // 真实分数
        rightSquareBannerRealScoreTextView = rootView.findViewById(R.id.rightSquareBannerRealScoreTextView);
        // 描述
        rightSquareBannerDescribeTextView = rootView.findViewById(R.id.describeTextView);
        // 隐私
        rightSquareBannerPrivacyTextView = rootView.findViewById(R.id.privacyTextView);
        // 权限
        rightSquareBannerPermissionTextView = rootView.findViewById(R.id.permissionTextView);
        // 下载进度
        rightSquareBannerDownloadFrameLayout = rootView.findViewById(R.id.rightSquareBannerDownloadFrameLayout);
        // 主布局
        rightBannerMasterLinearLayout = rootView.findViewById(R.id.rightBannerMasterLinearLayout);
        // 交互按钮
        rightSquareBannerInteractionFrameLayout = rootView.findViewById(R.id.rightSquareBannerInteractionFrameLayout);
        // 隐私版本
        rightSquareBannerPrivacyVersionTextView = rootView.findViewById(R.id.privacyVersionTextView);
        // 供应商
        rightSquareBannerSupplierTextView = rootView.findViewById(R.id.supplierTextView);
        // 广告logo
        rightSquareAdLogoTextView = rootView.findViewById(R.id.rightSquareAdLogoTextView);
        // 广告图片
        rightSquareAdLogoImageView = rootView.findViewById(R.id.rightSquareAdLogoImageView);
        // 广告
        rightSquareBannerAdsRelativeLayout = rootView.findViewById(R.id.rightSquareBannerAdsRelativeLayout);
        tagView = findViewById(R.id.tagView);

        // 热区
        rightSquareBannerHotZoneFrameLayout = rootView.findViewById(R.id.rightSquareBannerHotZoneFrameLayout);
    }

    /**
     * Replaces the field only; no download listener is attached to the supplied presenter here.
     */
    private void providePresenter(DownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    /**
     * Returns null before the first render.
     */
    public DownloadPresenter getDownloadPresenter() {
        return downloadPresenter;
    }

    @Override
    protected void onAttachedToWindow() {
        // shakeController exists only after a render with shaking enabled, so the guard ensures
        // adInfo is set; re-attaching redraws the button and restarts detection if still allowed.
        super.onAttachedToWindow();
        if (shakeController != null) {
            updateInteractionLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detection is stopped before super so it does not continue once the view has left the
        // window.
        TapADLogger.d("banner onDetachedFromWindow");
        if (shakeController != null) {
            shakeController.stop();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Default overload: always reports the click before acting.
     */
    public void onInteractionButtonClick(Activity activity, int clickSource) {
        onInteractionButtonClick(activity, clickSource, true);
    }

    /**
     * 点击交互按钮
     */
    public void onInteractionButtonClick(Activity activity, int clickSource, boolean needReport) {

        // Click monitor URLs are processed with the click source, so the button, hot zone and
        // shake paths report as 0, 1 and 2 respectively.
        if (needReport) {
            MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, clickSource), adInfo.btnInteractionInfo);
        }
        InteractionInfo interactionInfo = adInfo.btnInteractionInfo;
        // Download ads open the app when the package is already installed; otherwise the next step
        // depends on the presenter state.
        if (interactionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            if (PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                boolean launched = PackageUtils.openApp(activity, adInfo.appInfo.packageName);
                if (!launched) {
                    TapADLogger.d("RightBannerView 打开异常");
                }
            } else {
                DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();
                // Idle or failed: redraw first, then start a fresh download. STARTED: do nothing,
                // so repeated clicks cannot queue another download. Any other state: install if
                // the APK is on disk, else download again.
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    updateInteractionLayout();
                    downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(adInfo));
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // 正在下载

                } else {
                    // For example, a finished download whose APK was since deleted falls to the
                    // DownloadAction branch.
                    File apkFile = ApkDownloader.getApkFile(getContext(), adInfo);
                    if (apkFile.exists()) {
                        // if not installed
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    } else {
                        downloadPresenter.dispatch(new DownloadPresenter.DownloadAction(adInfo));
                    }
                }
            }
        } else {
            // Non-download interactions are handed to ActionRouter unchanged.
            ActionRouter.route(activity, interactionInfo);
        }
    }

    /**
     * Only stops detection; it restarts at the next updateInteractionLayout call, such as a
     * download callback or re-attach.
     */
    public void onPause() {
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * Floor for the progress bar while downloading, so a progress of 3 is drawn as 10 and the bar
     * is never empty.
     */
    public final static int MIN_PROGRESS = 10;
    // 摇一摇
    private ShakeController shakeController;
    /**
     * Tinted shake icons are built only when render enables shaking; while they stay null,
     * updateInteractionLayout skips the shake icon and stops detection.
     */
    private Drawable whiteShakeDrawable;
    // 角标颜色设置
    private Drawable greenShakeDrawable;
    // 摇一摇传感器
    private ShakeDetector shakeDetector;
    /**
     * Set from render's showShakeLayout and cleared when the controller reports shaking disabled;
     * updateInteractionLayout checks it on every redraw.
     */
    private boolean shakeEnable = false;

    /**
     * 渲染广告
     */
    public void render(Activity activity, AdInfo adInfo, DownloadPresenter downloadPresenter, boolean showShakeLayout) {
        // Stored first because the listeners and updateInteractionLayout below read these fields.
        this.shakeEnable = showShakeLayout;
        this.adInfo = adInfo;

        // -- Shake below --
        if (shakeEnable && InteractionUtils.isShakeable(adInfo.btnInteractionInfo)) {
            // Controller and detector are built once per view and reused by later renders, so
            // onShake keeps the activity from the first render.
            if (shakeController == null) {
                shakeController = new ShakeController(activity, new ShakeListener() {
                    @Override
                    public void onShakeDisabled() {
                        shakeEnable = false;
                    }

                    @Override
                    public void onShake() {
                        onInteractionButtonClick(activity, 2);
                    }
                });
            }

            if (shakeDetector == null) {
                shakeDetector = new ShakeDetector();
                // The ad's angle applies only when the detector is first created; a non-positive
                // value keeps the detector's default.
                float customAngle = adInfo.btnInteractionInfo.extractShakeAngle();
                if (customAngle > 0) {
                    shakeDetector.setShakeAngle(customAngle);
                }
            }
            // mutate gives each copy its own state, so tinting green or white does not change
            // other users of the same drawable; the 20dp bounds size the icon inside the button
            // text.
            greenShakeDrawable = getResources().getDrawable(R.drawable.tapad_anim_shake_01).mutate();
            greenShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
            greenShakeDrawable.setTint(getResources().getColor(R.color.tapad_color_green));
            whiteShakeDrawable = getResources().getDrawable(R.drawable.tapad_anim_shake_01).mutate();
            whiteShakeDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
            whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }
        //-- Shake above --

        if (downloadPresenter == null) {
            // A supplied presenter is adopted as-is; otherwise a new one is created that reports
            // back to this view.
            initDownloadPresenter(activity, adInfo);
        } else {
            providePresenter(downloadPresenter);
        }
        // Set the ad title.
        TextView rightSquareBannerTitleTextView = findViewById(R.id.rightSquareBannerTitleTextView);
        // Title and description come from materialInfo, which must be non-null.
        rightSquareBannerTitleTextView.setText(adInfo.materialInfo.title);

        // Set the ad caption.
        TextView rightSquareBannerDescriptionTextView = findViewById(R.id.rightSquareBannerDescriptionTextView);
        rightSquareBannerDescriptionTextView.setText(adInfo.materialInfo.description);

        // Set the ad icon.
        ImageView rightSquareBannerIconImageView = findViewById(R.id.rightSquareBannerIconImageView);
        // Glide is bound to the activity, so the icon load follows its lifecycle.
        Glide.with(activity)
                .load(adInfo.appInfo.appIconImage.imageUrl)
                .into(rightSquareBannerIconImageView);
        // Update the ad's interaction layout status.
        updateInteractionLayout();
        // Cancel download
        rightSquareBannerDownloadFrameLayout.setOnClickListener(v -> {
            // Reads the field at click time, so it cancels through whichever presenter the latest
            // render set.
            if (this.downloadPresenter != null) {
                this.downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
            }
        });
        // Set the on-click listener for the ad interaction button.
        rightSquareBannerInteractionTextView.setOnClickListener(v -> {
            // Source 0 marks a direct button click.
            onInteractionButtonClick(activity, 0);
        });


        // Set the on-click listener for the ad root view.
        rightSquareBannerAdsRelativeLayout.setOnClickListener(v -> {
            // The root click reports the raw URLs without source processing and routes the view
            // interaction, not the button interaction.
            MonitorReporter.getInstance().reportClick(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo);
            ActionRouter.route(activity, adInfo.viewInteractionInfo);
        });


        // The score row shows only for a positive score. With pattern "#.0", 4.56 prints "4.6" and
        // 0.5 prints ".5"; a formatting failure leaves the previous text.
        int isScoreVisibility = adInfo.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE;
        rightSquareBannerScoreRelativeLayout.setVisibility(isScoreVisibility);
        if (adInfo.appInfo.tapScore > 0) {
            try {
                String floatScore = new DecimalFormat("#.0").format(adInfo.appInfo.tapScore);
                rightSquareBannerRealScoreTextView.setText(floatScore);
            } catch (Exception e) {

            }
        }
        // desc
        rightSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        // Each link hides when its URL is empty, but its click listener is set either way.
        rightSquareBannerDescribeTextView.setOnClickListener(v -> {
            ActionRouter.route(activity, adInfo.appInfo.appDescUrl);
        });
        // privacy
        rightSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        rightSquareBannerPrivacyTextView.setOnClickListener(v -> {
            ActionRouter.route(activity, adInfo.appInfo.appPrivacyPolicy);
        });
        // permission
        rightSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        rightSquareBannerPermissionTextView.setOnClickListener(v -> {
            ActionRouter.route(activity, adInfo.appInfo.appPermissionsLink);
        });


        rightBannerMasterLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for the first layout with a non-zero height, then removes itself so the
                // check runs once; each render adds a new listener.
                if (rightBannerMasterLinearLayout.getHeight() > 0) {
                    // 取消监听
                    rightBannerMasterLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // If the button frame's bottom extends past the container, the score row is
                    // dropped to make room. For example, height 80 with frame top 50 and height 40
                    // gives 80 < 90, so the score hides even when positive.
                    if (rightBannerMasterLinearLayout.getHeight() < rightSquareBannerInteractionFrameLayout.getTop() + rightSquareBannerInteractionFrameLayout.getHeight()) {
                        // 隐藏分数
                        rightSquareBannerScoreRelativeLayout.setVisibility(GONE);
                    }
                }
            }
        });
        // 设置版本号
        String version = adInfo.appInfo.appVersion;
        // Null or empty versions clear the text so a previous render's value does not remain.
        if (version != null && version.length() > 0) {
            String versionVersionStr = String.format(getResources().getString(R.string.tapad_ad_version_title),
                    adInfo.appInfo.appVersion);
            rightSquareBannerPrivacyVersionTextView.setText(versionVersionStr);
        } else {
            rightSquareBannerPrivacyVersionTextView.setText("");
        }
        // 设置供应商
        String corporation = adInfo.appInfo.appDeveloper;
        // Same rule as the version: empty developer names clear stale text.
        if (corporation != null && corporation.length() > 0) {
            rightSquareBannerSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            rightSquareBannerSupplierTextView.setText("");
        }

        // 设置logo有关信息
        rightSquareAdLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == Constants.LogoStatus.SHOW ? View.VISIBLE : View.GONE);
        // logoTitle优先
        String ads = getResources().getString(R.string.tapad_str_ads);
        String logoTitle = adInfo.logoInfo.logoTitle;
        // 广告LOGO
        String finalLogoTitle = logoTitle != null && logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5 ? adInfo.logoInfo.logoTitle : ads;
        rightSquareAdLogoTextView.setText(finalLogoTitle);

        //-- 热区
        boolean hasHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        // The listener is set only when the hot zone is enabled; a hidden zone keeps any listener
        // from an earlier render but cannot be clicked.
        rightSquareBannerHotZoneFrameLayout.setVisibility(hasHotZone ? View.VISIBLE : View.GONE);
        if (hasHotZone) {
            // hotzone
            rightSquareBannerHotZoneFrameLayout.setOnClickListener(v -> {
                // Source 1 marks a hot-zone click.
                onInteractionButtonClick(activity, 1);
            });
        }
        // 热区 below -----

    }

    /**
     * 开始显示标签
     *
     * @param tagDetails 标签
     */
    public void startTags(List<TagDetail> tagDetails) {
        // Independent of render; it only needs the layout's tagView, which initView guarantees.
        tagView.setTags(tagDetails, 10, 1, 0);
    }

    /**
     * 更新最新状态
     */
    public void updateInteractionLayout() {
        // 交互按钮的文案样式
        Drawable interactionBtnIcon = whiteShakeDrawable;
        // 摇一摇按钮逻辑
        boolean isDownloadApk = false;
        // Download ads choose between an open style (light background, green text and icon) and a
        // green button whose label follows the download state.
        if (adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            DownloadPresenter.DownloadState state = downloadPresenter.getState();
            // STARTED is excluded so a running download keeps showing progress even if the package
            // is already present.
            if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                isDownloadApk = true;
                rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
                rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                rightSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                rightSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_light_green_corner24dp);
                rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(R.color.tapad_color_green));
                interactionBtnIcon = greenShakeDrawable;
            } else {
                rightSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_green_corner24dp);
                rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                interactionBtnIcon = whiteShakeDrawable;

                // Read for every non-installed state but used only by the STARTED branch.
                int progress = downloadPresenter.getProgress();
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    // if idle(default or error), enable clicking on download button
                    AppInfo appInfo = this.adInfo.appInfo;
                    // The size label needs a positive apkSize and an appSize that SizeUtils
                    // accepts; otherwise the plain download label is shown.
                    if (appInfo.apkSize > 0) {
                        // 显示文件大小
                        if (SizeUtils.isValidSize(appInfo.appSize)) {
                            rightSquareBannerInteractionTextView.setText(String.format(getContext().getString(R.string.tapad_banner_download_with_size), this.adInfo.appInfo.appSize));
                        } else {
                            rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_download);
                        }
                    } else {
                        rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_download);
                    }
                    rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    rightSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                    // 适用于 初始下载
                    isDownloadApk = true;
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    // During a download the button is hidden and the progress frame shown;
                    // isDownloadApk stays false, so shake detection is stopped below.
                    rightSquareBannerDownloadFrameLayout.setVisibility(View.VISIBLE);
                    rightSquareBannerDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    rightSquareBannerInteractionTextView.setVisibility(View.GONE);
                } else {
                    // Every remaining state shows the install label, matching
                    // onInteractionButtonClick, which installs or re-downloads in those states.
                    rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    rightSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                    rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_install); // 安装
                    isDownloadApk = true;
                }
            }
        } else {
            // Non-download ads use the custom button name when set, otherwise the default open
            // label.
            String customBtnName = adInfo.btnName;
            if (customBtnName != null && customBtnName.length() > 0) {
                rightSquareBannerInteractionTextView.setText(adInfo.btnName);
            } else {
                rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
            }
            // 适用于 打开方式
            isDownloadApk = true;
        }
        // 摇一摇有关，此处重置重启摇一摇
        // 1. 存在按钮  isDownloadApk true
        // 2. 存在摇一摇动画 interactionBtnIcon 不为null
        // 3. shakeEnable,摇一摇开关开启
        if (isDownloadApk && interactionBtnIcon != null && shakeEnable && this.adInfo != null && InteractionUtils.isShakeable(adInfo.btnInteractionInfo)) {
            // 摇一摇展示
            ShakeIconSpan shakeIconSpan = new ShakeIconSpan(interactionBtnIcon, 0, DensityUtils.dpToPx(getContext(), 4));

            // Each branch that allows shaking has just set fresh plain text, so the placeholder
            // "$" is prefixed once rather than stacking on every redraw; the span covers that
            // first character, e.g. "Download" becomes "$Download" with the icon at index 0.
            String shakeTxt = String.format("%s", rightSquareBannerInteractionTextView.getText().toString());
            SpannableString spannableString = new SpannableString("$" + shakeTxt);
            spannableString.setSpan(shakeIconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置摇一摇角帧
            rightSquareBannerInteractionTextView.setText(spannableString);
            // 摇一摇开启
            if (shakeController == null) return;
            // Detection runs only while this view itself is VISIBLE; a hidden banner stops it.
            if (getVisibility() == View.VISIBLE) {
                shakeController.start(shakeDetector);
            } else {
                shakeController.stop();
            }
        } else {
            // 关闭摇一摇
            if (shakeController == null) return;
            // Reached when there is no clickable button, no icon, or shaking is off or not
            // allowed; detection is stopped if a controller exists.
            shakeController.stop();
        }
        // end 摇一摇
    }
}
