// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: a loaded native ad: the material an adapter fills in, and its impression and click events.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.List;

/**
 * Keeps the material an adapter sets, but unlike the AnyThink class, which exposes getters for it,
 * the star rating, main image URL, width and height, image URL list and app info set here have no
 * getter, so nothing can read them back.
 */
public abstract class CustomNativeAd extends BaseAd {
    /** Receives the ad's impression and click. */
    public interface EventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    /** "1" video, "2" image. */
    public String mAdSourceType;
    /** Receives the ad's download events when the app wants them. */
    public Object mDownloadListener;
    public EventListener mEventListener;

    private String iconImageUrl;
    private String title;
    private String descriptionText;
    private double starRating;
    private String callToActionText;
    private String mainImageUrl;
    private int mainImageWidth;
    private int mainImageHeight;
    private List<String> imageUrlList;
    private ATAdAppInfo adAppInfo;

    public View getAdMediaView(Object... objects) {
        return null;
    }

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public boolean supportSetPrivacyClickViewList() {
        return false;
    }

    public boolean supportSetPermissionClickViewList() {
        return false;
    }

    public void destroy() {
    }

    public final void notifyAdImpression() {
        if (mEventListener != null) {
            mEventListener.onAdImpressed();
        }
    }

    public final void notifyAdClicked() {
        if (mEventListener != null) {
            mEventListener.onAdClicked();
        }
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setStarRating(double starRating) {
        this.starRating = starRating;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setMainImageWidth(int mainImageWidth) {
        this.mainImageWidth = mainImageWidth;
    }

    public void setMainImageHeight(int mainImageHeight) {
        this.mainImageHeight = mainImageHeight;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setAdAppInfo(ATAdAppInfo adAppInfo) {
        this.adAppInfo = adAppInfo;
    }
}
