/*
 * Receives the downloader's callbacks and passes each one to the shared TaskExecutor as its own
 * Runnable (StartBeforeTask, SuccessTask, ProgressTask, FailTask or PauseStopTask), so the
 * callback itself only logs and queues work. Each Runnable reaches the DownloadManager's task
 * maps, context and scheduling through this listener's manager field.
 */
package com.anythink.china.common;

import android.util.Log;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.download.Downloader;
import com.anythink.core.common.base.TaskExecutor;

final class DownloadListener implements Downloader.DownloadCallback {

    /**
     * Owner of the task maps and context that every queued Runnable reads and updates; it is set
     * once, in the constructor.
     */
    final DownloadManager manager;

    DownloadListener(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStartBefore(final DownloadTask task, final long current, final long total) {
        // The argument order here differs from the other tasks: StartBeforeTask takes the byte
        // counts before the task.
        TaskExecutor.getInstance().execute(new StartBeforeTask(this, current, total, task));
    }

    @Override
    public final void onSuccess(final DownloadTask task, final long size) {
        Log.i(DownloadManager.TAG, "onSuccess: " + task.title);
        TaskExecutor.getInstance().execute(new SuccessTask(this, task, size));
    }

    @Override
    public final void onProgress(final DownloadTask task, final long current, final long total) {
        TaskExecutor.getInstance().execute(new ProgressTask(this, task, current, total));
    }

    @Override
    public final void onFail(final DownloadTask task, final String msg) {
        Log.e(DownloadManager.TAG, "(" + task.title + ") download fail: " + msg);
        TaskExecutor.getInstance().execute(new FailTask(this, task, msg));
    }

    @Override
    public final void onPauseStop(final DownloadTask task, final long current, final long total, final int state) {
        TaskExecutor.getInstance().execute(new PauseStopTask(this, task, state, current, total));
    }
}
