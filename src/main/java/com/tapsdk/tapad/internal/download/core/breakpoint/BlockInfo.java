package com.tapsdk.tapad.internal.download.core.breakpoint;

/**
 * One block of a download: its length (-1 when the server gives none) and the bytes fetched so far.
 */
public class BlockInfo {
    private final long contentLength;
    private volatile long currentOffset;

    public BlockInfo(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void increaseCurrentOffset(long increase) {
        currentOffset += increase;
    }
}
