package com.anythink.china.common;

import android.content.Intent;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.storage.DownloadStorage;
import com.anythink.core.common.LocalBroadcast;
import com.anythink.core.common.tracking.TrackingReporter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Moves a completed download out of preparingTasks and runningTasks into finishedTasks, then
 * broadcasts, persists and reports it.
 */
final class SuccessTask implements Runnable {
    final DownloadListener val$listener;
    final long val$size;
    final DownloadTask val$task;

    SuccessTask(DownloadListener listener, DownloadTask downloadTask, long j) {
        this.val$listener = listener;
        this.val$task = downloadTask;
        this.val$size = j;
    }

    @Override
    public final void run() {
        this.val$listener.manager.preparingTasks.remove(this.val$task.uniqueKey);
        this.val$listener.manager.runningTasks.remove(this.val$task.uniqueKey);
        // finishedTasks is only created on the first success.
        if (this.val$listener.manager.finishedTasks == null) {
            this.val$listener.manager.finishedTasks = new ConcurrentHashMap<>();
        }
        this.val$listener.manager.finishedTasks.put(this.val$task.uniqueKey, this.val$task);
        Intent intent = new Intent();
        intent.setAction("at_offer_action_2");
        intent.setPackage(this.val$listener.manager.context.getPackageName());
        intent.putExtra("receiver_extra_offer_id", this.val$task.offerId);
        intent.putExtra("receiver_extra_click_id", this.val$task.clickId);
        LocalBroadcast.getInstance(this.val$listener.manager.context).sendBroadcast(intent);
        this.val$listener.manager.onTaskFinished(this.val$task);
        // The progress record is dropped before the completed record is written.
        DownloadStorage.getInstance(this.val$listener.manager.context).remove(this.val$task);
        DownloadStorage.getInstance(this.val$listener.manager.context).saveCompleted(this.val$task);
        // Reports the bytes actually received against the size recorded on the task.
        TrackingReporter.trackDownloadEvent(this.val$task.requestId, this.val$task.offerId, this.val$task.url, 2, null, this.val$size, this.val$task.totalSize);
        // Called last, so the next download is scheduled only after this one has left
        // runningTasks.
        this.val$listener.manager.scheduleNext();
    }
}
