/*
 * Portrait counterpart of the landscape floating banner, built on its own layout. render stores
 * the ad and DownloadPresenter, fills text, icon, score, version and developer, toggles the three
 * link views and attaches click handlers. updateInteractionLayout picks the main button's label,
 * style and progress display from the presenter's state and installed status. Every view is cached
 * in initView, and render must run before updateInteractionLayout because the latter reads the
 * stored ad and presenter. Unlike the landscape view, the cancel handler sits on the progress
 * frame itself, and no layout pass hides the score row.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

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
import com.tapsdk.tapad.internal.ui.views.permissions.AdPermissionsDialogFragment;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlListUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.text.DecimalFormat;

public class FloatBottomPortraitBannerView extends RelativeLayout {

    /**
     * Floor for the drawn download progress: a reported 4 draws as 10, while larger values are
     * drawn as given.
     */
    public static final int MIN_PROGRESS = 10;

    private TextView interactionTextView;
    private TextView realScoreTextView;
    private TextView describeTextView;
    private TextView permissionTextView;
    private TextView privacyTextView;
    private ProgressBar downloadProgressBar;
    private FrameLayout downloadFrameLayout;

    private RelativeLayout scoreRelativeLayout;
    // 开发版本号，开发者
    private TextView privacyVersionTextView;
    private TextView supplierTextView;

    // 广告信息
    private AdInfo adInfo;

    private ImageView iconImageView;

    private TextView titleTextView;

    private TextView descriptionTextView;

    // 广告内容容器
    private RelativeLayout adsRelativeLayout;

    // Presenter 实例
    private DownloadPresenter downloadPresenter;

    public FloatBottomPortraitBannerView(Context context) {
        super(context);
        initView();
    }

    public FloatBottomPortraitBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public FloatBottomPortraitBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public FloatBottomPortraitBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    private void initView() {
        // Inflating with this view as the root attaches the layout and returns this view, so
        // lookups through rootView and plain findViewById search the same tree.
        View rootView = RelativeLayout.inflate(getContext(), R.layout.tapad_view_feed_float_h400, this);
        interactionTextView = (TextView) rootView.findViewById(R.id.bottomSquareFloatInteractionTextView);
        downloadProgressBar = (ProgressBar) rootView.findViewById(R.id.bottomSquareFloatDownloadProgressBar);
        scoreRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.bottomSquareFloatScoreRelativeLayout);
        realScoreTextView = (TextView) rootView.findViewById(R.id.bottomSquareFloatRealScoreTextView);
        describeTextView = (TextView) findViewById(R.id.describeTextView);
        privacyTextView = (TextView) rootView.findViewById(R.id.privacyTextView);
        permissionTextView = (TextView) rootView.findViewById(R.id.permissionTextView);
        downloadFrameLayout = (FrameLayout) rootView.findViewById(R.id.bottomSquareFloatDownloadFrameLayout);
        //广告版本号及开发者
        privacyVersionTextView = (TextView) rootView.findViewById(R.id.privacyVersionTextView);
        supplierTextView = (TextView) rootView.findViewById(R.id.supplierTextView);
        // 广告内容RelativeLayout
        adsRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.bottomSquareFloatRelativeLayout);
        titleTextView = (TextView) rootView.findViewById(R.id.bottomSquareFloatTitleTextView);
        descriptionTextView = (TextView) findViewById(R.id.bottomSquareFloatDescriptionTextView);
        iconImageView = (ImageView) findViewById(R.id.bottomSquareFloatIconImageView);
    }

    private void providePresenter(DownloadPresenter presenter) {
        this.downloadPresenter = presenter;
    }

    /**
     * Reads materialInfo, appInfo, appIconImage and btnInteractionInfo without null checks. The
     * presenter and ad are stored first because updateInteractionLayout and later taps read the
     * fields.
     */
    public void render(final Activity activity, final AdInfo ad, final DownloadPresenter presenter) {
        providePresenter(presenter);
        this.adInfo = ad;

        titleTextView.setText(ad.materialInfo.title);
        descriptionTextView.setText(ad.materialInfo.description);
        // Glide.with(activity) ties the icon load to the activity's lifecycle.
        Glide.with(activity).load(ad.appInfo.appIconImage.imageUrl).into(iconImageView);

        updateInteractionLayout();

        interactionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting happens before the state checks, so taps ignored during a download are
                // still counted. This button sends the processed URL list, while the content area
                // sends the raw one.
                MonitorReporter.getInstance().reportClick(UrlListUtils.processUrlsWithSource(ad.clickMonitorUrls, 0), ad.btnInteractionInfo);

                InteractionInfo btnInteractionInfo = ad.btnInteractionInfo;
                if (btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
                    // Installed apps are opened before the presenter state is consulted; a failed
                    // open is only logged.
                    if (PackageUtils.isInstalled(activity, adInfo.appInfo.packageName)) {
                        if (!PackageUtils.openApp(activity, adInfo.appInfo.packageName)) {
                            TapADLogger.d("BottomBannerView 打开异常");
                        }
                    } else {
                        // DEFAULT or ERROR start a download, and STARTED is ignored. Any other
                        // state installs an APK already on disk, or downloads again when the file
                        // is gone.
                        DownloadPresenter.DownloadState state = downloadPresenter.getState();
                        if (state == DownloadPresenter.DownloadState.DEFAULT
                                || state == DownloadPresenter.DownloadState.ERROR) {
                            updateInteractionLayout();
                            downloadPresenter.dispatch(new DownloadPresenter.InitialDownloadAction(adInfo));
                        } else if (state == DownloadPresenter.DownloadState.STARTED) {
                            // 下载中不响应点击
                            return;
                        } else {
                            if (ApkDownloader.getApkFile(getContext(), ad).exists()) {
                                presenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                            } else {
                                presenter.dispatch(new DownloadPresenter.DownloadAction(adInfo));
                            }
                        }

                    }

                } else {
                    ActionRouter.route(activity, btnInteractionInfo);

                }
            }
        });


        // During STARTED this frame is the only visible download control, since
        // updateInteractionLayout hides the text button, so a tap on the progress display cancels
        // the download.
        downloadFrameLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消下载
                        downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                    }
                }
        );

        // The content area routes through viewInteractionInfo and reports clickMonitorUrls
        // unprocessed.
        adsRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MonitorReporter.getInstance().reportClick(ad.clickMonitorUrls, ad.viewInteractionInfo);
                ActionRouter.route(activity, ad.viewInteractionInfo);
            }
        });

        scoreRelativeLayout.setVisibility(ad.appInfo.tapScore > 0 ? VISIBLE : GONE);
        if (ad.appInfo.tapScore > 0) {
            try {
                // "#.0" keeps one decimal without a leading zero: 4.25 formats as "4.2" under
                // half-even rounding, and 0.7 formats as ".7". A failure is swallowed while the
                // row stays shown.
                DecimalFormat df = new DecimalFormat("#.0");
                String score = df.format(ad.appInfo.tapScore);
                realScoreTextView.setText(score);
            } catch (Exception e) {
                // 评分格式化失败时忽略
            }
        }


        // A null or empty link hides its view. Its listener stays attached, but a GONE view
        // receives no taps.
        describeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? GONE : VISIBLE);
        describeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, ad.appInfo.appDescUrl);
            }
        });

        privacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? GONE : VISIBLE);
        privacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(activity, ad.appInfo.appPrivacyPolicy);

            }
        });

        permissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? GONE : VISIBLE);
        permissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permissions link opens a dialog rather than going through ActionRouter.
                AdPermissionsDialogFragment.showForLink(activity, ad.appInfo.appPermissionsLink);

            }
        });

        //广告版本号
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            // Version text comes from a resource format string. Missing values clear the view, so
            // rendering again for another ad drops stale text.
            String privacyVersionTitle = String
                    .format(getResources().getString(R.string.tapad_ad_version_title),
                            adInfo.appInfo.appVersion);
            privacyVersionTextView.setText(privacyVersionTitle);
        } else {
            privacyVersionTextView.setText("");
        }

        //开发者
        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            supplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            supplierTextView.setText("");
        }

    }

    /**
     * Reads the stored ad and presenter, so render must have run. It is public, so callers outside
     * this class can refresh the button.
     */
    public void updateInteractionLayout() {
        if (adInfo.btnInteractionInfo.interactionType == Constants.InteractionType.DOWNLOAD) {
            DownloadPresenter.DownloadState state = downloadPresenter.getState();
            // STARTED outranks the installed check, which keeps progress visible. Otherwise an
            // installed package gets the light-green open button.
            if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                interactionTextView.setText(R.string.tapad_banner_open);
                downloadFrameLayout.setVisibility(GONE);
                interactionTextView.setVisibility(VISIBLE);
                interactionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_light_green_corner24dp);
                interactionTextView.setTextColor(getResources().getColor(R.color.tapad_color_green));
            } else {
                interactionTextView.setBackgroundResource(R.drawable.tapad_bg_reward_button_green_corner24dp);
                interactionTextView.setTextColor(getResources().getColor(android.R.color.white));
                int progress = downloadPresenter.getProgress();

                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    // The size label needs a positive apkSize and an appSize accepted by
                    // SizeUtils.isValidSize; otherwise the plain download label shows.
                    if (adInfo.appInfo.apkSize <= 0 || !SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        interactionTextView.setText(R.string.tapad_banner_download);
                    } else {
                        interactionTextView
                                .setText(String.format(getContext().getString(R.string.tapad_banner_download_with_size), adInfo.appInfo.appSize));
                    }
                    downloadFrameLayout.setVisibility(GONE);
                    interactionTextView.setVisibility(VISIBLE);
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    downloadFrameLayout.setVisibility(VISIBLE);
                    // For example, a progress of 4 draws as 10 and 60 draws as 60.
                    downloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    interactionTextView.setVisibility(GONE);
                } else {
                    // Any state other than DEFAULT, ERROR or STARTED shows the install label,
                    // matching the click handler's install-or-redownload branch.
                    downloadFrameLayout.setVisibility(GONE);
                    interactionTextView.setVisibility(VISIBLE);
                    interactionTextView.setText(R.string.tapad_banner_install);
                }
            }
        } else {
            // Only the text changes here; background, color and visibility stay as they were.
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                interactionTextView.setText(adInfo.btnName);
            } else {
                interactionTextView.setText(R.string.tapad_banner_open);
            }
        }
    }

    /**
     * Only logs before the default detach handling.
     */
    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
    }
}
