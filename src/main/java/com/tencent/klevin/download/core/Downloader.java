package com.tencent.klevin.download.core;

import java.util.List;

/** The APK task engine. */
public interface Downloader {
    /** 0 when a download was started, 1 when the task is already running. */
    int start(DownloadRequest request);

    DownloadTask getTask(String taskId);

    List<DownloadTask> getAllTasks();

    void deleteTask(String taskId);

    void pauseTask(String taskId);

    void addListener(DownloadListener listener);
}
