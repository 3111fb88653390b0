package com.anythink.china.common;

import android.util.Log;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.storage.DownloadStorage;

/**
 * Handles state 2 (pause) and state 3 (stop). In every state the task leaves runningTasks and its
 * stored record.
 */
final class PauseStopTask implements Runnable {
    final long val$current;
    final DownloadListener val$listener;
    final int val$state;
    final long val$total;
    final DownloadTask val$task;

    PauseStopTask(DownloadListener listener, DownloadTask downloadTask, int i, long j, long j2) {
        this.val$listener = listener;
        this.val$task = downloadTask;
        this.val$state = i;
        this.val$current = j;
        this.val$total = j2;
    }

    @Override
    public final void run() {
        this.val$listener.manager.runningTasks.remove(this.val$task.uniqueKey);
        DownloadStorage.getInstance(this.val$listener.manager.context).remove(this.val$task);
        // Only a pause re-saves progress and schedules the next download. A stop leaves no stored
        // record. Any other state gets only the removals.
        if (this.val$state == 2) {
            Log.e(DownloadManager.TAG, "(" + this.val$task.title + ") pause download");
            DownloadStorage.getInstance(this.val$listener.manager.context).saveProgress(this.val$task, this.val$current, this.val$total);
            this.val$listener.manager.scheduleNext();
        } else if (this.val$state == 3) {
            Log.e(DownloadManager.TAG, "(" + this.val$task.title + ") stop download");
        }
    }
}
