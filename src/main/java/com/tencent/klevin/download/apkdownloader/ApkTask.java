/*
 * A mutable view of one APK task with public fields, filled through Builder and handed to
 * ApkDownloadListener; getFilePath joins the directory and file name into an absolute path.
 */
package com.tencent.klevin.download.apkdownloader;

import java.io.File;

/** A snapshot of one APK task, as listeners see it. */
public class ApkTask {
    public String url;
    public String taskId;
    /**
     * Null until a builder sets it.
     */
    public ApkTaskState state;
    public String packageName;
    public String fileDir;
    public String fileName;
    public int notificationId;
    public long downloadedSize;
    public long totalSize;
    public int progress;
    public int speed;
    public long createTime;
    public int errorCode;
    public String errorMessage;

    public String getFilePath() {
        // A null fileDir makes File use fileName alone, so the path then resolves against the
        // working directory; a null fileName throws NullPointerException.
        return new File(fileDir, fileName).getAbsolutePath();
    }

    /**
     * Sets fields on one ApkTask in place, so every field left unset keeps its default of null or
     * 0.
     */
    public static class Builder {
        private final ApkTask task = new ApkTask();

        public Builder notificationId(int notificationId) {
            task.notificationId = notificationId;
            return this;
        }

        public Builder url(String url) {
            task.url = url;
            return this;
        }

        public Builder taskId(String taskId) {
            task.taskId = taskId;
            return this;
        }

        public Builder fileName(String fileName) {
            task.fileName = fileName;
            return this;
        }

        public Builder fileDir(String fileDir) {
            task.fileDir = fileDir;
            return this;
        }

        public Builder downloadedSize(long downloadedSize) {
            task.downloadedSize = downloadedSize;
            return this;
        }

        public Builder progress(int progress) {
            task.progress = progress;
            return this;
        }

        public Builder totalSize(long totalSize) {
            task.totalSize = totalSize;
            return this;
        }

        public Builder speed(int speed) {
            task.speed = speed;
            return this;
        }

        public Builder createTime(long createTime) {
            task.createTime = createTime;
            return this;
        }

        public Builder state(ApkTaskState state) {
            task.state = state;
            return this;
        }

        public Builder packageName(String packageName) {
            task.packageName = packageName;
            return this;
        }

        public Builder errorCode(int errorCode) {
            task.errorCode = errorCode;
            return this;
        }

        public Builder errorMessage(String errorMessage) {
            task.errorMessage = errorMessage;
            return this;
        }

        /**
         * Returns the builder's own instance, so one builder yields one task and must not be
         * reused for another.
         */
        public ApkTask build() {
            return task;
        }
    }
}
