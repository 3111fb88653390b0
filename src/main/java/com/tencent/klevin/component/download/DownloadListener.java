/*
 * Adapter over DownloadCallback in which every step is an empty method, so a subclass overrides
 * only the events it needs. DownloadManager.start takes this type, while download and addListener
 * take the plain DownloadCallback.
 */
package com.tencent.klevin.component.download;

/** A DownloadCallback whose steps do nothing until overridden. */
public abstract class DownloadListener implements DownloadCallback {
    @Override
    public void onConnecting() {
    }

    @Override
    public void onConnected(long totalSize, boolean callbackByPendingTask) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(long downloadedSize, long totalSize, int speedKB) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onCanceled(boolean callbackByPendingTask) {
    }

    @Override
    public void onCompleted(boolean callbackByPendingTask) {
    }

    @Override
    public void onFailed(DownloadError error, boolean callbackByPendingTask) {
    }
}
