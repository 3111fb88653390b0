/*
 * Downloads one task's URL on a new thread into a sibling ".temp" file, resuming with an HTTP
 * Range request when that file already holds bytes, and renames it to the final file when
 * complete. start marks the task running and launches the thread. pause and stop only set a
 * request flag, which the read loop checks between chunks. After onStartBefore and throttled
 * onProgress calls, the run ends in onFail, onPauseStop or onSuccess, each setting task.state
 * first.
 */
package com.anythink.china.common.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one task's file on its own thread into "name.temp", picking up where an earlier temp
 * file stopped (HTTP Range), and renames it to the final file when complete.
 */
public class Downloader implements Runnable {

    public interface DownloadCallback {
        void onStartBefore(DownloadTask task, long current, long total);

        void onSuccess(DownloadTask task, long size);

        void onProgress(DownloadTask task, long current, long total);

        void onFail(DownloadTask task, String msg);

        void onPauseStop(DownloadTask task, long current, long total, int state);
    }

    private final DownloadTask task;
    private final File file;
    private final DownloadCallback callback;
    /**
     * Written by other threads and read by the download thread, hence volatile. It stays IDLE
     * until pause or stop is called and is never reset, so each Downloader serves one run.
     */
    private volatile int request = DownloadTask.STATE_IDLE;

    public Downloader(DownloadTask task, File file, DownloadCallback callback) {
        this.task = task;
        this.file = file;
        this.callback = callback;
    }

    public void start() {
        // Set on the caller's thread before the worker starts, so the state is RUNNING as soon as
        // start returns.
        task.state = DownloadTask.STATE_RUNNING;
        new Thread(this, "anythink-download").start();
    }

    public void pause() {
        request = DownloadTask.STATE_PAUSE;
    }

    /** Stops and throws the partial file away. */
    public void stop() {
        request = DownloadTask.STATE_STOP;
    }

    @Override
    public void run() {
        File temp = new File(file.getPath() + ".temp");
        // Bytes already on disk from an earlier attempt; File.length gives 0 when there is no temp
        // file, and then no Range header is sent.
        long current = temp.length();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (current > 0) {
                connection.setRequestProperty("Range", "bytes=" + current + "-");
            }
            int code = connection.getResponseCode();
            // A 200 means the server ignored the range and is sending the whole file, so counting
            // restarts at 0 and the stream overwrites the temp file (append is false); a 206
            // appends to it.
            if (code == HttpURLConnection.HTTP_OK) {
                current = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                fail("http status " + code);
                return;
            }
            long length = connection.getContentLengthLong();
            // Resumed offset plus this response's length; for example, 4 MB on disk and a 6 MB
            // partial body give 10 MB. An unknown length gives -1.
            long total = length < 0 ? -1 : current + length;
            if (total > 0) {
                task.totalSize = total;
            }
            callback.onStartBefore(task, current, total);
            // A progress report about every 1 percent of the total (at least every byte for tiny
            // files), or every 64 KiB when the total is unknown; for example, 10,000,000 bytes
            // give a 100,000-byte step.
            long step = total > 0 ? Math.max(total / 100, 1) : 64 * 1024;
            long reported = current;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp, current > 0)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read, so the chunk just read is dropped once a request
                    // arrives; the temp file ends at the last written chunk, where a later Range
                    // resumes.
                    if (request != DownloadTask.STATE_IDLE) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    if (current - reported >= step) {
                        reported = current;
                        callback.onProgress(task, current, total);
                    }
                }
            }
            // The streams are already closed here, so a paused temp file is complete up to current
            // and a stopped one can be deleted.
            if (request != DownloadTask.STATE_IDLE) {
                task.state = request;
                if (request == DownloadTask.STATE_STOP) {
                    temp.delete();
                }
                callback.onPauseStop(task, current, total, request);
                return;
            }
            // A shortfall against a known total is a failure; fail leaves the temp file in place,
            // so a later attempt resumes from it.
            if (total > 0 && current != total) {
                fail("incomplete: " + current + " of " + total);
                return;
            }
            // An existing final file is deleted first because File.renameTo may not replace an
            // existing target.
            if ((file.exists() && !file.delete()) || !temp.renameTo(file)) {
                fail("cannot write " + file);
                return;
            }
            task.state = DownloadTask.STATE_DONE;
            callback.onSuccess(task, current);
        } catch (IOException e) {
            fail(String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(String msg) {
        task.state = DownloadTask.STATE_FAIL;
        callback.onFail(task, msg);
    }
}
