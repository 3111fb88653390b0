/*
 * Fills the ad's end card template with its image, app name and icon and loads it into a
 * DefaultWebAdView that fills the container and stays hidden while it renders. The web view's
 * callbacks are forwarded to the EndCard Callback. The page's show() becomes onRenderSuccess,
 * clicks and closes pass straight through, and a load error, a missing WebView or the render
 * timeout all become onRenderFailed. Calls go bindAdInfo, setCallback, load, then show once render
 * success arrives; release destroys the web view.
 */
package com.tencent.klevin.ads.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.ads.widget.listener.RenderTimeoutListener;
import com.tencent.klevin.ads.widget.web.DefaultWebAdView;
import com.tencent.klevin.ads.widget.web.WebAdView;
import com.tencent.klevin.ads.widget.web.WebTemplateUtils;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;

import java.util.HashMap;
import java.util.Map;

/**
 * The end card drawn by the ad's end card HTML template in the given container. Rendering within 3 s
 * is a success; a timeout or load failure is reported so the native card can stand in.
 */
public class WebEndCard implements EndCard, WebAdView.Listener {
    private final Context context;
    private final FrameLayout container;
    private final long posId;
    private final Sspservice.Position position;
    /**
     * Set by bindAdInfo; load dereferences it, so binding must come before load.
     */
    private AdInfo adInfo;
    /**
     * Null until load and again after release; load returns early while it is set, so the page
     * loads once until the card is released.
     */
    private DefaultWebAdView webAdView;
    private Callback callback;

    public WebEndCard(Context context, FrameLayout container, long posId, Sspservice.Position position) {
        this.context = context;
        this.container = container;
        this.posId = posId;
        this.position = position;
    }

    /** False when the ad has no end card template. */
    public boolean bindAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        // The ad is kept even when false is returned.
        return !TextUtils.isEmpty(adInfo.getEndcardTemplate());
    }

    @Override
    public void load() {
        if (webAdView != null) {
            return;
        }
        // An AdSize of -1 by -1 makes the web view match the container; the scene string only tags
        // a log line.
        webAdView = new DefaultWebAdView(context, container, adInfo, new AdSize(-1, -1), "endcard_" + posId);
        // When no WebView could be created, the failure is reported at once, inside load, so a
        // callback must already be set to hear it; webAdView stays set, so a second load does
        // nothing.
        if (!webAdView.isValid()) {
            onWebAdLoadFailed(WebAdView.ERROR_LOAD_FAILED, "no web view");
            return;
        }
        webAdView.setAdType("EncourageAD");
        webAdView.setListener(this);
        // Hidden until show(), so a half-drawn page is never seen; isShowing follows this
        // visibility.
        webAdView.getWebView().setVisibility(View.GONE);
        Map<String, String> values = new HashMap<>();
        values.put("{IMAGE_URL}", adInfo.getCreativeUrl());
        values.put("{APP_NAME}", adInfo.getAppName());
        values.put("{ICON_URL}", adInfo.getAppIconUrl());
        // Keys must match the template's placeholders exactly; null values are filled in as empty
        // text.
        webAdView.setHtml(WebTemplateUtils.replacePlaceholders(adInfo.getEndcardTemplate(), values));
        webAdView.setRenderTimeout(3000);
        // A page that does not call show() within 3000 ms is reported like a load failure, with
        // code ERROR_RENDER_TIMEOUT.
        webAdView.setRenderTimeoutListener(new RenderTimeoutListener() {
            @Override
            public void onTimeout(long createDuration, long renderDuration, long totalDuration, int code, String message) {
                onWebAdLoadFailed(code, message);
            }
        });
        webAdView.load();
    }

    @Override
    public void show() {
        // Guards against calls after release or when no WebView exists.
        if (webAdView != null && webAdView.getWebView() != null) {
            webAdView.getWebView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isShowing() {
        return webAdView != null && webAdView.getWebView() != null
                && webAdView.getWebView().getVisibility() == View.VISIBLE;
    }

    @Override
    public void release() {
        if (webAdView != null) {
            webAdView.destroy();
            webAdView = null;
        }
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onWebAdShow() {
        // The page called show(); the card passes itself so the owner can tell which end card
        // rendered.
        if (callback != null) {
            callback.onRenderSuccess(this);
        }
    }

    @Override
    public void onWebAdReshow() {
    }

    @Override
    public void onWebAdClick(int type) {
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void onWebAdClosed() {
        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onWebAdLoadFailed(int error, String errorMsg) {
        KlevinLog.warn("KLEVINSDK_rewardAd", "web endcard of pos " + position.posId + " failed: " + errorMsg);
        if (callback != null) {
            callback.onRenderFailed(this, error, errorMsg);
        }
    }
}
