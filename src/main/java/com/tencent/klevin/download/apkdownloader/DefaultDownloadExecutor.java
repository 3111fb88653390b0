/*
 * Runs APK download jobs on one fixed pool of three threads; a fourth job waits in the pool's
 * queue until a thread frees up.
 */
package com.tencent.klevin.download.apkdownloader;

import com.tencent.klevin.download.core.executor.DownloadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Up to three APK downloads at a time. */
public class DefaultDownloadExecutor implements DownloadExecutor {
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
