package com.tapsdk.tapad.internal.download;

import com.tapsdk.tapad.internal.download.core.breakpoint.BreakpointInfo;
import com.tapsdk.tapad.internal.download.core.cause.EndCause;

import java.util.List;
import java.util.Map;

/**
 * Raw callbacks of a download task, delivered on the main thread in this order: taskStart,
 * connectStart, connectEnd, infoReady, fetchProgress (repeated), fetchEnd, taskEnd. A task that ends
 * early only gets taskStart (when it ran) and taskEnd.
 */
public interface DownloadListener {
    void taskStart(DownloadTask task);

    void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaders);

    void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders);

    void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint);

    void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes);

    void fetchEnd(DownloadTask task, int blockIndex, long contentLength);

    void taskEnd(DownloadTask task, EndCause cause, Exception realCause);
}
