/*
 * Shows a static image interstitial and reports its show, click and close events. onCreate
 * inflates the layout, then initViews hides the close button and logo, and setupWindow starts
 * loading the creative image, places the close button and reports the show. setClickListeners then
 * wires the image and close clicks and registers a download listener, which onDestroy removes. The
 * close button and logo appear only once the image load finishes, whether it succeeds or fails.
 */
package com.tencent.klevin.ads.view;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.R;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.router.ServiceRouter;
import com.tencent.klevin.component.image.CacheControl;
import com.tencent.klevin.component.image.ImageCallback;
import com.tencent.klevin.component.image.ImageLoader;
import com.tencent.klevin.component.report.AdEventReporter;
import com.tencent.klevin.core.click.AdClickHandler;
import com.tencent.klevin.core.error.AdErrorCode;
import com.tencent.klevin.core.image.RoundedCornerTransformation;
import com.tencent.klevin.download.apkdownloader.ApkDownloadListener;
import com.tencent.klevin.download.apkdownloader.ApkDownloader;
import com.tencent.klevin.download.apkdownloader.ApkTask;
import com.tencent.klevin.download.apkdownloader.ApkTaskState;
import com.tencent.klevin.utils.ClickThrottle;
import com.tencent.klevin.utils.DisplayUtils;
import com.tencent.klevin.utils.ScreenUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 插屏广告-静态类型
 */
public class InterstitialAdActivity extends BaseInterstitialAdActivity {

    private ImageView interstitialImage;

    private ImageView closeButton;

    private ImageView adLogo;

    /**
     * Reacts only to tasks whose URL equals this ad's download URL, and only while the task state
     * is NONE. Each such change sends tracking event 3 with the two download placeholders filled
     * in.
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
     * The image loads asynchronously, but onAdShow at the end runs right away, before the image
     * appears or fails.
     */
    private void setupWindow() {
        RelativeLayout.LayoutParams closeView = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        // An empty local path skips loading entirely, so the close button and logo stay invisible
        // as initViews left them.
        if (!TextUtils.isEmpty(adInfo.getCreativeLocalFile())) {
            // The corner radius of 4 dp is converted to pixels for this screen. The image skips
            // the memory cache for both reads and writes, and RGB_565 uses two bytes per pixel
            // with no alpha.
            ImageLoader.getInstance().load(new File(adInfo.getCreativeLocalFile()))
                    .transform(new RoundedCornerTransformation(DisplayUtils.dp2px(this, 4)))
                    .cachePolicy(CacheControl.NO_CACHE, CacheControl.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .into(interstitialImage, new ImageCallback() {

                        @Override
                        public void onError(Exception e) {
                            // Both outcomes reveal the close button and logo, so the user can
                            // still dismiss the ad when the image fails to decode.
                            setViewVisible(closeButton, true);
                            setViewVisible(adLogo, true);
                            AdEventReporter.report("InterstitialAD", adInfo.getRequestId(), "show_pic_error",
                                    AdErrorCode.AD_IMG_SHOW_ERROR.code, e.getMessage(), "", 0, "",
                                    "error", position, 0);
                        }

                        @Override
                        public void onSuccess() {
                            setViewVisible(closeButton, true);
                            setViewVisible(adLogo, true);
                        }

                    });
        }

        // In portrait the image spans the full width with no side margins. A square image puts the
        // close button above it; any other shape aligns the button with the image's top edge.
        if (!ScreenUtils.isLandscape(this)) {
            RelativeLayout.LayoutParams imageView = (RelativeLayout.LayoutParams) interstitialImage.getLayoutParams();
            imageView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            imageView.leftMargin = 0;
            imageView.rightMargin = 0;

            if (adInfo != null && adInfo.getImageInfo() != null && adInfo.getImageInfo().isSquare()) {
                closeView.addRule(RelativeLayout.ABOVE, R.id.klevin_iv_interstitial);
            } else {
                closeView.addRule(RelativeLayout.ALIGN_TOP, R.id.klevin_iv_interstitial);
            }
        } else {
            closeView.addRule(RelativeLayout.ABOVE, R.id.klevin_iv_interstitial);
        }

        onAdShow();
    }

    private void setClickListeners() {
        interstitialImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    // Order matters: the base click hook runs first, then the click is handled and
                    // the ad info parsed. Throttled repeat taps return before any of it.
                    InterstitialAdActivity.this.onAdClick();
                    AdClickHandler.handleClick(adInfo, null, null);
                    registerCloseReceiver();
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The close event is reported before finish. The fade transition is requested
                    // right after finish so that it applies to this exit.
                    InterstitialAdActivity.this.onAdClosed();
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });

        // Must be paired with the removal in onDestroy, or the downloader keeps a reference to
        // this activity.
        ServiceRouter.getInstance().getService(ApkDownloader.class).addListener(downloadListener);
    }

    private void initViews() {
        interstitialImage = findViewById(R.id.klevin_iv_interstitial);
        closeButton = findViewById(R.id.klevin_iv_close);
        adLogo = findViewById(R.id.klevin_iv_ad_logo);
        // INVISIBLE rather than GONE keeps the views in the layout, so the relative rules that
        // reference them still resolve.
        setViewVisible(closeButton, false);
        setViewVisible(adLogo, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // On API 26 the requested orientation is left as it is; on every other level the
            // screen is locked to portrait.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setContentView(R.layout.klevin_interstitial_activity_ad_interstitial);
            // Views must be looked up after setContentView and before setupWindow and
            // setClickListeners dereference them.
            initViews();
            setupWindow();
            setClickListeners();
        } catch (Throwable t) {
            KlevinManager.reportException(t);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();

            ServiceRouter.getInstance().getService(ApkDownloader.class).removeListener(downloadListener);
        } catch (Throwable t) {
            KlevinManager.reportException(t);
        }
    }

    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}
