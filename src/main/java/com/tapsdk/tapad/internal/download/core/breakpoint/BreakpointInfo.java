package com.tapsdk.tapad.internal.download.core.breakpoint;

/**
 * Sizes of a task's download. Tasks are fetched in one block from the start.
 */
public class BreakpointInfo {
    private final BlockInfo block;

    public BreakpointInfo(long totalLength) {
        block = new BlockInfo(totalLength);
    }

    public BlockInfo getBlock(int blockIndex) {
        return block;
    }

    public long getTotalLength() {
        return block.getContentLength();
    }

    public long getTotalOffset() {
        return block.getCurrentOffset();
    }
}
