/*
 * Runs when a download is about to begin. It records partial progress, sends the offer and click
 * ids as a local broadcast tied to this app's package, and reports a tracking event.
 */
package com.anythink.china.common;

import android.content.Intent;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.storage.DownloadStorage;
import com.anythink.core.common.LocalBroadcast;
import com.anythink.core.common.tracking.TrackingReporter;

final class StartBeforeTask implements Runnable {
    final long current;
    final DownloadListener listener;
    final long total;
    final DownloadTask task;

    StartBeforeTask(DownloadListener listener, long current, long total, DownloadTask task) {
        this.listener = listener;
        this.current = current;
        this.total = total;
        this.task = task;
    }

    @Override
    public final void run() {
        // Only a partial download replaces the stored record; for example, 200 of 1000 bytes is
        // saved as 200/1000. When current is equal to or greater than total (including 0 of 0),
        // storage is left as it is.
        if (this.current < this.total) {
            DownloadManager.log(this.listener.manager, "正在下载： " + this.task.title);
            DownloadStorage.getInstance(this.listener.manager.context).remove(this.task);
            DownloadStorage.getInstance(this.listener.manager.context).saveProgress(this.task, this.current, this.total);
        }
        // The broadcast and the tracking call run whether or not progress was saved.
        Intent intent = new Intent();
        intent.setAction("at_offer_action_1");
        intent.setPackage(this.listener.manager.context.getPackageName());
        intent.putExtra("receiver_extra_offer_id", this.task.offerId);
        intent.putExtra("receiver_extra_click_id", this.task.clickId);
        LocalBroadcast.getInstance(this.listener.manager.context).sendBroadcast(intent);
        // Code 1 is sent with a downloaded size of 0 and the total from the callback, not the
        // task's totalSize.
        TrackingReporter.trackDownloadEvent(this.task.requestId, this.task.offerId, this.task.url, 1, null, 0L, this.total);
    }
}
