/*
 * Shows a landscape interstitial ad card and handles its taps. render checks the host Activity,
 * takes a shared DownloadPresenter or builds its own, loads the first cover image with Glide,
 * fills in the description, version and developer text, and attaches click listeners. The action
 * button and the optional hot zone run the same flow: report the click, then open the installed
 * app, start, install or resume an APK download, or hand a non-download interaction to
 * ActionRouter. updateInteractionLayout turns the presenter's state and progress into the button's
 * label, colors and progress-frame visibility, and every download callback calls it. render must
 * run first, because updateInteractionLayout and every click handler read the adInfo and
 * downloadPresenter fields that render sets.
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
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.io.File;
import java.util.List;

/**
 * A RelativeLayout that inflates its own children. Until render is called it holds no ad data, so
 * updateInteractionLayout cannot be called before that.
 */
public class InterstitialLandscapeView extends RelativeLayout {

    /**
     * Lowest value drawn on the progress bar while a download is STARTED. A reported progress of 3
     * is drawn as 10, so the bar never looks empty. A progress of 65 is drawn unchanged.
     */
    public static final int MIN_PROGRESS = 10;

    private TapInterstitialAd.InterstitialAdInteractionListener mInterstitialAdInteractionListener;
    /**
     * Set by render. updateInteractionLayout and all click handlers dereference it, as well as its
     * materialInfo, appInfo and btnInteractionInfo, without null checks.
     */
    private AdInfo adInfo;
    /**
     * Either the presenter passed to render or one built by initDownloadPresenter. Its state and
     * progress drive the interaction button, and clicks dispatch actions to it.
     */
    private DownloadPresenter downloadPresenter;

    private View rootView;
    private ImageView adCoverImageView;
    private TextView bottomSquareBannerDescribeTextView;
    private TextView bottomSquareBannerInteractionTextView;
    private RelativeLayout bottomSquareBannerRelativeLayout;
    private TextView bottomSquareBannerPrivacyTextView;
    private TextView bottomSquareBannerPermissionTextView;
    private FrameLayout bottomSquareBannerDownloadFrameLayout;
    private ProgressBar bottomSquareBannerDownloadProgressBar;
    private TextView bottomSquareBannerPrivacyVersionTextView;
    private TextView bottomSquareBannerSupplierTextView;
    private HotZoneFrameLayout hotZoneFrameLayout;

    /**
     * Each constructor only inflates the layout and looks up child views. No listeners or ad
     * content exist until render runs.
     */
    public InterstitialLandscapeView(Context context) {
        super(context);

        initView();
    }

