package com.tapsdk.tapad;

import android.app.Activity;

import java.util.Map;

/**
 * 插屏广告
 */
public interface TapInterstitialAd {

    /**
     * 展示插屏广告
     */
    void show(Activity activity);

    /**
     * 获取媒体透传信息
     * @return 广告透传的信息
     */
    Map<String, Object> getMediaExtraInfo();

    /**
     * 插屏广告的监听器
     */
    interface InterstitialAdInteractionListener {

        /**
         * 插屏广告展示
         */
        void onAdShow();

        /**
         * 关闭插屏广告
         */
        void onAdClose();

        /**
         * 广告展示错误
         */
        void onAdError();
    }

    /**
     * 设置插屏广告的action监听
     * @param interactionListener 插屏广告的action监听器
     */
    void setInteractionListener(InterstitialAdInteractionListener interactionListener);

    /**
     * 释放资源
     */
    void dispose();

    /**
     * 发送竞胜通知
     */
    void sendWinNotification(Map<String, Object> param);

    /**
     * 发送竞败通知
     */
    void sendLossNotification(Map<String, Object> param);

    /**
     * When the loaded ad expires, in milliseconds since the epoch.
     */
    long getExpirationTimestamp();
}
