package com.anythink.china.common;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.storage.DownloadStorage;

/**
 * Records a running download's progress and shows it in the download's notification.
 */
final class ProgressTask implements Runnable {
    final long val$current;
    final DownloadListener val$listener;
    final long val$total;
    final DownloadTask val$task;

    ProgressTask(DownloadListener listener, DownloadTask downloadTask, long j, long j2) {
        this.val$listener = listener;
        this.val$task = downloadTask;
        this.val$current = j;
        this.val$total = j2;
    }

    @Override
    public final void run() {
        DownloadStorage.getInstance(this.val$listener.manager.context).saveProgress(this.val$task, this.val$current, this.val$total);
        this.val$listener.manager.showNotification(this.val$task, this.val$current, this.val$total);
    }
}
