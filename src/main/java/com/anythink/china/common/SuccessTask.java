/*
 * Finishes a completed download off the callback thread. The task moves from the preparing and
 * running maps into the manager's finished map, and local receivers get the offer and click ids.
 * The manager's onTaskFinished then runs, storage switches from a progress record to a completed
 * one, a tracking event is sent, and scheduleNext is called.
 */
package com.anythink.china.common;

import android.content.Intent;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.storage.DownloadStorage;
import com.anythink.core.common.LocalBroadcast;
import com.anythink.core.common.tracking.TrackingReporter;

import java.util.concurrent.ConcurrentHashMap;

final class SuccessTask implements Runnable {
    final DownloadListener listener;
    final long size;
    final DownloadTask task;

    SuccessTask(DownloadListener listener, DownloadTask task, long size) {
        this.listener = listener;
        this.task = task;
        this.size = size;
    }

    @Override
    public final void run() {
        this.listener.manager.preparingTasks.remove(this.task.uniqueKey);
        this.listener.manager.runningTasks.remove(this.task.uniqueKey);
        if (this.listener.manager.finishedTasks == null) {
            // The map is created on the first success. As a ConcurrentHashMap, unlike failedTasks,
            // it can be iterated without an external lock.
            this.listener.manager.finishedTasks = new ConcurrentHashMap<>();
        }
        this.listener.manager.finishedTasks.put(this.task.uniqueKey, this.task);
        Intent intent = new Intent();
        intent.setAction("at_offer_action_2");
        intent.setPackage(this.listener.manager.context.getPackageName());
        intent.putExtra("receiver_extra_offer_id", this.task.offerId);
        intent.putExtra("receiver_extra_click_id", this.task.clickId);
        LocalBroadcast.getInstance(this.listener.manager.context).sendBroadcast(intent);
        this.listener.manager.onTaskFinished(this.task);
        // Removing the old record before saveCompleted leaves only the completed entry for this
        // task.
        DownloadStorage.getInstance(this.listener.manager.context).remove(this.task);
        DownloadStorage.getInstance(this.listener.manager.context).saveCompleted(this.task);
        // Unlike the start and failure events, code 2 carries the received size instead of 0,
        // alongside the task's totalSize.
        TrackingReporter.trackDownloadEvent(this.task.requestId, this.task.offerId, this.task.url, 2, null, this.size, this.task.totalSize);
        this.listener.manager.scheduleNext();
    }
}
