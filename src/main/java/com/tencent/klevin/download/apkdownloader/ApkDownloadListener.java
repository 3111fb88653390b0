package com.tencent.klevin.download.apkdownloader;

/** Hears each change of any APK task. */
public interface ApkDownloadListener {
    void onTaskChanged(ApkTask task);
}
