/*
 * Provides one process-wide engine whose dispatcher keeps a FIFO ready list and a running list,
 * both guarded by the dispatcher's lock, and starts ready calls on a cached thread pool up to a
 * limit. Each DownloadCall opens one OkHttp request, streams the body into the temp file while
 * counting bytes in block 0 of the task's BreakpointInfo, then renames the temp file over the
 * target. All listener callbacks are posted to the main looper. When a call ends in any way, it
 * reports back to the dispatcher, which frees its slot and starts the next waiting call.
 */
package com.tapsdk.tapad.internal.download;

import android.os.Handler;
import android.os.Looper;

import com.tapsdk.tapad.internal.download.core.breakpoint.BreakpointInfo;
import com.tapsdk.tapad.internal.download.core.cause.EndCause;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs download tasks over HTTP with OkHttp on worker threads and delivers their callbacks on the
 * main thread. A task is fetched from the start into "file.temp", which becomes the file once all
 * bytes have arrived; nothing is resumed.
 */
public class DownloadEngine {
    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built engine.
     */
    private static volatile DownloadEngine instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Dispatcher dispatcher = new Dispatcher();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadEngine getInstance() {
        if (instance == null) {
            synchronized (DownloadEngine.class) {
                if (instance == null) {
                    instance = new DownloadEngine();
                }
            }
        }
        return instance;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Queues tasks, runs at most maxParallelRunningCount at a time and cancels them.
     */
    public class Dispatcher {
        /**
         * Calls waiting for a free slot, started from the front; they are moved to runningCalls by
         * promote.
         */
        private final List<DownloadCall> readyCalls = new ArrayList<>();
        private final List<DownloadCall> runningCalls = new ArrayList<>();
        private final ExecutorService executor = Executors.newCachedThreadPool();
        private int maxParallelRunningCount = 5;

        /**
         * A rejected task never enters a list; its listener only gets taskEnd with the busy cause.
         */
        public void enqueue(DownloadTask task, DownloadListener listener) {
            EndCause busy;
            synchronized (this) {
                // Runs under the lock so that the check and the add cannot interleave with another
                // enqueue of the same task.
                busy = busyCause(task);
                if (busy == null) {
                    readyCalls.add(new DownloadCall(task, listener));
                    promote();
                    return;
                }
            }
            post(listener, task, busy, null);
        }

        /**
         * Runs the task on the calling thread (not the main thread); callbacks still arrive on the main
         * thread.
         */
        public void execute(DownloadTask task, DownloadListener listener) {
            DownloadCall call;
            synchronized (this) {
                EndCause busy = busyCause(task);
                if (busy != null) {
                    post(listener, task, busy, null);
                    return;
                }
                // Goes straight into runningCalls, so execute does not wait for a slot; it counts
                // toward the limit and can hold back promotion of ready calls.
                call = new DownloadCall(task, listener);
                runningCalls.add(call);
            }
            call.run();
        }

        /**
         * Compares against running calls first, then ready ones. A matching id gives
         * SAME_TASK_BUSY; a different id with the same file gives FILE_BUSY. Because ids come from
         * URL plus file, this second case means another URL writing the same path.
         */
        private EndCause busyCause(DownloadTask task) {
            for (DownloadCall call : allCalls()) {
                if (call.task.getId() == task.getId()) {
                    return EndCause.SAME_TASK_BUSY;
                }
                if (call.task.getFile().equals(task.getFile())) {
                    return EndCause.FILE_BUSY;
                }
            }
            return null;
        }

        private List<DownloadCall> allCalls() {
            List<DownloadCall> calls = new ArrayList<>(runningCalls);
            calls.addAll(readyCalls);
            return calls;
        }

        public synchronized DownloadTask findSameTask(DownloadTask task) {
            for (DownloadCall call : allCalls()) {
                if (call.task.getId() == task.getId()) {
                    return call.task;
                }
            }
            return null;
        }

        public synchronized boolean isPending(DownloadTask task) {
            for (DownloadCall call : readyCalls) {
                if (call.task.getId() == task.getId()) {
                    return true;
                }
            }
            return false;
        }

        public synchronized boolean isRunning(DownloadTask task) {
            for (DownloadCall call : runningCalls) {
                if (call.task.getId() == task.getId()) {
                    return true;
                }
            }
            return false;
        }

        public synchronized void setMaxParallelRunningCount(int count) {
            // Values below 1 become 1. Raising the limit starts waiting calls right away; lowering
            // it stops no running call.
            maxParallelRunningCount = Math.max(1, count);
            promote();
        }

        /**
         * A waiting call is removed and reported CANCELED from here, because it will never run. A
         * running call is only flagged; its own run reports CANCELED when the flag or the aborted
         * OkHttp call makes it throw.
         */
        public void cancel(int taskId) {
            DownloadCall pending = null;
            synchronized (this) {
                for (DownloadCall call : allCalls()) {
                    if (call.task.getId() != taskId) {
                        continue;
                    }
                    if (readyCalls.remove(call)) {
                        pending = call;
                    } else {
                        call.cancel();
                    }
                }
            }
            if (pending != null) {
                post(pending.listener, pending.task, EndCause.CANCELED, null);
            }
        }

        /**
         * Private and synchronized; Java locks are reentrant, so the synchronized callers can call
         * it while already holding the lock.
         */
        private synchronized void promote() {
            while (runningCalls.size() < maxParallelRunningCount && !readyCalls.isEmpty()) {
                DownloadCall call = readyCalls.remove(0);
                runningCalls.add(call);
                executor.execute(call);
            }
        }

        /**
         * Called from the call's finally block, so a slot is freed on success, error, cancel and
         * the already-completed shortcut alike.
         */
        private synchronized void finished(DownloadCall call) {
            runningCalls.remove(call);
            promote();
        }
    }

    /**
     * Delivers only the final callback, on the main thread.
     */
    private void post(final DownloadListener listener, final DownloadTask task, final EndCause cause, final Exception realCause) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.taskEnd(task, cause, realCause);
            }
        });
    }

    private class DownloadCall implements Runnable {
        final DownloadTask task;
        final DownloadListener listener;
        /**
         * Volatile because cancel runs on another thread than run, which reads the flag between
         * reads of the body.
         */
        private volatile boolean canceled;
        private volatile Call call;

        DownloadCall(DownloadTask task, DownloadListener listener) {
            this.task = task;
            this.listener = listener;
        }

        /**
         * If the OkHttp call is not created yet, only the flag is set, and run throws right after
         * creating it.
         */
        void cancel() {
            canceled = true;
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @Override
        public void run() {
            File file = task.getFile();
            File temp = new File(file.getPath() + ".temp");
            try {
                // The shortcut reports COMPLETED without taskStart, building full info from the
                // file's size; an existing empty file is fetched again.
                if (task.isPassIfAlreadyCompleted() && file.isFile() && file.length() > 0) {
                    BreakpointInfo info = new BreakpointInfo(file.length());
                    info.getBlock(0).increaseCurrentOffset(file.length());
                    task.setInfo(info);
                    post(listener, task, EndCause.COMPLETED, null);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.taskStart(task);
                        listener.connectStart(task, 0, task.getHeaders());
                    }
                });
                Request.Builder builder = new Request.Builder().url(task.getUrl());
                if (task.getHeaders() != null) {
                    // Every value of a multi-valued header is added separately, so none is lost.
                    for (Map.Entry<String, List<String>> header : task.getHeaders().entrySet()) {
                        for (String value : header.getValue()) {
                            builder.addHeader(header.getKey(), value);
                        }
                    }
                }
                call = client.newCall(builder.build());
                // Catches a cancel that arrived before call was set.
                if (canceled) {
                    throw new IOException("canceled");
                }
                // try-with-resources closes the response and its body on every path, including
                // failure.
                try (Response response = call.execute()) {
                    final int code = response.code();
                    // connectEnd is posted before the success check, so listeners see the response
                    // code even for a failed response.
                    final Map<String, List<String>> responseHeaders = response.headers().toMultimap();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.connectEnd(task, 0, code, responseHeaders);
                        }
                    });
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("response code " + code);
                    }
                    // OkHttp reports -1 as contentLength when the length is unknown.
                    final BreakpointInfo info = new BreakpointInfo(body.contentLength());
                    task.setInfo(info);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.infoReady(task, info, false);
                        }
                    });
                    fetch(body.byteStream(), temp, info);
                }
                // Read as (exists and cannot delete) or cannot rename. An undeletable old file
                // fails without trying the rename; otherwise the rename itself has to succeed.
                if (file.exists() && !file.delete() || !temp.renameTo(file)) {
                    throw new IOException("cannot move " + temp + " to " + file);
                }
                // fetchEnd gets the size of the renamed file on disk, not the header's length.
                final long length = file.length();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.fetchEnd(task, 0, length);
                    }
                });
                post(listener, task, EndCause.COMPLETED, null);
            } catch (Exception e) {
                // Drops the partial temp file so the next attempt starts from nothing. The cause
                // is CANCELED whenever the flag is set, whatever exception got here.
                temp.delete();
                post(listener, task, canceled ? EndCause.CANCELED : EndCause.ERROR, e);
            } finally {
                dispatcher.finished(this);
            }
        }

        private void fetch(InputStream in, File temp, BreakpointInfo info) throws IOException {
            File parent = temp.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            // Progress is batched. With the default 3000 ms interval, bytes read within 3 s add up
            // in unreported and go out as one fetchProgress; an interval of 0 posts after every
            // read.
            long unreported = 0;
            long lastCallback = System.currentTimeMillis();
            // FileOutputStream truncates any old temp file, so every run writes from byte 0.
            try (OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked per 8 KB buffer, so a cancel stops the write loop within one read.
                    if (canceled) {
                        throw new IOException("canceled");
                    }
                    out.write(buffer, 0, read);
                    info.getBlock(0).increaseCurrentOffset(read);
                    unreported += read;
                    long now = System.currentTimeMillis();
                    if (now - lastCallback >= task.getCallbackInterval()) {
                        postProgress(unreported);
                        unreported = 0;
                        lastCallback = now;
                    }
                }
            }
            // Sends the remainder of the last batch, so the posted increases add up to the bytes
            // written.
            if (unreported > 0) {
                postProgress(unreported);
            }
            if (canceled) {
                throw new IOException("canceled");
            }
            // The completeness check runs only when the total length is non-negative, so an
            // unknown length skips it.
            if (info.getTotalLength() >= 0 && info.getTotalOffset() != info.getTotalLength()) {
                throw new IOException("got " + info.getTotalOffset() + " of " + info.getTotalLength() + " bytes");
            }
        }

        private void postProgress(final long increase) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.fetchProgress(task, 0, increase);
                }
            });
        }
    }
}
