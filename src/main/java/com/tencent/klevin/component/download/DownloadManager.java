/*
 * Runs each keyed download as a Job. start and download register the Job in running under a lock,
 * the Job fetches over HttpURLConnection into the partial file, and finish removes the key and
 * sends the last event. Every event goes through Job.each: first to the Job's first callback, then
 * to callbacks that joined through start, then to observers added with addListener. Only the first
 * callback gets callbackByPendingTask false. pause works through a flag that the read loop checks.
 * Observer lists outlive jobs, so they also hear later downloads of the same key.
 */
package com.tencent.klevin.component.download;

import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.utils.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's HTTP file downloader. A download is known by a key (usually its URL): starting a key that is
 * already running joins it instead of fetching twice, and pause(key) stops it, keeping the partial file
 * (dir/fileName.tmp) so the next start resumes with a Range request. The finished file is renamed into
 * place. Extra callbacks can follow a key with addListener.
 */
public class DownloadManager {

    private static final String TAG = "KLEVINSDK_download";
    /**
     * Process-wide instance, so running and observers are shared by every caller.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();
    /**
     * Maps each key to its live Job. Writers lock on this map so that the check and the put in
     * start and download happen together. Only finish removes an entry; pause reads it without the
     * lock.
     */
    private final Map<String, Job> running = new ConcurrentHashMap<>();
    /**
     * Maps each key to extra callbacks from addListener. A job ending never drops an entry; only
     * removeListener takes callbacks out.
     */
    private final Map<String, List<DownloadCallback>> observers = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the job on a TaskExecutor thread. A second start for a key that is running adds its
     * listener to that Job and returns, ignoring its request. The joined listener hears only
     * events sent after it was added, each with callbackByPendingTask true.
     */
    public void start(final DownloadRequest request, final String key, DownloadListener listener) {
        Job job;
        synchronized (running) {
            job = running.get(key);
            if (job != null) {
                job.pending.add(listener);
                return;
            }
            job = new Job(request, key, listener);
            running.put(key, job);
        }
        final Job started = job;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                started.run();
            }
        });
    }

    /** Downloads on the calling thread, for callers that keep their own threads. */
    public void download(DownloadRequest request, String key, DownloadCallback callback) {
        // Unlike start, a key that is already running is refused rather than joined: callback gets
        // onFailed with IO_ERROR and false, and the running download carries on untouched.
        Job job;
        synchronized (running) {
            if (running.containsKey(key)) {
                callback.onFailed(new DownloadError(DownloadError.IO_ERROR, "already downloading"), false);
                return;
            }
            job = new Job(request, key, callback);
            running.put(key, job);
        }
        // Runs outside the lock, so the lock is held only while the job is registered, not for the
        // whole download.
        job.run();
    }

    /**
     * Only sets a flag. The Job sees it after its next read, so the pause takes effect once more
     * bytes arrive; if the body ends first, the download completes instead. A key with no running
     * Job is ignored. The .tmp file stays for the next start.
     */
    public void pause(String key) {
        if (key == null) {
            return;
        }
        Job job = running.get(key);
        if (job != null) {
            job.paused = true;
        }
    }

    public void addListener(String key, DownloadCallback callback) {
        List<DownloadCallback> list;
        // The get-or-create step runs under the observers lock so that two first calls for a key
        // share one list. The add itself needs no lock because the list is copy-on-write.
        synchronized (observers) {
            list = observers.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                observers.put(key, list);
            }
        }
        list.add(callback);
    }

    /**
     * Does nothing if the key never had listeners. An emptied list stays in the map.
     */
    public void removeListener(String key, DownloadCallback callback) {
        List<DownloadCallback> list = observers.get(key);
        if (list != null) {
            list.remove(callback);
        }
    }

    /**
     * One download run: the fixed request and key, the callback that created it, and the callbacks
     * that joined later.
     */
    private class Job {
        final DownloadRequest request;
        final String key;
        final DownloadCallback first;
        /**
         * Copy-on-write so that start can add to it while each() iterates on the download thread.
         */
        final List<DownloadCallback> pending = new CopyOnWriteArrayList<>();
        /**
         * Volatile so that a pause set on another thread is seen by the read loop.
         */
        volatile boolean paused;

        Job(DownloadRequest request, String key, DownloadCallback first) {
            this.request = request;
            this.key = key;
            this.first = first;
        }

        void run() {
            try {
                fetch();
            } catch (IOException e) {
                KlevinLog.warn(TAG, "download failed " + request.url + ": " + e);
                // IO errors anywhere in fetch, including a failed rename, end as IO_ERROR. An
                // exception with no message gives the text "null".
                finish(new DownloadError(DownloadError.IO_ERROR, String.valueOf(e.getMessage())), false);
            }
        }

        private void fetch() throws IOException {
            // onConnecting is sent before the directory is made or the connection is opened.
            each(new Event() { public void send(DownloadCallback c, boolean p) { c.onConnecting(); } });
            File target = new File(request.dir, request.fileName);
            File part = new File(request.dir, request.fileName + ".tmp");
            request.dir.mkdirs();
            // The resume point is the number of bytes already in the .tmp file, but only when
            // supportRange is on. When it is off, done is 0 and the file is opened below without
            // append, so old partial bytes are overwritten.
            long done = request.supportRange && part.exists() ? part.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Set after the caller's headers, so it replaces any Range header they gave. Example:
            // a 4000-byte partial file sends bytes=4000-.
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            // Any status other than 200 or 206 fails with the HTTP status as the error code (for
            // example 416) and leaves the partial file on disk.
            if (code != 200 && code != 206) {
                conn.disconnect();
                finish(new DownloadError(code, "HTTP " + code), false);
                return;
            }
            // A 200 means the server sent the whole file despite any Range. Counting restarts at
            // 0, and the stream below truncates the partial file instead of appending to it.
            if (code == 200) {
                done = 0;
            }
            // Total is the resume point plus this response's length, or -1 when the length is
            // unknown. Example: 4000 bytes on disk and a 206 with Content-Length 6000 gives 10000.
            final long total = conn.getContentLengthLong() < 0 ? -1 : done + conn.getContentLengthLong();
            each(new Event() { public void send(DownloadCallback c, boolean p) { c.onConnected(total, p); } });
            each(new Event() { public void send(DownloadCallback c, boolean p) { c.onStarted(); } });
            long startTime = System.currentTimeMillis();
            // Starting at 0 makes the first chunk always report progress.
            long lastNotice = 0;
            // Speed counts only the bytes fetched in this run, not the resumed ones.
            long startDone = done;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part, done > 0)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // Checked before writing, so the chunk just read is dropped and the file holds
                    // only the chunks written before the pause.
                    if (paused) {
                        finish(null, true);
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    // Progress is reported at most once every 200 ms.
                    if (now - lastNotice >= 200) {
                        lastNotice = now;
                        final long sofar = done;
                        // Bytes per millisecond, which is about KB per second; max(1, ...) avoids
                        // dividing by zero. Example: 300000 new bytes in 150 ms gives 2000.
                        final int speed = (int) ((done - startDone) / Math.max(1, now - startTime));
                        each(new Event() { public void send(DownloadCallback c, boolean p) { c.onProgress(sofar, total, speed); } });
                    }
                }
            } finally {
                conn.disconnect();
            }
            final long size = done;
            // The final progress reports size as its own total, so callers see completion even
            // when total was -1.
            each(new Event() { public void send(DownloadCallback c, boolean p) { c.onProgress(size, size, 0); } });
            // The old file is removed first so that the rename does not meet an existing target.
            if (target.exists()) {
                target.delete();
            }
            // If the rename fails, the .tmp file remains and run() reports IO_ERROR.
            if (!part.renameTo(target)) {
                throw new IOException("can't move " + part + " to " + target);
            }
            finish(null, false);
        }

        /** Ends the job: paused, failed (error) or completed. */
        private void finish(final DownloadError error, final boolean pausedNow) {
            // The key is freed before callbacks run, so a start made from inside onCompleted,
            // onFailed or onPaused creates a new Job rather than joining this one.
            synchronized (running) {
                running.remove(key);
            }
            each(new Event() {
                public void send(DownloadCallback c, boolean p) {
                    // A pause takes precedence over an error; with neither, the download has
                    // completed.
                    if (pausedNow) {
                        c.onPaused();
                    } else if (error != null) {
                        c.onFailed(error, p);
                    } else {
                        c.onCompleted(p);
                    }
                }
            });
        }

        /**
         * Delivery order is first (flag false), then joined callbacks, then key observers (both
         * flag true). All run synchronously on the job's thread.
         */
        private void each(Event event) {
            event.send(first, false);
            for (DownloadCallback callback : pending) {
                event.send(callback, true);
            }
            List<DownloadCallback> list = observers.get(key);
            if (list != null) {
                for (DownloadCallback callback : list) {
                    event.send(callback, true);
                }
            }
        }
    }

    /**
     * One event, sent to each recipient with its callbackByPendingTask flag, so that each() can
     * fan out any step.
     */
    private interface Event {
        void send(DownloadCallback callback, boolean callbackByPendingTask);
    }
}
