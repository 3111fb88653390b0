/*
 * Handles a failed download off the callback thread. The task moves from the preparing and running
 * maps into the manager's failed map, the failure is reported, and the manager is asked to start
 * the next queued download. RetryTask later restarts whatever is in that failed map.
 */
package com.anythink.china.common;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.storage.DownloadStorage;
import com.anythink.core.common.tracking.TrackingReporter;

import java.util.Collections;
import java.util.HashMap;

final class FailTask implements Runnable {
    final DownloadListener listener;
    final String msg;
    final DownloadTask task;

    FailTask(DownloadListener listener, DownloadTask task, String msg) {
        this.listener = listener;
        this.task = task;
        this.msg = msg;
    }

    @Override
    public final void run() {
        DownloadManager.log(this.listener.manager, "下载失败： " + this.task.title);
        this.listener.manager.preparingTasks.remove(this.task.uniqueKey);
        this.listener.manager.runningTasks.remove(this.task.uniqueKey);
        if (this.listener.manager.failedTasks == null) {
            // The map is created on the first failure and wrapped as synchronized, because
            // RetryTask locks on it while iterating.
            this.listener.manager.failedTasks = Collections.synchronizedMap(new HashMap<>());
        }
        this.listener.manager.failedTasks.put(this.task.uniqueKey, this.task);
        DownloadStorage.getInstance(this.listener.manager.context).remove(this.task);
        // The old stored record is replaced with 0 of 100, which is a zero-progress entry.
        DownloadStorage.getInstance(this.listener.manager.context).saveProgress(this.task, 0L, 100L);
        TrackingReporter.trackDownloadEvent(this.task.requestId, this.task.offerId, this.task.url, 3, this.msg, 0L, this.task.totalSize);
        this.listener.manager.scheduleNext();
    }
}
