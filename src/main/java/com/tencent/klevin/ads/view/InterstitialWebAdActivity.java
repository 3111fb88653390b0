/*
 * Shows an interstitial rendered as an HTML template in a web view and turns the view's callbacks
 * into ad events. onCreate builds the container and web view, then requests a template from
 * WebTemplateManager and falls back to a bundled asset if that fails. Either template gets the
 * creative URL filled in and is loaded on the UI thread under a three-second render timeout. Every
 * failure path (missing ad info, invalid web view, load failure, render timeout) goes through
 * handleError, which reports the error and finishes the activity. The activity registers as the
 * web view's listener, so show, click and close arrive through the WebAdView.Listener methods.
 */
package com.tencent.klevin.ads.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.R;
import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.ads.stat.WebAdStat;
import com.tencent.klevin.ads.widget.listener.RenderTimeoutListener;
import com.tencent.klevin.ads.widget.web.DefaultWebAdView;
import com.tencent.klevin.ads.widget.web.WebAdView;
import com.tencent.klevin.ads.widget.web.WebTemplateUtils;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.base.router.ServiceRouter;
import com.tencent.klevin.component.report.AdEventReporter;
import com.tencent.klevin.core.click.AdClickHandler;
import com.tencent.klevin.core.error.AdErrorCode;
import com.tencent.klevin.core.template.WebTemplateManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadListener;
import com.tencent.klevin.download.apkdownloader.ApkDownloader;
import com.tencent.klevin.download.apkdownloader.ApkTask;
import com.tencent.klevin.download.apkdownloader.ApkTaskState;
import com.tencent.klevin.utils.FileUtils;
import com.tencent.klevin.utils.ClickThrottle;
import com.tencent.klevin.utils.UiThreadHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 插屏广告-H5类型
 */
