/*
 * Holds two setup flags for the APK downloader, useDefaultExecutor and autoResume, fixed at
 * construction and read through getters; instances are passed to ApkDownloader.initialize.
 */
package com.tencent.klevin.download.apkdownloader;

public class ApkDownloadOptions {
    private final boolean useDefaultExecutor;
    private final boolean autoResume;

    public ApkDownloadOptions(boolean useDefaultExecutor, boolean autoResume) {
        this.useDefaultExecutor = useDefaultExecutor;
        this.autoResume = autoResume;
    }

    public boolean useDefaultExecutor() {
        return useDefaultExecutor;
    }

    public boolean isAutoResume() {
        return autoResume;
    }
}
