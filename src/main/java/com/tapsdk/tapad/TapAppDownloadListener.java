package com.tapsdk.tapad;

/**
 * 下载监听器
 */
public interface TapAppDownloadListener {

    /**
     * 空闲状态
     */
    void onIdle();

    /**
     * 开始下载
     */
    void onDownloadStart();

    /**
     * 更新下载进度
     * @param progress 下载进度
     */
    void onUpdateDownloadProgress(int progress);

    /**
     * 下载完成
     */
    void onDownloadComplete();

    /**
     * 下载错误
     */
    void onDownloadError();

    /**
     * 安装完成
     */
    void onInstalled();
}
