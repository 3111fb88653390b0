package com.anythink.china.common;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.storage.DownloadStorage;
import com.anythink.core.common.tracking.TrackingReporter;

import java.util.Collections;
import java.util.HashMap;

/**
 * Moves a failed download into failedTasks, where RetryTask later picks it up.
 */
final class FailTask implements Runnable {
    final DownloadListener val$listener;
    final String val$msg;
    final DownloadTask val$task;

    FailTask(DownloadListener listener, DownloadTask downloadTask, String str) {
        this.val$listener = listener;
        this.val$task = downloadTask;
        this.val$msg = str;
    }

    @Override
    public final void run() {
        DownloadManager.log(this.val$listener.manager, "下载失败： " + this.val$task.title);
        this.val$listener.manager.preparingTasks.remove(this.val$task.uniqueKey);
        this.val$listener.manager.runningTasks.remove(this.val$task.uniqueKey);
        if (this.val$listener.manager.failedTasks == null) {
            // The map is synchronized because RetryTask locks it while iterating. Puts from here
            // then wait for that loop to end.
            this.val$listener.manager.failedTasks = Collections.synchronizedMap(new HashMap<>());
        }
        this.val$listener.manager.failedTasks.put(this.val$task.uniqueKey, this.val$task);
        DownloadStorage.getInstance(this.val$listener.manager.context).remove(this.val$task);
        // Stored progress is reset to 0 of 100 rather than the real sizes.
        DownloadStorage.getInstance(this.val$listener.manager.context).saveProgress(this.val$task, 0L, 100L);
        // Sent with the failure message and zero bytes.
        TrackingReporter.trackDownloadEvent(this.val$task.requestId, this.val$task.offerId, this.val$task.url, 3, this.val$msg, 0L, this.val$task.totalSize);
        this.val$listener.manager.scheduleNext();
    }
}
