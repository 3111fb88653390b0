/*
 * Restarts every download held in the manager's failed map. Each task is reset, passed to
 * startDownload, and then removed from the map.
 */
package com.anythink.china.common;

import android.util.Log;

import com.anythink.china.common.download.DownloadTask;

import java.util.Iterator;
import java.util.Map;

final class RetryTask implements Runnable {
    final DownloadManager manager;

    RetryTask(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (this.manager.failedTasks == null) {
            return;
        }
        // The map is synchronized, so iterating it needs its lock. Calling it.remove() drops each
        // entry after its restart, which leaves the map empty when the loop finishes.
        synchronized (this.manager.failedTasks) {
            Iterator it = this.manager.failedTasks.entrySet().iterator();
            while (it.hasNext()) {
                DownloadTask downloadTask = (DownloadTask) ((Map.Entry) it.next()).getValue();
                Log.i(DownloadManager.TAG, "(" + downloadTask.title + ") retry to download");
                downloadTask.resetState();
                this.manager.startDownload(downloadTask);
                it.remove();
            }
        }
    }
}
