package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * 开屏广告
 */
public interface TapSplashAd {

    /**
     * 广告交互接口
     */
    interface AdInteractionListener {
        /**
         * 用户点击了跳过按钮，跳过广告
         */
        void onAdSkip();

        /**
         * 广告倒计时结束
         */
        void onAdTimeOver();
    }

    /**
     * 获取媒体透传信息
     * @return 广告透传的信息
     */
    Map<String, Object> getMediaExtraInfo();

    /**
     * 设置广告的交互接口
     * @param listener 交互接口
     */
    void setSplashInteractionListener(AdInteractionListener listener);

    /**
     * 获取开屏广告view
     * @param context context
     * @return 开屏广告view
     */
    View getSplashView(Activity context);

    /**
     * 具体展示广告
     * @param context 上下文
     */
    void show(Activity context);

    /**
     * 获取广告过期时间
     * @return 广告过期的 epoch_milli（单位 ms）
     */
    long getExpirationTimestamp();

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
