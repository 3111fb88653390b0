/*
 * States a download task can be in, from creation and waiting through completion, failure or
 * deletion.
 */
package com.tencent.klevin.download.core;

public enum TaskStatus {
    NONE, CREATE, WAITING, START, PROGRESS, PAUSE, COMPLETE, FAILED, DELETE, RESTART
}
