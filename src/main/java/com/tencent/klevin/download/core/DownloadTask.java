/*
 * Mutable record of one APK download, created and updated by DownloadManager and passed to its
 * listeners; fileExists checks for the file named by fileDir and fileName.
 */
package com.tencent.klevin.download.core;

import com.tencent.klevin.component.download.DownloadError;

import java.io.File;

/** One APK download and its state. */
public class DownloadTask {
    public String taskId;
    public String url;
    public DownloadType type;
    /**
     * Volatile because download threads write it while other threads read it; every new task
     * starts at NONE.
     */
    public volatile TaskStatus status = TaskStatus.NONE;
    public DownloadError error;
    public int notificationId;
    public String fileDir;
    public String fileName;
    public String appName;
    public String packageName;
    public String iconUrl;
    public long downloadedSize;
    public long totalSize;
    public int progress;
    public int speed;
    public long createTime;

    public boolean fileExists() {
        return new File(fileDir, fileName).exists();
    }
}
