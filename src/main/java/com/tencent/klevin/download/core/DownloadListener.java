package com.tencent.klevin.download.core;

/** Hears every status change of every task; called on the download thread. */
public interface DownloadListener {
    void onStatusChanged(TaskStatus status, DownloadTask task);
}
