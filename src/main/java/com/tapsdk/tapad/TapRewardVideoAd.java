/*
 * Contract for a reward video ad: showing it in an Activity, listening to playback and reward
 * events, reading media extras, disposing it, and sending win or loss notices.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import java.util.Map;

/**
 * 激励视频
 */
public interface TapRewardVideoAd {

    /**
     * 具体展示广告
     *
     * @param activity 上下文
     */
    void showRewardVideoAd(Activity activity);

    /**
     * Covers the playback events from show through skip, complete or error, then reward
     * verification and close.
     */
    interface RewardAdInteractionListener {
        /**
         * 广告展示
         */
        void onAdShow();

        /**
         * 跳过视频
         */
        void onSkippedVideo();

        void onVideoComplete();

        void onVideoError();

        /**
         * Passes a verify flag together with the reward amount and name, plus an error code and
         * message.
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount,
                            String rewardName, int errorCode, String errorMsg);

        void onAdClose();
    }

    /**
     * 设置广告交互监听
     */
    void setRewardAdInteractionListener(RewardAdInteractionListener l);

    /**
     * 获取媒体透传信息
     *
     * @return 广告透传的信息
     */
    Map<String, Object> getMediaExtraInfo();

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
