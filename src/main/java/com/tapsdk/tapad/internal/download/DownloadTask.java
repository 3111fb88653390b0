/*
 * Describes one download and hands itself to the engine's dispatcher to run, queue or cancel. The
 * id is handed out from a process-wide table keyed by URL plus absolute file path, so the
 * dispatcher and DownloadListenerManager treat all tasks with the same pair as one download. The
 * info and tag fields are written and read across threads.
 */
package com.tapsdk.tapad.internal.download;

import com.tapsdk.tapad.internal.download.core.breakpoint.BreakpointInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One file to fetch from a URL into parentPath/filename. Tasks with the same URL and file share one
 * id, so a second task for them is the "same task".
 */
public class DownloadTask {
    /**
     * Shared by every task in the process and locked in the constructor; entries are only added.
     */
    private static final Map<String, Integer> IDS = new HashMap<>();

    private final int id;
    private final String url;
    private final File file;
    private final Map<String, List<String>> headers;
    private final int callbackInterval;
    private final boolean passIfAlreadyCompleted;
    /**
     * Set by the engine on a worker thread and read from main-thread callbacks, hence volatile.
     */
    private volatile BreakpointInfo info;
    private volatile Object tag;

    private DownloadTask(Builder builder) {
        url = builder.url;
        file = new File(builder.parentPath, builder.filename);
        headers = builder.headers;
        callbackInterval = builder.callbackInterval;
        passIfAlreadyCompleted = builder.passIfAlreadyCompleted;
        // The newline separates URL and path in the key.
        String key = url + "\n" + file.getAbsolutePath();
        synchronized (IDS) {
            Integer known = IDS.get(key);
            if (known == null) {
                // Ids count up from 1 in order of first use: a first pair gets 1, a second
                // distinct pair gets 2, and a later task for the first pair gets 1 again.
                known = IDS.size() + 1;
                IDS.put(key, known);
            }
            id = known;
        }
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return file.getName();
    }

    /**
     * May be null if the builder was given null; the engine checks for that before adding headers.
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * Minimum milliseconds between fetchProgress callbacks; 3000 unless changed.
     */
    public int getCallbackInterval() {
        return callbackInterval;
    }

    public boolean isPassIfAlreadyCompleted() {
        return passIfAlreadyCompleted;
    }

    public BreakpointInfo getInfo() {
        return info;
    }

    void setInfo(BreakpointInfo info) {
        this.info = info;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void enqueue(DownloadListener listener) {
        DownloadEngine.getInstance().getDispatcher().enqueue(this, listener);
    }

    public void execute(DownloadListener listener) {
        DownloadEngine.getInstance().getDispatcher().execute(this, listener);
    }

    /**
     * Cancels by id, so it stops whichever call holds this id, even one started from another
     * DownloadTask object with the same URL and file.
     */
    public void cancel() {
        DownloadEngine.getInstance().getDispatcher().cancel(id);
    }

    public static class Builder {
        private final String url;
        private final String parentPath;
        private final String filename;
        /**
         * Defaults to an empty map; setHeaders replaces it as given.
         */
        private Map<String, List<String>> headers = new HashMap<>();
        private int callbackInterval = 3000;
        private boolean passIfAlreadyCompleted;

        public Builder(String url, String parentPath, String filename) {
            this.url = url;
            this.parentPath = parentPath;
            this.filename = filename;
        }

        public Builder setHeaders(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setCallbackInterval(int millis) {
            this.callbackInterval = millis;
            return this;
        }

        /**
         * With true, a file already fetched completely by an earlier task ends the task at once as
         * COMPLETED instead of fetching it again.
         */
        public Builder setPassIfAlreadyCompleted(boolean pass) {
            this.passIfAlreadyCompleted = pass;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
