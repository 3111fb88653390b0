/*
 * Extends WebAdView with a constructor that resizes the web view the base class added, and with an
 * optional native close button in the same container. The setters fill the base class's listener
 * and a log tag. The close button calls the same onWebAdClosed as the page's own close(), so
 * owners handle both alike.
 */
package com.tencent.klevin.ads.widget.web;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.klevin.R;
import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.utils.DisplayUtils;

/**
 * A WebAdView sized to an AdSize (dp, -1 fills the container), optionally with a native close button over
 * the page's top right corner.
 */
public class DefaultWebAdView extends WebAdView {
    private ImageView closeButton;
    /**
     * Only tags the close button's log line.
     */
    private String adType = "";

    public DefaultWebAdView(Context context, FrameLayout container, AdInfo adInfo, AdSize size, String scene) {
        super(context, container, adInfo);
        // The base constructor leaves webView null when a WebView can't be created; then no sizing
        // happens, isValid reports false, and callers must check it before using the view.
        if (webView != null) {
            // The cast holds because the base class added the web view with
            // FrameLayout.LayoutParams.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
            // Negative sizes fill the container; others are dp converted to pixels, e.g.
            // AdSize(300, 250) gives a 300 dp by 250 dp view.
            params.width = size.getWidth() < 0 ? FrameLayout.LayoutParams.MATCH_PARENT : DisplayUtils.dp2px(context, size.getWidth());
            params.height = size.getHeight() < 0 ? FrameLayout.LayoutParams.MATCH_PARENT : DisplayUtils.dp2px(context, size.getHeight());
            webView.setLayoutParams(params);
            KlevinLog.debug("KLEVINSDK_webAd", "web ad view for " + scene);
        }
    }

    public boolean isValid() {
        return webView != null;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setShowCloseButton(boolean show) {
        // Calling with true twice adds only one button, and false with no button does nothing.
        if (show && closeButton == null) {
            closeButton = new ImageView(container.getContext());
            closeButton.setImageResource(R.drawable.klevin_close);
            closeButton.setContentDescription(container.getContext().getString(R.string.klevin_close));
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KlevinLog.info("KLEVINSDK_webAd", adType + " close button");
                    if (listener != null) {
                        listener.onWebAdClosed();
                    }
                }
            });
            int side = DisplayUtils.dp2px(container.getContext(), 32);
            // A 32 dp square at the top end corner; added after the web view, so the FrameLayout
            // draws it over the page.
            container.addView(closeButton, new FrameLayout.LayoutParams(side, side, Gravity.TOP | Gravity.END));
        } else if (!show && closeButton != null) {
            container.removeView(closeButton);
            closeButton = null;
        }
    }
}
