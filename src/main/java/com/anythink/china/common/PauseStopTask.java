/*
 * Handles a pause or stop callback. In both cases the task leaves the running map and its stored
 * record is cleared, but only a pause saves the byte counts reached and calls scheduleNext.
 */
package com.anythink.china.common;

import android.util.Log;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.storage.DownloadStorage;

final class PauseStopTask implements Runnable {
    final long current;
    final DownloadListener listener;
    final int state;
    final long total;
    final DownloadTask task;

    PauseStopTask(DownloadListener listener, DownloadTask task, int state, long current, long total) {
        this.listener = listener;
        this.task = task;
        this.state = state;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        this.listener.manager.runningTasks.remove(this.task.uniqueKey);
        DownloadStorage.getInstance(this.listener.manager.context).remove(this.task);
        // For any other state value, only the running entry and the stored record are cleared, and
        // nothing is logged.
        if (this.state == DownloadTask.STATE_PAUSE) {
            Log.e(DownloadManager.TAG, "(" + this.task.title + ") pause download");
            // A pause at 300 of 1000 bytes stores 300/1000. A stop stores nothing after the
            // removal above.
            DownloadStorage.getInstance(this.listener.manager.context).saveProgress(this.task, this.current, this.total);
            this.listener.manager.scheduleNext();
        } else if (this.state == DownloadTask.STATE_STOP) {
            Log.e(DownloadManager.TAG, "(" + this.task.title + ") stop download");
        }
    }
}
