/*
 * The states an APK task can report to its listeners.
 */
package com.tencent.klevin.download.apkdownloader;

public enum ApkTaskState {
    NONE, CREATE, WAITING, START, PROGRESS, PAUSE, COMPLETE, INSTALL, INSTALLED, FAILED, DELETE, RESTART
}