    public InterstitialLandscapeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public InterstitialLandscapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public InterstitialLandscapeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
    }

    /**
     * Builds a presenter owned by this view for the given activity and ad. Every callback redraws
     * the button through updateInteractionLayout, so the label and progress bar follow the
     * download. render uses this only when it receives no presenter.
     */
    private void initDownloadPresenter(Activity activity, AdInfo adInfo) {

        downloadPresenter = new DownloadPresenter(activity, new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadPaused() {
                updateInteractionLayout();
            }

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                updateInteractionLayout();
            }

            @Override
            public void onDownloadCanceled() {
                updateInteractionLayout();
            }

            @Override
            public void onDownloadStart() {
                // 开始下载
                TapADLogger.d("downloadStart---");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                // 下载完成，点击下载后直接安装
                updateInteractionLayout();
                // The redraw happens first, then the finished APK goes straight to installation,
                // so the user needs no extra tap.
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
        // With this view as the parent, inflate attaches the layout's children under it and
        // returns this view. So rootView is this view, and the lookups below search its children.
        rootView = RelativeLayout.inflate(getContext(), R.layout.tapad_view_interstitial_half_landscape_inner, this);

        bottomSquareBannerInteractionTextView = rootView.findViewById(R.id.bottomSquareBannerInteractionTextView);
        bottomSquareBannerDownloadProgressBar = rootView.findViewById(R.id.bottomSquareBannerDownloadProgressBar);
        bottomSquareBannerDescribeTextView = rootView.findViewById(R.id.describeTextView);
        bottomSquareBannerPrivacyTextView = rootView.findViewById(R.id.privacyTextView);
        bottomSquareBannerPermissionTextView = rootView.findViewById(R.id.permissionTextView);
        bottomSquareBannerDownloadFrameLayout = rootView.findViewById(R.id.bottomSquareBannerDownloadFrameLayout);
        bottomSquareBannerPrivacyVersionTextView = rootView.findViewById(R.id.privacyVersionTextView);
        bottomSquareBannerSupplierTextView = rootView.findViewById(R.id.supplierTextView);
        bottomSquareBannerRelativeLayout = rootView.findViewById(R.id.interstitial_half_landscape_inner);
        adCoverImageView = rootView.findViewById(R.id.adCoverImage);
        hotZoneFrameLayout = rootView.findViewById(R.id.hotZoneFrameLayout);
    }

    private void providePresenter(DownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    /**
     * Returns the presenter chosen in render. It is null before render runs, and it is also null
     * if render threw on an invalid activity.
     */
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
     * Throws AdException3 with COMMON_INVALID_CONTAINER_ERROR when the activity is null, finishing
     * or destroyed, before any field is set. A non-null presenter is shared as given, and a null
     * one makes the view build its own. adInfo must be non-null, with non-null materialInfo,
     * imageInfoList, appInfo and btnInteractionInfo.
     */
    public void render(final Activity activity,
                       final AdInfo adInfo,
                       DownloadPresenter downloadPresenter,
                       TapInterstitialAd.InterstitialAdInteractionListener mInterstitialAdInteractionListener) throws Exception {

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            throw new AdException3(ErrorCodeEnum.COMMON_INVALID_CONTAINER_ERROR.getCode(),
                    ErrorCodeEnum.COMMON_INVALID_CONTAINER_ERROR.toString());
        }

        if (downloadPresenter != null) {
            this.downloadPresenter = downloadPresenter;
        } else {
            initDownloadPresenter(activity, adInfo);
        }

        // Both fields are set here, before any redraw, because updateInteractionLayout reads
        // adInfo.
        this.mInterstitialAdInteractionListener = mInterstitialAdInteractionListener;
        this.adInfo = adInfo;

        TextView interstitialAdDescriptionTextView = findViewById(R.id.bottomSquareBannerDescriptionTextView);
        interstitialAdDescriptionTextView.setText(adInfo.materialInfo.description);

        // 设置广告封面
        List<ImageInfo> imageInfos = adInfo.materialInfo.imageInfoList;

        // With an empty image list, render logs and returns here. Only the description is shown:
        // no button redraw runs, and no click listeners, link visibility, version or developer
        // text are set.
        if (imageInfos.size() == 0) {
            Log.d("ContentValues", "广告语料异常，未携带封面图片");
            return;
        }

        // Only the first image is used. A portrait image (height greater than width, and height
        // positive) is loaded inside post, so the request runs later from the view's message
        // queue, at a fixed 425dp width with centerCrop. Any other image is loaded right away at
        // its own listed pixel width and height.
        if (imageInfos.get(0).height > imageInfos.get(0).width && imageInfos.get(0).height > 0) {
            // 封面图宽度为425dp
            adCoverImageView.post(new Runnable() {
                @Override
                public void run() {
                    float ratio = 1.0f * imageInfos.get(0).width / (imageInfos.get(0).height * 1.0f);
                    Glide.with(activity)
                            .load(imageInfos.get(0).imageUrl)
                            .override(DensityUtils.dpToPx(activity, 425), DensityUtils.dpToPx(activity, ratio * 425))
                            .centerCrop()
                            .into(adCoverImageView);
                }
            });
        } else {
            Glide.with(activity)
                    .load(imageInfos.get(0).imageUrl)
                    .override(imageInfos.get(0).width, imageInfos.get(0).height)
                    .into(adCoverImageView);
        }

        // Draws the button for the presenter's current state before any listener exists. With a
        // shared presenter whose download is already running, the progress frame shows at once.
        updateInteractionLayout();

        // updateInteractionLayout makes this frame visible only in the STARTED state, so tapping
        // the progress bar cancels the running download.
        bottomSquareBannerDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InterstitialLandscapeView.this.downloadPresenter != null) {
                    InterstitialLandscapeView.this.downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        // The click is reported first, tagged with source 0. A DOWNLOAD interaction then opens the
        // app if its package is installed and otherwise acts on the presenter's state. Any other
        // interaction type routes btnInteractionInfo through ActionRouter.
        bottomSquareBannerInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, 0), adInfo.btnInteractionInfo);
                InteractionInfo interactionInfo = adInfo.btnInteractionInfo;
                if (interactionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
                    if (PackageUtils.isInstalled(activity, InterstitialLandscapeView.this.adInfo.appInfo.packageName)) {
                        if (!PackageUtils.openApp(activity, InterstitialLandscapeView.this.adInfo.appInfo.packageName)) {
                            TapADLogger.d("BottomBannerView \u6253\u5f00\u5f02\u5e38");
                        }
                    } else {
                        // The presenter's state picks the step. DEFAULT or ERROR redraws and
                        // starts a fresh download. STARTED ignores the tap, so a running download
                        // is never started twice. Any other state installs when the APK from
                        // ApkDownloader already exists on disk, and otherwise dispatches
                        // DownloadAction to fetch it.
                        DownloadPresenter.DownloadState downloadState = InterstitialLandscapeView.this.downloadPresenter.getState();
                        if (downloadState == DownloadPresenter.DownloadState.DEFAULT
                                || downloadState == DownloadPresenter.DownloadState.ERROR) {
                            updateInteractionLayout();
                            InterstitialLandscapeView.this.downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(InterstitialLandscapeView.this.adInfo));
                        } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                            return;
                        } else {
                            File apkFile = ApkDownloader.getApkFile(getContext(), adInfo);
                            if (apkFile.exists()) {
                                InterstitialLandscapeView.this.downloadPresenter.dispatch(new DownloadPresenter.InstallAction(InterstitialLandscapeView.this.adInfo));
                            } else {
                                InterstitialLandscapeView.this.downloadPresenter.dispatch(new DownloadPresenter.DownloadAction(InterstitialLandscapeView.this.adInfo));
                            }
                        }
                    }
                } else {
                    ActionRouter.route(activity, interactionInfo);
                }
            }
        });

        // A tap anywhere else on the card reports the plain clickMonitorUrls with no source
        // tagging, and routes viewInteractionInfo rather than the button's interaction.
        bottomSquareBannerRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MonitorReporter.getInstance().reportClick(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo);
                ActionRouter.route(activity, adInfo.viewInteractionInfo);
            }
        });

        // Each of the three link labels is hidden when its URL is null or empty, since
        // TextUtils.isEmpty treats both as empty. When shown, a tap routes that URL through
        // ActionRouter.
        bottomSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        bottomSquareBannerDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionRouter.route(activity, adInfo.appInfo.appDescUrl);
            }
        });

        bottomSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        bottomSquareBannerPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionRouter.route(activity, adInfo.appInfo.appPrivacyPolicy);
            }
        });

        bottomSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        bottomSquareBannerPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionRouter.route(activity, adInfo.appInfo.appPermissionsLink);
            }
        });

        // tapad_ad_version_title is used as a format pattern with the version as its one argument.
        // A null or empty version sets the text to an empty string, so the layout's default text
        // never shows.
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            final String privacyVersionText = String
                    .format(getResources().getString(R.string.tapad_ad_version_title),
                            adInfo.appInfo.appVersion);
            bottomSquareBannerPrivacyVersionTextView.setText(privacyVersionText);
        } else {
            bottomSquareBannerPrivacyVersionTextView.setText("");
        }

        // The developer name is shown as given. A null or empty value clears the label the same
        // way.
        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            bottomSquareBannerSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            bottomSquareBannerSupplierTextView.setText("");
        }

        // InteractionUtils decides from btnInteractionInfo whether the hot zone shows. When it is
        // hidden, no listener is attached to it.
        boolean needHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        hotZoneFrameLayout.setVisibility(needHotZone ? View.VISIBLE : View.GONE);

        if (needHotZone) {
            hotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as the action button, and it also needs a non-null presenter. The
                    // only difference is that the click is reported with source 1 instead of 0.
                    MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(adInfo.clickMonitorUrls, 1), adInfo.btnInteractionInfo);
                    InteractionInfo interactionInfo = adInfo.btnInteractionInfo;
                    if (interactionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
                        if (PackageUtils.isInstalled(activity, InterstitialLandscapeView.this.adInfo.appInfo.packageName)) {
                            if (!PackageUtils.openApp(activity, InterstitialLandscapeView.this.adInfo.appInfo.packageName)) {
                                TapADLogger.d("BottomBannerView \u6253\u5f00\u5f02\u5e38");
                            }
                        } else {
                            DownloadPresenter.DownloadState downloadState = InterstitialLandscapeView.this.downloadPresenter.getState();
                            if (downloadState == DownloadPresenter.DownloadState.DEFAULT
                                    || downloadState == DownloadPresenter.DownloadState.ERROR) {
                                updateInteractionLayout();
                                InterstitialLandscapeView.this.downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(InterstitialLandscapeView.this.adInfo));
                            } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                                return;
                            } else {
                                File apkFile = ApkDownloader.getApkFile(getContext(), adInfo);
                                if (apkFile.exists()) {
                                    InterstitialLandscapeView.this.downloadPresenter.dispatch(new DownloadPresenter.InstallAction(InterstitialLandscapeView.this.adInfo));
                                } else {
                                    InterstitialLandscapeView.this.downloadPresenter.dispatch(new DownloadPresenter.DownloadAction(InterstitialLandscapeView.this.adInfo));
                                }
                            }
                        }
                    } else {
                        ActionRouter.route(activity, interactionInfo);
                    }
                }
            });
        }
    }

    /**
     * Redraws the interaction button from adInfo and downloadPresenter. It runs from render, from
     * every presenter callback and before an initial download is dispatched. For DOWNLOAD
     * interactions the presenter must be non-null. For other interaction types only the label
     * changes.
     */
    public void updateInteractionLayout() {

        if (adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getState();

            // An installed package shows the open label in the light green style. This holds
            // unless a download is STARTED, in which case the branch below shows the progress
            // frame instead.
            if (downloadState != DownloadPresenter.DownloadState.STARTED &&
                    PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                // 下载完成，安装完成，显示打开
                bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
                bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                bottomSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                bottomSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_light_green_corner24dp);
                bottomSquareBannerInteractionTextView.setTextColor(getResources().getColor(R.color.tapad_color_green));
            } else {
                // Every non-installed or in-progress case shares the solid green background and
                // white text set here, before the state-specific label.
                bottomSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_green_corner24dp);
                bottomSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));

                // Progress is read once and used only in the STARTED branch.
                int downloadProgress = downloadPresenter.getProgress();

                if (downloadState == DownloadPresenter.DownloadState.DEFAULT ||
                        downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // The label with a size is used only when apkSize is positive and appSize
                    // passes SizeUtils.isValidSize. In that case appSize is formatted into
                    // tapad_banner_download_with_size. Otherwise the plain download label is
                    // shown.
                    if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        bottomSquareBannerInteractionTextView.setText(
                                String.format(getContext().getString(R.string.tapad_banner_download_with_size), adInfo.appInfo.appSize));
                    } else {
                        bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_download);
                    }
                    bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    bottomSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    bottomSquareBannerDownloadFrameLayout.setVisibility(View.VISIBLE);
                    // The progress frame replaces the button while a download runs. For example,
                    // progress 0 is drawn as 10 and progress 40 as 40.
                    bottomSquareBannerDownloadProgressBar.setProgress(Math.max(downloadProgress, MIN_PROGRESS));
                    bottomSquareBannerInteractionTextView.setVisibility(View.GONE);
                } else {
                    // Any state other than DEFAULT, ERROR or STARTED, with the package not
                    // installed, shows the install label.
                    bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    bottomSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                    bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_install);
                }
            }

        } else {
            // Non-download buttons show btnName when it is non-empty, and the open label
            // otherwise. Their colors and the progress frame are left as they were.
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                bottomSquareBannerInteractionTextView.setText(adInfo.btnName);
            } else {
                bottomSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
            }
        }
    }
}
