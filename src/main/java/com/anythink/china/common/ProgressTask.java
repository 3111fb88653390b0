/*
 * Carries one progress report, current and total bytes, for a task. run stores it through
 * DownloadStorage and then redraws the task's notification, reaching both through the listener's
 * manager.
 */
package com.anythink.china.common;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.storage.DownloadStorage;

/**
 * Records a running download's progress and shows it in the download's notification.
 */
final class ProgressTask implements Runnable {
    final long current;
    final DownloadListener listener;
    final long total;
    final DownloadTask task;

    ProgressTask(DownloadListener listener, DownloadTask task, long current, long total) {
        this.listener = listener;
        this.task = task;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        // Passes the manager's application context, which keeps DownloadStorage's cached instance
        // instead of rebuilding it on each report.
        DownloadStorage.getInstance(this.listener.manager.context).saveProgress(this.task, this.current, this.total);
        this.listener.manager.showNotification(this.task, this.current, this.total);
    }
}
