/*
 * Immutable settings for DownloadManager, made through Builder and read from its package-private
 * fields: a null executor means one new thread per download, autoResume is read when init runs
 * again, and logListener receives download failure warnings.
 */
package com.tencent.klevin.download.core;

import com.tencent.klevin.download.core.executor.DownloadExecutor;
import com.tencent.klevin.download.core.log.LogListener;

public class DownloadConfig {
    final DownloadExecutor executor;
    final boolean autoResume;
    final LogListener logListener;

    /**
     * Values are copied once, so changing the builder afterwards does not alter a built config.
     */
    private DownloadConfig(Builder b) {
        executor = b.executor;
        autoResume = b.autoResume;
        logListener = b.logListener;
    }

    public static class Builder {
        /**
         * Unset builder fields stay null or false.
         */
        private DownloadExecutor executor;
        private boolean autoResume;
        private LogListener logListener;

        public Builder executor(DownloadExecutor executor) {
            this.executor = executor;
            return this;
        }

        /** Whether init starts again the tasks that were left paused. */
        public Builder autoResume(boolean autoResume) {
            this.autoResume = autoResume;
            return this;
        }

        public Builder logListener(LogListener logListener) {
            this.logListener = logListener;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
