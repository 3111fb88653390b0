package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * banner广告的实体类
 */
public interface TapBannerAd {

    /**
     * Banner广告的监听器
     */
    interface BannerInteractionListener {

        /**
         * 点击关闭广告
         */
        void onAdClose();

        /**
         * 广告显示
         */
        void onAdShow();

        /**
         * 点击广告
         */
        void onAdClick();

        /**
         * 点击下载
         */
        void onDownloadClick();
    }

    /**
     * 获取媒体透传信息
     *
     * @return 广告透传的信息
     */
    Map<String, Object> getMediaExtraInfo();

    /**
     * 获取banner view
     */
    View getBannerView();

    /**
     * 设置广告的监听器
     */
    void setBannerInteractionListener(BannerInteractionListener l);

    /**
     * 展示广告
     *
     * @param activity
     * @param gravity 0 at the top of the content view, otherwise at the bottom
     * @param offsetY margin from that edge, in pixels
     */
    void show(Activity activity, int gravity, int offsetY);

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
}
