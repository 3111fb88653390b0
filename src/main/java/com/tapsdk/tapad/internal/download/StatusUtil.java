/*
 * Reports where a task stands by asking the shared engine's dispatcher, in turn, whether it is
 * pending or running.
 */
package com.tapsdk.tapad.internal.download;

/**
 * Where a task stands in the engine.
 */
public class StatusUtil {

    public enum Status {
        PENDING,
        RUNNING,
        IDLE
    }

    public static Status getStatus(DownloadTask task) {
        DownloadEngine.Dispatcher dispatcher = DownloadEngine.getInstance().getDispatcher();
        // Pending is checked first, so a task the dispatcher lists as both reads as PENDING.
        if (dispatcher.isPending(task)) {
            return Status.PENDING;
        }
        if (dispatcher.isRunning(task)) {
            return Status.RUNNING;
        }
        return Status.IDLE;
    }

    /**
     * True when the dispatcher finds any pending or running task it treats as the same as this
     * one.
     */
    public static boolean isSameTaskPendingOrRunning(DownloadTask task) {
        return DownloadEngine.getInstance().getDispatcher().findSameTask(task) != null;
    }
}
