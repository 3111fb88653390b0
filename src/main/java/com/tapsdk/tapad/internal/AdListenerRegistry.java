package com.tapsdk.tapad.internal;

import java.util.concurrent.ConcurrentHashMap;

public class AdListenerRegistry {

    /**
     * 广告事件回调接口
     */
    public interface AdEventListener {
        /**
         * 广告展示回调
         */
        void onAdShow();

        /**
         * 广告关闭回调
         */
        void onAdClose();

        /**
         * 模板广告视频播放完成回调
         */
        void onVideoComplete();

        /**
         * 模板广告视频播放错误回调
         */
        void onVideoError();

        /**
         * 模板广告跳过回调
         */
        void onSkippedVideo();

        /**
         * 激励验证回调
         * @param isRewardValid 是否激励验证通过
         * @param rewardAmount 奖励金额
         * @param rewardName 奖励名称
         * @param code 错误码
         * @param message 错误信息
         */
        void onRewardVerify(boolean isRewardValid,int rewardAmount, String rewardName,int code,String message);
    }

    // 线程安全的HashMap，存储广告ID和对应的监听器
    private static final ConcurrentHashMap<Integer, AdEventListener> listeners = new ConcurrentHashMap<>();

    /**
     * 获取广告事件监听器
     * @param adId 广告ID
     * @return 广告事件监听器
     */
    public static AdEventListener getListener(Integer adId) {
        return listeners.get(adId);
    }

    /**
     * 添加广告事件监听器
     * @param adId 广告ID
     * @param listener 广告事件监听器
     */
    public static void putListener(Integer adId, AdEventListener listener) {
        listeners.put(adId, listener);
    }

    /**
     * 移除广告事件监听器
     * @param adId 广告ID
     */
    public static void removeListener(Integer adId) {
        listeners.remove(adId);
    }
}
