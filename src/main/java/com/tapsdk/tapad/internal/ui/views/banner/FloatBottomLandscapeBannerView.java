/*
 * Builds a landscape floating banner ad from an AdInfo and a DownloadPresenter. render stores
 * both, fills the title, description, icon, score, version and developer fields, shows the
 * description, privacy and permission links only when their URLs are non-empty, and attaches the
 * click handlers. The main button's label, colors and progress frame come from
 * updateInteractionLayout, which reads the presenter's state and progress and whether the package
 * is installed. Because it uses the stored ad and presenter, render must run first. Taps open the
 * installed app, send download, install or cancel actions to the presenter, or pass other
 * interaction types to ActionRouter.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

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
import com.tapsdk.tapad.internal.ui.views.permissions.AdPermissionsDialogFragment;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.text.DecimalFormat;

public class FloatBottomLandscapeBannerView extends RelativeLayout {

    /**
     * Lower bound for the drawn progress while a download is running: a reported progress of 3 is
     * drawn as 10, while 45 is drawn as 45.
     */
    public static final int MIN_PROGRESS = 10;

    private TextView rightSquareBannerInteractionTextView;
    private TextView rightSquareBannerRealScoreTextView;
    private TextView rightSquareBannerDescribeTextView;
    private TextView rightSquareBannerPermissionTextView;
    private TextView rightSquareBannerPrivacyTextView;
    private ProgressBar rightSquareBannerDownloadProgressBar;
    private FrameLayout rightSquareBannerDownloadFrameLayout;
    private FrameLayout rightSquareBannerInteractionFrameLayout;
    private RelativeLayout rightSquareBannerScoreRelativeLayout;

    // 包含Banner主要内容的LinearLayout
    private LinearLayout rightBannerMasterLinearLayout;

    // 广告信息
    private AdInfo adInfo;

    // Presenter 实例
    private DownloadPresenter downloadPresenter;

    // 开发版本号，开发者
    private TextView rightSquareBannerPrivacyVersionTextView;
    private TextView rightSquareBannerSupplierTextView;

    // 广告内容容器
    private RelativeLayout rightSquareBannerAdsRelativeLayout;

    public FloatBottomLandscapeBannerView(Context context) {
        super(context);
        initView();
    }

    public FloatBottomLandscapeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public FloatBottomLandscapeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public FloatBottomLandscapeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    /**
     * Inflating with this view as the root attaches the layout and returns this view, so rootView
     * and this share one tree. That is why the describe view can be found with the plain
     * findViewById call.
     */
    private void initView() {
        View rootView = RelativeLayout.inflate(getContext(), R.layout.tapad_view_feed_float_landscape, this);
        rightSquareBannerInteractionTextView = (TextView) rootView.findViewById(R.id.rightSquareBannerInteractionTextView);
        rightSquareBannerDownloadProgressBar = (ProgressBar) rootView.findViewById(R.id.rightSquareBannerDownloadProgressBar);
        rightSquareBannerScoreRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rightSquareBannerScoreRelativeLayout);
        rightSquareBannerRealScoreTextView = (TextView) rootView.findViewById(R.id.rightSquareBannerRealScoreTextView);
        rightSquareBannerDescribeTextView = (TextView) findViewById(R.id.describeTextView);
        rightSquareBannerPrivacyTextView = (TextView) rootView.findViewById(R.id.privacyTextView);
        rightSquareBannerPermissionTextView = (TextView) rootView.findViewById(R.id.permissionTextView);
        rightSquareBannerDownloadFrameLayout = (FrameLayout) rootView.findViewById(R.id.rightSquareBannerDownloadFrameLayout);
        rightBannerMasterLinearLayout = (LinearLayout) rootView.findViewById(R.id.rightBannerMasterLinearLayout);
        // 点击取消下载的FrameLayout
        rightSquareBannerInteractionFrameLayout = (FrameLayout) rootView.findViewById(R.id.rightSquareBannerInteractionFrameLayout);
        // 开发者，版本号
        rightSquareBannerPrivacyVersionTextView = (TextView) rootView.findViewById(R.id.privacyVersionTextView);
        rightSquareBannerSupplierTextView = (TextView) rootView.findViewById(R.id.supplierTextView);
        // 广告内容RelativeLayout
        rightSquareBannerAdsRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rightSquareBannerAdsRelativeLayout);

    }

    private void providePresenter(DownloadPresenter presenter) {
        this.downloadPresenter = presenter;
    }


    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    /**
     * Expects ad.materialInfo, ad.appInfo, its appIconImage and ad.btnInteractionInfo to be
     * non-null, since each is read without a check. The presenter and ad are stored first because
     * updateInteractionLayout and the click handlers read the stored fields.
     */
    public void render(final Activity activity, final AdInfo ad, final DownloadPresenter presenter) {
        providePresenter(presenter);
        this.adInfo = ad;

        TextView rightSquareBannerTitleTextView = findViewById(R.id.rightSquareBannerTitleTextView);
        rightSquareBannerTitleTextView.setText(ad.materialInfo.title);

        TextView rightSquareBannerDescriptionTextView = findViewById(R.id.rightSquareBannerDescriptionTextView);
        rightSquareBannerDescriptionTextView.setText(ad.materialInfo.description);

        ImageView rightSquareBannerIconImageView = findViewById(R.id.rightSquareBannerIconImageView);
        // Glide.with(activity) ties the icon request to the activity's lifecycle.
        Glide.with(activity).load(ad.appInfo.appIconImage.imageUrl).into(rightSquareBannerIconImageView);

        updateInteractionLayout();

        rightSquareBannerInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before any branching, so taps that are ignored below while
                // a download is running are still counted. This button reports the list after
                // UrlListUtils.processUrlsWithSource with argument 0, whereas the content area
                // reports clickMonitorUrls unchanged.
                MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(ad.clickMonitorUrls, 0), ad.btnInteractionInfo);

                InteractionInfo btnInteractionInfo = ad.btnInteractionInfo;
                if (btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
                    // The installed check comes before the presenter state, so an installed app is
                    // opened even if the presenter still holds a finished or failed download. A
                    // failed open is only logged.
                    if (PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                        if (!PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
                            TapADLogger.d("RightBannerView 打开异常");
                        }
                    } else {
                        // DEFAULT or ERROR start a fresh download, and STARTED is ignored. Any
                        // other state installs when the APK file is already on disk, or downloads
                        // again when it is missing; for example, a completed state whose file was
                        // deleted leads to a DownloadAction.
                        DownloadPresenter.DownloadState state = downloadPresenter.getState();
                        if (state == DownloadPresenter.DownloadState.DEFAULT
                                || state == DownloadPresenter.DownloadState.ERROR) {
                            // Refreshes the button from the current DEFAULT or ERROR state before
                            // dispatching; showing the next state needs another call to
                            // updateInteractionLayout.
                            updateInteractionLayout();
                            downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(adInfo));
                        } else if (state == DownloadPresenter.DownloadState.STARTED) {
                            // 下载中不响应点击
                            return;
                        } else {
                            if (ApkDownloader.getApkFile(getContext(), ad).exists()) {
                                // Uses the captured presenter parameter, which is the same object
                                // as downloadPresenter unless render is later called with another
                                // presenter.
                                presenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                            } else {
                                presenter.dispatch(new DownloadPresenter.DownloadAction(adInfo));
                            }
                        }

                    }

                } else {
                    // Non-download buttons pass their own InteractionInfo to ActionRouter, with no
                    // installed or state checks.
                    ActionRouter.route(activity, btnInteractionInfo);
                }

            }
        });

        // Taps on the content area use viewInteractionInfo, not the button's, and pass
        // clickMonitorUrls without processing.
        rightSquareBannerAdsRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MonitorReporter.getInstance().reportClick(ad.clickMonitorUrls, ad.viewInteractionInfo);
                ActionRouter.route(activity, ad.viewInteractionInfo);
            }
        });

        // The score row is shown only for a positive score. The pattern "#.0" keeps one decimal
        // and drops a leading zero: 8.46 becomes "8.5" and 0.5 becomes ".5".
        rightSquareBannerScoreRelativeLayout.setVisibility(ad.appInfo.tapScore > 0 ? VISIBLE : GONE);
        if (ad.appInfo.tapScore > 0) {
            // Any formatting failure is swallowed, which leaves the score view's earlier text in
            // place while the row stays visible.
            try {
                DecimalFormat df = new DecimalFormat("#.0");
                String score = df.format(ad.appInfo.tapScore);
                rightSquareBannerRealScoreTextView.setText(score);
            } catch (Exception e) {
                // 评分格式化失败时忽略
            }
        }

        //监听取消下载事件
        rightSquareBannerInteractionFrameLayout.setOnClickListener(
                new OnClickListener() {
                    // Any tap on this frame dispatches a cancel whatever the current state; the
                    // presenter decides what cancelling does.
                    @Override
                    public void onClick(View v) {
                        //取消下载
                        downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                    }
                }
        );

        // TextUtils.isEmpty treats null as empty, so a missing link hides its view. The listener
        // is still attached, but a GONE view receives no taps.
        rightSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? GONE : VISIBLE);
        rightSquareBannerDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, ad.appInfo.appDescUrl);
            }
        });

        rightSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? GONE : VISIBLE);
        rightSquareBannerPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, ad.appInfo.appPrivacyPolicy);
            }
        });

        rightSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? GONE : VISIBLE);
        rightSquareBannerPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permissions link opens a dialog instead of going through ActionRouter like
                // the other two links.
                AdPermissionsDialogFragment.showForLink(activity, ad.appInfo.appPermissionsLink);
            }
        });

        // Waits for the first layout pass that gives the main content a non-zero height, then
        // removes itself so that the check runs only once.
        rightBannerMasterLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rightBannerMasterLinearLayout.getHeight() > 0) {
                    rightBannerMasterLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Hides the score row when the main content is shorter than the bottom edge of
                    // the interaction frame. For example, a height of 120 with a frame top of 90
                    // and a frame height of 40 gives 130, so the score is hidden. This overrides
                    // the visibility set earlier and is never undone, because the listener is
                    // gone.
                    if (rightBannerMasterLinearLayout.getHeight() < rightSquareBannerInteractionFrameLayout.getTop() + rightSquareBannerInteractionFrameLayout.getHeight()) {
                        rightSquareBannerScoreRelativeLayout.setVisibility(GONE);
                    }
                }
            }
        });

        //广告版本号
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            // The version is inserted into a resource format string. Otherwise the text is
            // cleared, so a view rendered again for another ad does not keep the old version.
            String privacyVersionTitle = String
                    .format(getResources().getString(R.string.tapad_ad_version_title),
                            adInfo.appInfo.appVersion);
            rightSquareBannerPrivacyVersionTextView.setText(privacyVersionTitle);
        } else {
            rightSquareBannerPrivacyVersionTextView.setText("");
        }

        //开发者
        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            rightSquareBannerSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            rightSquareBannerSupplierTextView.setText("");
        }

    }

    /**
     * Sets the main button from the ad and presenter stored by render, which must already have
     * run. It is public, so callers outside this class can also refresh the button.
     */
    public void updateInteractionLayout() {
        if (adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            DownloadPresenter.DownloadState state = downloadPresenter.getState();
            // A running download takes precedence over the installed check, so progress keeps
            // showing even if the package is present. Otherwise an installed app gets the
            // light-green open style.
            if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
                rightSquareBannerDownloadFrameLayout.setVisibility(GONE);
                rightSquareBannerInteractionTextView.setVisibility(VISIBLE);
                rightSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_light_green_corner24dp);
                rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(R.color.tapad_color_green));
            } else {
                rightSquareBannerInteractionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_green_corner24dp);
                rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                int progress = downloadPresenter.getProgress();

                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    // The size label needs both a positive apkSize and an appSize that
                    // SizeUtils.isValidSize accepts; if either check fails, the plain download
                    // label is used.
                    if (adInfo.appInfo.apkSize <= 0 || !SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_download);
                    } else {
                        rightSquareBannerInteractionTextView
                                .setText(String.format(getContext().getString(R.string.tapad_banner_download_with_size), adInfo.appInfo.appSize));
                    }
                    rightSquareBannerDownloadFrameLayout.setVisibility(GONE);
                    rightSquareBannerInteractionTextView.setVisibility(VISIBLE);
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    rightSquareBannerDownloadFrameLayout.setVisibility(VISIBLE);
                    // Hides the text button and shows the progress frame. The MIN_PROGRESS floor
                    // keeps a just-started bar visibly filled.
                    rightSquareBannerDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    rightSquareBannerInteractionTextView.setVisibility(GONE);
                } else {
                    // Any state other than DEFAULT, ERROR or STARTED shows the install label,
                    // matching the click handler's install-or-redownload branch.
                    rightSquareBannerDownloadFrameLayout.setVisibility(GONE);
                    rightSquareBannerInteractionTextView.setVisibility(VISIBLE);
                    rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_install);
                }
            }
        } else {
            // Non-download buttons only get text, either btnName or the default open label;
            // background, color and visibility are left as they were.
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                rightSquareBannerInteractionTextView.setText(adInfo.btnName);
            } else {
                rightSquareBannerInteractionTextView.setText(R.string.tapad_banner_open);
            }
        }
    }
}
