package com.tapsdk.tapad.internal.download.core.cause;

/**
 * Why a download task ended.
 */
public enum EndCause {
    COMPLETED,
    ERROR,
    CANCELED,
    FILE_BUSY,
    SAME_TASK_BUSY
}
