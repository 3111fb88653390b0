package com.tencent.klevin.component.download;

/**
 * Every step of one download. callbackByPendingTask (eTagChanged in some callers) is true when the
 * event comes to a caller that joined a download already running for the same key.
 */
public interface DownloadCallback {
    void onConnecting();

    void onConnected(long totalSize, boolean callbackByPendingTask);

    void onStarted();

    void onProgress(long downloadedSize, long totalSize, int speedKB);

    void onPaused();

    void onCanceled(boolean callbackByPendingTask);

    void onCompleted(boolean callbackByPendingTask);

    void onFailed(DownloadError error, boolean callbackByPendingTask);
}
