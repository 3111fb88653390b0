/*
 * Immutable description of one APK download, made through Builder and read field by field by
 * DownloadManager.start when it creates a task.
 */
package com.tencent.klevin.download.core;

/** What an APK task downloads and how it is shown. */
public class DownloadRequest {
    final String url;
    final String appName;
    final String packageName;
    /**
     * Expected size, used as the task's totalSize until the download reports a real one.
     */
    final long fileSize;
    /**
     * Optional; when empty, DownloadManager uses the URL as the task id.
     */
    final String taskId;
    final String iconUrl;
    final boolean showNotification;
    final DownloadType type;

    /**
     * Fields are copied once, so changing the builder afterwards does not alter a built request.
     */
    private DownloadRequest(Builder b) {
        url = b.url;
        appName = b.appName;
        packageName = b.packageName;
        fileSize = b.fileSize;
        taskId = b.taskId;
        iconUrl = b.iconUrl;
        showNotification = b.showNotification;
        type = b.type;
    }

    public static class Builder {
        /**
         * The URL is the only required value and cannot change after the builder is made.
         */
        private final String url;
        private String appName;
        private String packageName;
        private long fileSize;
        private String taskId;
        private String iconUrl;
        private boolean showNotification;
        /**
         * FILE unless type is called.
         */
        private DownloadType type = DownloadType.FILE;

        public Builder(String url) {
            this.url = url;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder iconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder type(DownloadType type) {
            this.type = type;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
