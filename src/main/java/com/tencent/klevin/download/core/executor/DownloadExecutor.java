package com.tencent.klevin.download.core.executor;

/** Runs the APK downloads. */
public interface DownloadExecutor {
    void execute(Runnable runnable);
}
