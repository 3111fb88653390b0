/*
 * Kinds of download the engine handles: an APK or a plain file.
 */
package com.tencent.klevin.download.core;

public enum DownloadType {
    APK, FILE
}
