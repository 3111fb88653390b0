package com.tapsdk.tapad;

import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.List;
import java.util.Map;

/**
 * 信息流广告
 */
public interface TapFeedAd {

    /**
     * 信息流广告交互接口
     */
    interface AdInteractionListener {

        /**
         * 广告展示
         *
         * @param ad 广告数据
         */
        void onAdShow(TapFeedAd ad);

        /**
         * 广告点击
         *
         * @param clickView clickView
         * @param ad        广告数据
         */
        void onAdClicked(View clickView, TapFeedAd ad);

        /**
         * 广告创意点击
         *
         * @param clickView clickView
         * @param ad        广告数据
         */
        void onAdCreativeClick(View clickView, TapFeedAd ad);
    }

    /**
     * Unlike AdInteractionListener, which the SDK calls, this listener is handed to the host
     * through getAdClickPassiveListener. The host calls adPassiveShow and adCreativePassiveClick
     * itself to report a show or creative click the SDK did not observe through the views passed
     * to registerViewForInteraction. Call it on the instance returned for this ad, not on a
     * listener built by the host.
     */
    interface AdClickPassiveListener {
        /**
         * 广告展示
         */
        void adPassiveShow();

        /**
         * 广告创意点击
         */
        void adCreativePassiveClick();
    }

    /**
     * 注册view
     *
     * @param container      容器view
     * @param clickViews     可点击的view
     * @param creativeViews  创意view
     * @param showViews      曝光检测的view
     * @param downloadViews  下载点击区域
     * @param closeViews     点击后关闭广告的view
     * @param listener 通知交互事件的监听
     */
    void registerViewForInteraction(ViewGroup container,
                                    List<View> clickViews,
                                    List<View> creativeViews,
                                    List<View> showViews,
                                    List<View> downloadViews,
                                    List<View> closeViews,
                                    AdInteractionListener listener);

    /**
     * 获取广告view
     */
    View getAdView();

    /**
     * 获取Title
     */
    String getTitle();

    /**
     * 获取描述
     */
    String getDescription();

    /**
     * 获取评分
     */
    float getScore();

    /**
     * 获取apk大小
     */
    String getApkSize();

    /**
     * 获取图标地址
     */
    String getIconUrl();

    /**
     * 获取图片信息列表
     */
    List<ImageInfo> getImageInfoList();

    /**
     * 获取图片模式
     *
     * @return 图片模式
     */
    int getImageMode();

    ComplianceInfo getComplianceInfo();

    /**
     * 设置下载监听器
     *
     * @param l TapAppDownloadListener接口为下载状态回调的接口
     */
    void setDownloadListener(TapAppDownloadListener l);

    /**
     * 获取媒体透传信息
     *
     * @return map
     */
    Map<String, Object> getMediaExtraInfo();

    /**
     * 释放资源
     */
    void dispose();

    /**
     * 获取被动点击与曝光的监听器
     */
    AdClickPassiveListener getAdClickPassiveListener();

    /**
     * 发送竞胜通知
     */
    void sendWinNotification(Map<String, Object> param);

    /**
     * 发送竞败通知
     */
    void sendLossNotification(Map<String, Object> param);
}
