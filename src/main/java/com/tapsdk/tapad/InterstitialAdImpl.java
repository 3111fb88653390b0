/*
 * Wraps one loaded interstitial ad (an AdInfo) together with the InterstitialAdLoadConsumer that
 * produced it. It reaches through that consumer to the TapAdNativeImpl, the original AdRequest and
 * the load listener. Bidding results and display are delegated to the consumer's nativeAd. The
 * interaction listener is read only when show runs, so a listener set after show is not passed on.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import com.tapsdk.tapad.constants.Constants.ImageMode;
import com.tapsdk.tapad.constants.ErrorCodeEnum;
import com.tapsdk.tapad.exceptions.AdException3;
import com.tapsdk.tapad.exceptions.OrientationException;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.Map;

class InterstitialAdImpl implements TapInterstitialAd {
    final InterstitialAdLoadConsumer loadConsumer;
    final AdInfo adInfo;
    InterstitialAdInteractionListener interactionListener;

    InterstitialAdImpl(InterstitialAdLoadConsumer loadConsumer, AdInfo adInfo) {
        this.loadConsumer = loadConsumer;
        this.adInfo = adInfo;
    }

    @Override
    public void sendWinNotification(Map<String, Object> extras) {
        // Win and loss notifications differ only in the boolean passed to reportBiddingResult, and
        // the extras are forwarded unchanged.
        loadConsumer.nativeAd.reportBiddingResult(AdType.InterstitialAd, true, adInfo, extras);
    }

    @Override
    public void sendLossNotification(Map<String, Object> extras) {
        loadConsumer.nativeAd.reportBiddingResult(AdType.InterstitialAd, false, adInfo, extras);
    }


    @Override
    public void setInteractionListener(InterstitialAdInteractionListener l) {
        interactionListener = l;
    }

    @Override
    public void dispose() {
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return adInfo.mediaExtraInfoMap;
    }

    @Override
    public void show(Activity activity) {
        // The material type selects the presentation: 1 (BIG_IMAGE) shows a graphic ad, 2 (VIDEO)
        // launches a separate activity, and any other value does nothing.
        int materialType = adInfo.materialInfo.materialType;
        //静态广告
        if (materialType == ImageMode.BIG_IMAGE) {
            try {
                loadConsumer.nativeAd.showInterstitialGraphic(activity, adInfo, loadConsumer.request, interactionListener);
            } catch (Exception e) {
                if (e instanceof OrientationException) {
                    loadConsumer.listener.onError(ErrorCodeEnum.COMMON_ORIENTATION_ERROR.getCode(),
                            ErrorCodeEnum.COMMON_ORIENTATION_ERROR.getDesc());
                } else if (e instanceof AdException3) {
                    AdException3 ex = (AdException3) e;
                    loadConsumer.listener.onError(ex.errorCode, ex.errorMessage);
                } else {
                    loadConsumer.listener.onError(ErrorCodeEnum.COMMON_UNKOWN_ERROR.getCode(), e.getMessage());
                }
            }
            //视频广告
        } else if (materialType == ImageMode.VIDEO) {
            loadConsumer.nativeAd.startInterstitialActivity(activity, adInfo, loadConsumer.request, interactionListener);
        }
    }
}