public class InterstitialWebAdActivity extends BaseInterstitialAdActivity
                                                implements WebAdView.Listener {

    private FrameLayout containerLayout;

    private ImageView webCloseButton;

    private WebAdView webAdView;

    private WebAdCallback webCallback;

    /**
     * Same filter as the static interstitial: only a task for this ad's download URL in state NONE
     * sends tracking event 3.
     */
    private final ApkDownloadListener downloadListener = new ApkDownloadListener() {
        @Override
        public void onTaskChanged(ApkTask task) {
            if (task.url.equals(adInfo.getDownloadUrl())) {
                if (task.state == ApkTaskState.NONE) {
                    Map<String, Object> parameters = new HashMap<>(2);
                    parameters.put("{DOWNLOAD_EVENT_TYPE}", "ad_apk_download_start");
                    parameters.put("{DOWNLOAD_SCENE_TYPE}", "ad_download");
                    adInfo.trackingEvent(AdInfo.SspTracking.EVENT_TRACKING_DOWNLOAD, parameters);
                }
            }
        }
    };

    /**
     * Despite its name, this only finishes the activity with a fade. It is the shared exit for
     * both closing and errors.
     */
    private void setupWindow() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void initWebContainer() {
        containerLayout = findViewById(R.id.klevin_web_container);
        webCloseButton = findViewById(R.id.klevin_iv_close);
        if (webCloseButton != null) {
            // The close button starts GONE; only onRenderTimeout makes it visible.
            webCloseButton.setVisibility(View.GONE);
        }
    }

    private boolean createWebAd() {
        AdSize size = new AdSize(-1.0F, -1.0F);
        DefaultWebAdView webAd = new DefaultWebAdView(this, containerLayout, adInfo, size, "");
        // An invalid view makes onCreate report AD_CREATE_WEBVIEW_FAILED and finish before any
        // template is requested.
        if (!webAd.isValid()) {
            return false;
        }
        webAd.setShowCloseButton(false);
        webAd.setAdType("InterstitialAD");
        // webAdView must be assigned before makeBackgroundTransparent, which reads the field and
        // would otherwise find it null and do nothing.
        webAdView = webAd;
        webAd.setListener(this);
        webCallback.makeBackgroundTransparent();
        return true;
    }

    private void loadWebTemplate() {
        // Both callbacks fill the template on the calling thread, then post loadWebPage to the UI
        // thread, because the web view has to be touched there. Each posted load reports its own
        // exceptions.
        WebTemplateManager.getInstance().requestTemplate(adInfo, new WebTemplateManager.TemplateCallback() {
            @Override
            public void onSuccess(final String template) {
                final String html = fillTemplate(template);
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadWebPage(template, html);
                        } catch (Throwable t) {
                            KlevinManager.reportException(t);
                        }
                    }
                });
            }

            @Override
            public void onFailed() {
                KlevinLog.error("KLEVINSDK_interstitialAd", "failed to get online web template, use built in interstitial "
                        + "web template");
                // This is the fallback when no online template arrives. It reads the bundled asset
                // klevin.interstitial/index.html and fills it the same way.
                final String template = FileUtils.readAsset(getApplicationContext(), "klevin" +
                        ".interstitial/index.html");
                final String html = fillTemplate(template);
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadWebPage(template, html);
                        } catch (Throwable t) {
                            KlevinManager.reportException(t);
                        }
                    }
                });
            }

        });
    }


    @Override
    public void onWebAdClosed() {
        // The close event is reported before the activity finishes.
        super.onAdClosed();
        setupWindow();
    }

    @Override
    public void onWebAdReshow() {
    }

    @Override
    public void onWebAdShow() {
        super.onAdShow();
        WebAdStat webAdStat = adInfo.getAdStat().getWebStat();
        // The duration sent with ad_success_web is the stat's getClickDuration, cast to int; the
        // log below labels the same value as the render duration.
        int showDuration = (int) webAdStat.getClickDuration();
        AdEventReporter.report("InterstitialAD", adInfo.getRequestId(), "ad_success_web", 0, "", "", 0,
                adInfo.getWebTemplateUrl(), "success", position, showDuration);
        KlevinLog.info("KLEVINSDK_interstitialAd", "create webview duration: " + webAdStat.getLoadDuration()
                + ", render duration: " + webAdStat.getClickDuration()
                + ", total render duration: " + webAdStat.getShowDuration());
    }

    @Override
    public void onWebAdClick(int type) {
        // The click type is ignored. After the throttle check the sequence matches the static
        // interstitial: base click hook, click handling, then parseAdInfo.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        InterstitialWebAdActivity.super.onAdClick();
        AdClickHandler.handleClick(adInfo, null, null);
        registerCloseReceiver();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // webCallback is null until onCreate assigns it, hence the guard.
        if (webCallback != null) {
            webCallback.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // WebLayoutHelper.isReady always returns true, so this check only fails when adInfo is
            // null. In that case the activity reports SDK_INTERNAL_ERROR and finishes before any
            // layout is inflated.
            webCallback = new WebLayoutHelper();
            if (adInfo == null || !webCallback.isReady()) {
                handleError(AdErrorCode.SDK_INTERNAL_ERROR.code,
                        AdErrorCode.SDK_INTERNAL_ERROR.message);
                return;
            }

            setContentView(R.layout.klevin_interstitial_activity_ad_web_interstitial);
            initWebContainer();
            // Must run after initWebContainer, because it dereferences containerLayout.
            webCallback.centerContainer();

            if (!createWebAd()) {
                handleError(AdErrorCode.AD_CREATE_WEBVIEW_FAILED.code,
                        AdErrorCode.AD_CREATE_WEBVIEW_FAILED.message);
                return;
            }

            webCallback.onWebLoaded();
            loadWebTemplate();

            // Unlike the static variant, the downloader lookup is null-checked both here and in
            // onDestroy.
            ApkDownloader downloader = ServiceRouter.getInstance().getService(ApkDownloader.class);
            if (downloader != null) {
                downloader.addListener(downloadListener);
            }
        } catch (Throwable t) {
            KlevinManager.reportException(t);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            if (webAdView != null) {
                // Destroying and clearing the view releases it. The field is also reset to null.
                webAdView.destroy();
                webAdView = null;
            }
            ApkDownloader downloader = ServiceRouter.getInstance().getService(ApkDownloader.class);
            if (downloader != null) {
                downloader.removeListener(downloadListener);
            }
        } catch (Throwable t) {
            KlevinManager.reportException(t);
        }
    }

    @Override
    protected boolean canFinishOnBack() {
        return true;
    }

    private String fillTemplate(String template) {
        // Only {IMAGE_URL} is replaced, using the creative URL; the LinkedHashMap keeps
        // placeholders in insertion order.
        Map<String, String> fillMap = new LinkedHashMap<>();
        fillMap.put("{IMAGE_URL}", adInfo.getCreativeUrl());
        template = WebTemplateUtils.replacePlaceholders(template, fillMap);
        return template;
    }

    private void loadWebPage(String template, String html) {
        // A render timeout of 3000 ms: if rendering exceeds it, onRenderTimeout receives the
        // create, render and total durations along with an error code.
        final long renderDelay = 3000L;
        webAdView.setRenderTimeout(renderDelay);
        webAdView.setRenderTimeoutListener(new RenderTimeoutListener() {
            @Override
            public void onTimeout(long createDuration, long renderDuration, long totalDuration, int code,
                                  String message) {
                onRenderTimeout(createDuration, renderDuration, totalDuration, code, message);
            }
        });
        // Both the filled HTML and the raw template are handed over before load() starts
        // rendering. The load_url_web start event is reported after load() is called.
        webAdView.setHtml(html);
        webAdView.setTemplate(template);
        webAdView.load();
        AdEventReporter.report("InterstitialAD", adInfo.getRequestId(), "load_url_web", 0, "", "", 0,
                adInfo.getWebTemplateUrl(), "start", position, 0);
    }

    private void handleError(int error, String errorMsg) {
        // The error is reported first, then the activity finishes, so every failure ends the ad.
        onAdError(error, errorMsg);
        setupWindow();
    }

    private void onRenderTimeout(long createDuration, long renderDuration,
                                 long totalDuration, int code, String message) {
        // The logged 3000 repeats renderDelay from loadWebPage; change the two together.
        KlevinLog.error("KLEVINSDK_interstitialAd", "webview render timeout, delay: " + 3000);
        if (webCloseButton != null) {
            webCloseButton.setVisibility(View.VISIBLE);
        }
        // handleError finishes the activity right after the close button is shown. The failure
        // report then sends totalDuration cast to int as its duration.
        handleError(code, message);
        String extend = WebTemplateUtils.buildExtraInfo(adInfo).toString();
        AdEventReporter.report("InterstitialAD", adInfo.getRequestId(), "ad_fail_web", code, message,
                extend, 0, adInfo.getWebTemplateUrl(), "error", position, (int) totalDuration);
    }

    @Override
    public void onWebAdLoadFailed(int error, String errorMsg) {
        KlevinLog.error("KLEVINSDK_interstitialAd", "onAdLoadFailed error: " + error + ", msg: " + errorMsg);
        String extend = WebTemplateUtils.buildExtraInfo(adInfo).toString();
        // Here the failure is reported before handleError, whereas onRenderTimeout reports it
        // after.
        AdEventReporter.report("InterstitialAD", adInfo.getRequestId(), "ad_fail_web", error, errorMsg,
                extend, 0, adInfo.getWebTemplateUrl(), "error", position, 0);
        handleError(error, errorMsg);
    }

    /**
     * Layout hooks that onCreate, createWebAd and onConfigurationChanged call at fixed points.
     * WebLayoutHelper is the only implementation.
     */
    private interface WebAdCallback {
        boolean isReady();

        void makeBackgroundTransparent();

        void centerContainer();

        void onWebLoaded();

        void onConfigurationChanged(Configuration newConfig);
    }

    private class WebLayoutHelper implements WebAdCallback {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void makeBackgroundTransparent() {
            // Sets the web view's background colour to transparent and drops any remaining
            // background drawable's alpha to zero, so the activity behind shows around the page.
            if (webAdView != null && webAdView.getWebView() != null) {
                webAdView.getWebView().setBackgroundColor(Color.TRANSPARENT);
                Drawable webBackground = webAdView.getWebView().getBackground();
                if (webBackground != null) {
                    webBackground.setAlpha(0);
                }
            }
        }

        @Override
        public void centerContainer() {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    containerLayout.getLayoutParams();
            // Centres the container and clears its margins and padding. setLayoutParams is called
            // again so the changed params take effect.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            containerLayout.setPadding(0, 0, 0, 0);
            containerLayout.setLayoutParams(layoutParams);
        }

        @Override
        public void onWebLoaded() {

        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }
    }

}
