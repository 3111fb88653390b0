/*
 * Multiplexes one download's callbacks to many listeners. Listeners are kept per task id in
 * copy-on-write lists; the single host listener is what the engine sees, and on every callback it
 * looks up the current list for the task's id and forwards to each entry. Because ids come from
 * URL plus file, separate DownloadTask objects for the same download share listeners.
 */
package com.tapsdk.tapad.internal.download;

import com.tapsdk.tapad.internal.download.core.breakpoint.BreakpointInfo;
import com.tapsdk.tapad.internal.download.core.cause.EndCause;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets several listeners follow one task: a task runs with one host listener, which hands every
 * callback to the listeners attached to the task's id at that moment.
 */
public class DownloadListenerManager {
    /**
     * Each list is a CopyOnWriteArrayList, so a listener may detach itself inside a callback
     * without breaking the loop forwarding that callback.
     */
    private final Map<Integer, List<DownloadListener>> listeners = new ConcurrentHashMap<>();

    /**
     * Attaching or detaching takes effect from the next callback on; each loop iterates a snapshot
     * of the list.
     */
    private final DownloadListener host = new DownloadListener() {
        @Override
        public void taskStart(DownloadTask task) {
            for (DownloadListener listener : listenersOf(task)) {
                listener.taskStart(task);
            }
        }

        @Override
        public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaders) {
            for (DownloadListener listener : listenersOf(task)) {
                listener.connectStart(task, blockIndex, requestHeaders);
            }
        }

        @Override
        public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders) {
            for (DownloadListener listener : listenersOf(task)) {
                listener.connectEnd(task, blockIndex, responseCode, responseHeaders);
            }
        }

        @Override
        public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint) {
            for (DownloadListener listener : listenersOf(task)) {
                listener.infoReady(task, info, fromBreakpoint);
            }
        }

        @Override
        public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
            for (DownloadListener listener : listenersOf(task)) {
                listener.fetchProgress(task, blockIndex, increaseBytes);
            }
        }

        @Override
        public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {
            for (DownloadListener listener : listenersOf(task)) {
                listener.fetchEnd(task, blockIndex, contentLength);
            }
        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
            for (DownloadListener listener : listenersOf(task)) {
                listener.taskEnd(task, cause, realCause);
            }
        }
    };

    /**
     * A task with no list gets an empty one that is not stored, so callbacks for it go nowhere.
     */
    private List<DownloadListener> listenersOf(DownloadTask task) {
        List<DownloadListener> list = listeners.get(task.getId());
        return list != null ? list : new CopyOnWriteArrayList<DownloadListener>();
    }

    /**
     * Synchronized so that two attaches for a new id cannot each create a list and one overwrite
     * the other. Adding the same listener twice keeps one entry.
     */
    public synchronized void attachListener(DownloadTask task, DownloadListener listener) {
        List<DownloadListener> list = listeners.get(task.getId());
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(task.getId(), list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * An emptied list stays in the map.
     */
    public synchronized void detachListener(DownloadTask task, DownloadListener listener) {
        List<DownloadListener> list = listeners.get(task.getId());
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * If StatusUtil reports the task pending or running, the listener is only attached and follows
     * the run already under way. Otherwise a new run starts through host.
     */
    public void enqueueTask(DownloadTask task, DownloadListener listener) {
        attachListener(task, listener);
        StatusUtil.Status status = StatusUtil.getStatus(task);
        if (status != StatusUtil.Status.PENDING && status != StatusUtil.Status.RUNNING) {
            task.enqueue(host);
        }
    }

    /**
     * Runs on the calling thread and skips the status check. If the dispatcher rejects the task as
     * busy, the busy taskEnd goes through host to every listener attached to that id.
     */
    public void executeTask(DownloadTask task, DownloadListener listener) {
        attachListener(task, listener);
        task.execute(host);
    }

    /**
     * True only if this listener is attached to the task's id and the task is pending or running.
     */
    public boolean isTaskPendingOrRunning(DownloadTask task, DownloadListener listener) {
        StatusUtil.Status status = StatusUtil.getStatus(task);
        return listenersOf(task).contains(listener)
                && (status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING);
    }
}
