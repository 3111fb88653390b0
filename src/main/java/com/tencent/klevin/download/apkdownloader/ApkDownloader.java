/*
 * Contract for the APK download service: initialize with a context and options, start downloads
 * from ApkDownloadInfo, look tasks up and install by task id, and hear changes through listeners.
 */
package com.tencent.klevin.download.apkdownloader;

import android.content.Context;

import java.util.List;

/** The APK download service. */
public interface ApkDownloader {
    void initialize(Context context, ApkDownloadOptions options);

    void addListener(ApkDownloadListener listener);

    void removeListener(ApkDownloadListener listener);

    void downloadApk(ApkDownloadInfo info);

    ApkTask getTask(String taskId);

    void install(Context context, String taskId);

    List<ApkTask> getAllTasks();
}
