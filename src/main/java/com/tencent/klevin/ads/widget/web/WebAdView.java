/*
 * Creates a JavaScript-enabled WebView that fills the container, loads an HTML string into it and
 * turns the page's bridge calls into Listener callbacks on the main thread. A caller sets the
 * listener, the HTML or template and an optional render timeout, then calls load(). The timeout
 * check posted in load is cancelled by the first show() and by destroy(). The shown flag, the
 * main-thread handler and the timing fields are shared by load, the bridge and the timeout
 * runnable.
 */
package com.tencent.klevin.ads.widget.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.ads.stat.WebAdStat;
import com.tencent.klevin.ads.widget.listener.RenderTimeoutListener;
import com.tencent.klevin.base.log.KlevinLog;

/**
 * An ad drawn by an HTML page in a WebView. The page talks back through the JavaScript object
 * "KlevinBridge": show() once it is drawn, click(type) on a tap, close() for its close button. If show()
 * does not come within the render timeout, the timeout listener hears it. Times go to the ad's WebAdStat:
 * start and ready around the WebView's creation, click start/end around rendering, display at show.
 */
public class WebAdView {

    /**
     * Bridge-driven callbacks arrive on the main thread through the handler; onWebAdLoadFailed
     * comes from the WebViewClient or from an owner.
     */
    public interface Listener {
        void onWebAdShow();

        void onWebAdReshow();

        void onWebAdClick(int type);

        void onWebAdClosed();

        void onWebAdLoadFailed(int error, String errorMsg);
    }

    /**
     * Codes passed to the timeout listener and to onWebAdLoadFailed.
     */
    public static final int ERROR_RENDER_TIMEOUT = 3004;
    public static final int ERROR_LOAD_FAILED = 3005;
    /**
     * The base URL for the loaded string, so relative paths in the page resolve against this asset
     * folder.
     */
    private static final String BASE_URL = "file:///android_asset/klevin.interstitial/";

    protected final AdInfo adInfo;
    protected final FrameLayout container;
    protected WebView webView;
    protected Listener listener;
    private final WebAdStat stat;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String html;
    private String template;
    private long renderTimeout;
    private RenderTimeoutListener timeoutListener;
    /**
     * Set by the first show(); after that, show() calls count as reshows and the timeout check
     * reports nothing.
     */
    private boolean shown;
    /**
     * Taken at construction; renderStart is taken in load, and the timeout durations are derived
     * from the two.
     */
    private long startTime;
    private long renderStart;

    /**
     * Reports the create, render and total durations: with startTime 1000, renderStart 1200 and
     * the check running at 4200, it passes 200, 3000 and 3200 ms.
     */
    private final Runnable timeoutCheck = new Runnable() {
        @Override
        public void run() {
            if (!shown && timeoutListener != null) {
                long now = System.currentTimeMillis();
                timeoutListener.onTimeout(renderStart - startTime, now - renderStart, now - startTime,
                        ERROR_RENDER_TIMEOUT, "web ad render timeout");
            }
        }
    };

    public WebAdView(Context context, FrameLayout container, AdInfo adInfo) {
        this.adInfo = adInfo;
        this.container = container;
        // adInfo must be non-null, because its WebAdStat is read before anything else.
        this.stat = adInfo.getAdStat().getWebStat();
        startTime = System.currentTimeMillis();
        stat.setStartTime(startTime);
        // WebView construction can throw; then webView stays null, nothing is added to the
        // container and no ready time is recorded.
        try {
            webView = new WebView(context);
        } catch (Throwable t) {
            KlevinLog.error("KLEVINSDK_webAd", "can't create a WebView: " + t);
            return;
        }
        stat.setReadyTime(System.currentTimeMillis());
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes the Bridge to the page under the name KlevinBridge; only methods annotated
        // @JavascriptInterface are reachable from script.
        webView.addJavascriptInterface(new Bridge(), "KlevinBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself counts; errors of images or scripts it pulls
                // in are ignored.
                if (request.isForMainFrame() && listener != null) {
                    listener.onWebAdLoadFailed(ERROR_LOAD_FAILED, String.valueOf(error.getDescription()));
                }
            }
        });
        container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /** The unfilled template, loaded when no filled HTML was given. */
    public void setTemplate(String template) {
        this.template = template;
    }

    public void setRenderTimeout(long renderTimeout) {
        this.renderTimeout = renderTimeout;
    }

    public void setRenderTimeoutListener(RenderTimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    public void load() {
        // The render start goes into the stat's click start slot, and show() fills the click end
        // slot.
        renderStart = System.currentTimeMillis();
        stat.setClickStartTime(renderStart);
        // A timeout of 0, the default, posts no check, so a page that never calls show() goes
        // unreported.
        if (renderTimeout > 0) {
            handler.postDelayed(timeoutCheck, renderTimeout);
        }
        // Filled HTML wins; an empty or null HTML falls back to the template, and with neither set
        // an empty page loads.
        String page = !TextUtils.isEmpty(html) ? html : template;
        webView.loadDataWithBaseURL(BASE_URL, page == null ? "" : page, "text/html", "utf-8", null);
    }

    public void destroy() {
        // A null token removes every pending message of this handler, which includes the timeout
        // check and any bridge call not yet run.
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            container.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    private void onShow() {
        if (shown) {
            if (listener != null) {
                listener.onWebAdReshow();
            }
            return;
        }
        shown = true;
        // Cancels the pending timeout, so a page that shows in time never reaches the timeout
        // listener.
        handler.removeCallbacks(timeoutCheck);
        long now = System.currentTimeMillis();
        stat.setClickEndTime(now);
        stat.setDisplayTime(now);
        if (listener != null) {
            listener.onWebAdShow();
        }
    }

    /** Called by the page, on the WebView's JavaScript thread; each call runs on the main thread. */
    private class Bridge {
        @JavascriptInterface
        public void show() {
            post(new Runnable() {
                public void run() {
                    onShow();
                }
            });
        }

        @JavascriptInterface
        public void click(final int type) {
            post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onWebAdClick(type);
                    }
                }
            });
        }

        @JavascriptInterface
        public void close() {
            post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onWebAdClosed();
                    }
                }
            });
        }

        /**
         * Moves each call from the bridge thread to the main thread, where views and listeners may
         * be used; a throwing listener is reported through KlevinManager.reportException instead
         * of propagating.
         */
        private void post(final Runnable runnable) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Throwable t) {
                        KlevinManager.reportException(t);
                    }
                }
            });
        }
    }
}
