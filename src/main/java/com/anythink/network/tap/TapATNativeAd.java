/*
 * Wraps a loaded feed ad from the network SDK as a mediation native ad. The constructor copies the
 * ad's texts, score, image URLs and compliance data into the base class fields. getAdMediaView
 * lazily builds a container for video creatives, and prepare binds the host's views, download
 * events and impression and click callbacks. The download listener set in prepare drives
 * downloadStatus, which getCtaText turns into the call-to-action label, so the label can change
 * after it is first set. Video playback is paused and resumed through the shared TapAdNative,
 * either from the container's window callbacks or from the explicit lifecycle methods.
 */
package com.anythink.network.tap;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.china.api.CustomAdapterDownloadListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.tapsdk.tapad.ComplianceInfo;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAppDownloadListener;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class TapATNativeAd extends CustomNativeAd {
    /**
     * The same zero serves as the start of the image loop and as the bound that an image's width
     * and height must both exceed before they are reported.
     */
    private static final int DEFAULT_VALUE = 0;
    /**
     * The field is static, so one setting is shared by every instance; when it is false, the media
     * container's window callbacks do nothing and playback is left to the host calling
     * onResume/onPause or resumeVideo/pauseVideo.
     */
    public static boolean isAutoControlVideo = true;
    private Context context;
    private TapFeedAd feedAd;
    private View adView;
    private FrameLayout mediaContainer;
    /**
     * Last download state reported by the SDK listener: -1 error, 0 idle, 1 started or in
     * progress, 2 downloaded, 3 installed. It starts at 0, so the first label is the idle one.
     */
    private int downloadStatus;
    /**
     * The call-to-action view passed in prepare; every download event rewrites its text, but only
     * when it is a TextView.
     */
    private View ctaView;
    /**
     * Loader that produced feedAd, kept so that video can be paused and resumed; destroy does not
     * clear it.
     */
    private TapAdNative adNative;

    public TapATNativeAd(Context context, TapFeedAd feedAd, TapAdNative adNative) {
        // The application context is held instead of the caller's, so a long-lived ad object does
        // not keep an Activity reachable.
        this.context = context.getApplicationContext();
        this.feedAd = feedAd;
        this.adNative = adNative;
        if (this.feedAd != null) {
            setIconImageUrl(this.feedAd.getIconUrl());
            setTitle(this.feedAd.getTitle());
            setDescriptionText(this.feedAd.getDescription());
            // The score read is wrapped so that any throwable leaves the star rating unset instead
            // of aborting construction.
            try {
                setStarRating((double) this.feedAd.getScore());
            } catch (Throwable e) {
            }
            // downloadStatus is still 0 at this point, so the idle label is used.
            setCallToActionText(getCtaText());
            // Image mode 1 maps to source type "2", and mode 2 (the mode getAdMediaView treats as
            // video) maps to "1"; any other mode leaves the base class value unchanged.
            int imageMode = this.feedAd.getImageMode();
            if (imageMode == 1) {
                mAdSourceType = "2";
            } else if (imageMode == 2) {
                mAdSourceType = "1";
            }
            List<ImageInfo> list = this.feedAd.getImageInfoList();
            if (list != null && list.size() > 0) {
                // Only the first entry supplies the main image; a null first entry skips the main
                // image, but the loop below still collects the URLs of the other entries.
                ImageInfo imageInfo = list.get(0);
                if (imageInfo != null) {
                    setMainImageUrl(imageInfo.imageUrl);

                    // A size is set only when both dimensions are positive; for example, 640x0
                    // leaves the main image size unset.
                    if (imageInfo.width > DEFAULT_VALUE && imageInfo.height > DEFAULT_VALUE) {
                        setMainImageWidth(imageInfo.width);
                        setMainImageHeight(imageInfo.height);
                    }
                }
                // Every non-null entry, including the first, goes into the list, so three entries
                // with a null middle one yield two URLs.
                List<String> imgUrls = new ArrayList<>();
                for (int i = DEFAULT_VALUE; i < list.size(); i++) {
                    ImageInfo info = list.get(i);
                    if (info != null) {
                        imgUrls.add(info.imageUrl);
                    }
                }

                setImageUrlList(imgUrls);
            }
            ComplianceInfo complianceInfo = this.feedAd.getComplianceInfo();
            // App info is attached only when at least one of the six compliance fields is
            // non-empty; if all six are null or empty, none is set.
            if (complianceInfo != null) {
                // compliance Info
                if (!TextUtils.isEmpty(complianceInfo.getAppName())
                        || !TextUtils.isEmpty(complianceInfo.getAppVersion())
                        || !TextUtils.isEmpty(complianceInfo.getDeveloperName())
                        || !TextUtils.isEmpty(complianceInfo.getPermissionUrl())
                        || !TextUtils.isEmpty(complianceInfo.getPrivacyUrl())
                        || !TextUtils.isEmpty(complianceInfo.getFunctionDescUrl())) {

                    TapATAdAppInfo adAppInfo = new TapATAdAppInfo(complianceInfo);
                    setAdAppInfo(adAppInfo);
                }
            }
        }
    }

    /**
     * 刷新广告的数据
     */
    private void refreshAdData() {
        // Repeats the constructor's mapping from the current feedAd, so the fields and label pick
        // up the latest downloadStatus; does nothing once destroy has cleared feedAd.
        if (this.feedAd == null) {
            return;
        }
        setIconImageUrl(this.feedAd.getIconUrl());
        setTitle(this.feedAd.getTitle());
        setDescriptionText(this.feedAd.getDescription());
        try {
            setStarRating((double) this.feedAd.getScore());
        } catch (Throwable e) {
        }
        // Unlike in the constructor, downloadStatus may be nonzero here, so the label reflects the
        // most recent download event.
        setCallToActionText(getCtaText());
        int imageMode = this.feedAd.getImageMode();
        if (imageMode == 1) {
            mAdSourceType = "2";
        } else if (imageMode == 2) {
            mAdSourceType = "1";
        }
        List<ImageInfo> list = this.feedAd.getImageInfoList();
        if (list != null && list.size() > 0) {
            ImageInfo imageInfo = list.get(0);
            if (imageInfo != null) {
                setMainImageUrl(imageInfo.imageUrl);

                if (imageInfo.width > DEFAULT_VALUE && imageInfo.height > DEFAULT_VALUE) {
                    setMainImageWidth(imageInfo.width);
                    setMainImageHeight(imageInfo.height);
                }
            }
            List<String> imgUrls = new ArrayList<>();
            for (int i = DEFAULT_VALUE; i < list.size(); i++) {
                ImageInfo info = list.get(i);
                if (info != null) {
                    imgUrls.add(info.imageUrl);
                }
            }
            setImageUrlList(imgUrls);
        }
        ComplianceInfo complianceInfo = this.feedAd.getComplianceInfo();
        if (complianceInfo != null) {
            // compliance Info
            if (!TextUtils.isEmpty(complianceInfo.getAppName())
                    || !TextUtils.isEmpty(complianceInfo.getAppVersion())
                    || !TextUtils.isEmpty(complianceInfo.getDeveloperName())
                    || !TextUtils.isEmpty(complianceInfo.getPermissionUrl())
                    || !TextUtils.isEmpty(complianceInfo.getPrivacyUrl())
                    || !TextUtils.isEmpty(complianceInfo.getFunctionDescUrl())) {

                TapATAdAppInfo adAppInfo = new TapATAdAppInfo(complianceInfo);
                setAdAppInfo(adAppInfo);
            }
        }
    }

    @Override
    public View getAdMediaView(Object... objects) {
        // The container is built at most once and then reused; for non-video ads, or with no
        // context (as after destroy), this returns null.
        if (mediaContainer == null) {
            if (feedAd != null && feedAd.getImageMode() == 2) {// video
                {
                    if (context != null) {
                        // The anonymous subclass ties playback to the window: becoming visible
                        // resumes it, any other visibility pauses it, and detaching pauses it.
                        mediaContainer = new FrameLayout(context) {
                            @Override
                            protected final void onWindowVisibilityChanged(int visibility) {
                                // The static flag is read when the callback fires, so changing it
                                // also affects containers that already exist.
                                if (adNative != null && isAutoControlVideo) {
                                    if (visibility == View.VISIBLE) {
                                        adNative.resume();
                                    } else {
                                        adNative.pause();
                                    }
                                }
                            }

                            @Override
                            protected void onDetachedFromWindow() {
                                super.onDetachedFromWindow();
                                if (adNative != null && isAutoControlVideo) {
                                    adNative.pause();
                                }
                            }
                        };
                    }
                }
            }
        }
        return mediaContainer;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo ATNativePrepareInfo) {
        if (feedAd != null) {
            // Stored before the listener is set because every download callback rewrites this
            // view's text.
            this.ctaView = ATNativePrepareInfo.getCtaView();
            feedAd.setDownloadListener(new TapAppDownloadListener() {

                @Override
                public final void onIdle() {
                    downloadStatus = 0;
                    updateCtaText(ctaView);
                }

                @Override
                public final void onDownloadStart() {
                    downloadStatus = 1;
                    updateCtaText(ctaView);
                    // Events are forwarded only to a CustomAdapterDownloadListener; the SDK
                    // callback carries no sizes or file name, so zeros and empty strings are
                    // passed along with the ad title.
                    if (mDownloadListener != null) {
                        if (mDownloadListener instanceof CustomAdapterDownloadListener) {
                            ((CustomAdapterDownloadListener) mDownloadListener).onDownloadStart(0, 0, "", getTitle());
                        }
                    }
                }

                @Override
                public final void onDownloadComplete() {
                    downloadStatus = 2;
                    updateCtaText(ctaView);
                    if (mDownloadListener != null) {
                        if (mDownloadListener instanceof CustomAdapterDownloadListener) {
                            ((CustomAdapterDownloadListener) mDownloadListener).onDownloadFinish(0, "", getTitle());
                        }
                    }
                }

                // Progress events only mark the state as in progress again; the percentage is
                // neither forwarded nor shown.
                @Override
                public final void onUpdateDownloadProgress(int progress) {
                    downloadStatus = 1;
                    updateCtaText(ctaView);
                }

                @Override
                public final void onDownloadError() {
                    downloadStatus = -1;
                    updateCtaText(ctaView);
                    if (mDownloadListener != null) {
                        if (mDownloadListener instanceof CustomAdapterDownloadListener) {
                            ((CustomAdapterDownloadListener) mDownloadListener).onDownloadFail(0, 0, "", getTitle());
                        }
                    }
                }

                @Override
                public final void onInstalled() {
                    downloadStatus = 3;
                    updateCtaText(ctaView);
                    if (mDownloadListener != null) {
                        if (mDownloadListener instanceof CustomAdapterDownloadListener) {
                            ((CustomAdapterDownloadListener) mDownloadListener).onInstalled("", getTitle());
                        }
                    }
                }
            });

            // A ViewGroup is used directly; any other view is replaced by its parent, and a view
            // with no parent leaves containerView null.
            ViewGroup containerView = null;
            if (view instanceof ViewGroup) {
                containerView = (ViewGroup) view;
            } else {
                if (view.getParent() != null) {
                    containerView = (ViewGroup) view.getParent();
                }
            }

            List<View> creativeViewList = ATNativePrepareInfo.getClickViewList();
            // longClickView ends up holding the extended creative views followed by the plain
            // click views.
            List<View> longClickView = new ArrayList<>();
            List<View> privacyView = new ArrayList<>();
            List<View> permissionView = new ArrayList<>();
            List<View> appInfoView = new ArrayList<>();
            // The extra view lists exist only on the extended prepare info; with the plain type,
            // the creative list holds just the click views.
            if (ATNativePrepareInfo instanceof ATNativePrepareExInfo) {
                ATNativePrepareExInfo nativePrepareExInfo = ((ATNativePrepareExInfo) ATNativePrepareInfo);
                List<View> longClickList = nativePrepareExInfo.getCreativeClickViewList();
                List<View> privacyList = nativePrepareExInfo.getPrivacyClickViewList();
                List<View> permissionList = nativePrepareExInfo.getPermissionClickViewList();
                List<View> appInfoList = nativePrepareExInfo.getAppInfoClickViewList();
                if (longClickList != null && longClickList.size() > 0) {
                    longClickView.addAll(longClickList);
                }
                if (privacyList != null && privacyList.size() > 0) {
                    privacyView.addAll(privacyList);
                }
                if (permissionList != null && permissionList.size() > 0) {
                    permissionView.addAll(permissionList);
                }
                if (appInfoList != null && appInfoList.size() > 0) {
                    appInfoView.addAll(appInfoList);
                }
            }
            if (creativeViewList != null && creativeViewList.size() > 0) {
                longClickView.addAll(creativeViewList);
            }

            // Both click callbacks report a single click type to the mediation layer.
            // Slots: click, creative, show (the click views), download (the call-to-action) and
            // close (none). The app-info, privacy and permission views stay the host's own links.
            feedAd.registerViewForInteraction(containerView, creativeViewList, longClickView,
                    creativeViewList, java.util.Collections.singletonList(ctaView), null, new TapFeedAd.AdInteractionListener() {
                        @Override
                        public final void onAdShow(TapFeedAd ad) {
                            notifyAdImpression();
                        }

                        @Override
                        public final void onAdClicked(View clickView, TapFeedAd ad) {
                            notifyAdClicked();
                        }

                        @Override
                        public final void onAdCreativeClick(View clickView, TapFeedAd ad) {
                            notifyAdClicked();
                        }
                    });

            // The SDK's ad view is moved in only when getAdMediaView has already built the
            // container (video ads). The view is first detached from any other parent, because
            // addView throws for a child that already has one.
            if (mediaContainer != null && feedAd != null) {
                // Clears earlier content so that calling prepare again does not stack a second ad
                // view.
                mediaContainer.removeAllViews();
                adView = feedAd.getAdView();
                if (adView != null) {
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    mediaContainer.addView(adView);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // onResume/onPause and resumeVideo/pauseVideo do the same thing, and they act regardless
        // of isAutoControlVideo.
        if (adNative != null) {
            adNative.resume();
        }
    }

    @Override
    public void onPause() {
        if (adNative != null) {
            adNative.pause();
        }
    }

    @Override
    public void resumeVideo() {
        if (adNative != null) {
            adNative.resume();
        }
    }

    @Override
    public void pauseVideo() {
        if (adNative != null) {
            adNative.pause();
        }
    }

    @Override
    public boolean supportSetPrivacyClickViewList() {
        return true;
    }

    @Override
    public boolean supportSetPermissionClickViewList() {
        return true;
    }

    @Override
    public void destroy() {
        // Playback is paused before the references are cleared; afterwards getAdMediaView returns
        // null and refreshAdData does nothing, while adNative is kept.
        super.destroy();
        if (adNative != null) {
            adNative.pause();
        }
        feedAd = null;
        adView = null;
        mediaContainer = null;
        context = null;
        ctaView = null;
    }

    /**
     * 获取CTA文案
     */
    private String getCtaText() {
        // Starts from the idle label, so any status outside -1..3 falls back to it; each case
        // picks the label for its downloadStatus value.
        String adCTAText = "立即下载";
        switch (downloadStatus) {
            case -1:
                adCTAText = "重新下载";
                break;
            case 0:
                adCTAText = "立即下载";
                break;
            case 1:
                adCTAText = "下载中";
                break;
            case 2:
                adCTAText = "安装";
                break;
            case 3:
                adCTAText = "打开";
                break;
        }
        return adCTAText;
    }

    /**
     * 更新CTA文案
     */
    private void updateCtaText(View ctaView) {
        // A null or non-TextView CTA view is left untouched.
        if (ctaView instanceof TextView) {
            ((TextView) ctaView).setText(getCtaText());
        }
    }

}
