package com.anythink.china.common;

import android.content.Intent;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.storage.DownloadStorage;
import com.anythink.core.common.LocalBroadcast;
import com.anythink.core.common.tracking.TrackingReporter;

/**
 * Runs as a download starts. It saves resume progress, tells local receivers, and reports the
 * start event.
 */
final class StartBeforeTask implements Runnable {
    final long val$current;
    final DownloadListener val$listener;
    final long val$total;
    final DownloadTask val$task;

    StartBeforeTask(DownloadListener listener, long j, long j2, DownloadTask downloadTask) {
        this.val$listener = listener;
        this.val$current = j;
        this.val$total = j2;
        this.val$task = downloadTask;
    }

    @Override
    public final void run() {
        // Only a partly done download saves progress, for example 300 of 1000. With total 0 or
        // current equal to total, nothing is stored. The old record is removed before the new one
        // is saved.
        if (this.val$current < this.val$total) {
            DownloadManager.log(this.val$listener.manager, "正在下载： " + this.val$task.title);
            DownloadStorage.getInstance(this.val$listener.manager.context).remove(this.val$task);
            DownloadStorage.getInstance(this.val$listener.manager.context).saveProgress(this.val$task, this.val$current, this.val$total);
        }
        Intent intent = new Intent();
        intent.setAction("at_offer_action_1");
        // setPackage limits delivery to this app.
        intent.setPackage(this.val$listener.manager.context.getPackageName());
        intent.putExtra("receiver_extra_offer_id", this.val$task.offerId);
        intent.putExtra("receiver_extra_click_id", this.val$task.clickId);
        LocalBroadcast.getInstance(this.val$listener.manager.context).sendBroadcast(intent);
        TrackingReporter.trackDownloadEvent(this.val$task.requestId, this.val$task.offerId, this.val$task.url, 1, null, 0L, this.val$total);
    }
}
