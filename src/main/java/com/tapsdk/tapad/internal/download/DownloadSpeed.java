/*
 * Turns byte counts reported by progress callbacks into a rate: downloading adds bytes, flush
 * computes bytes per second since the previous flush, and getSpeedText formats that rate.
 */
package com.tapsdk.tapad.internal.download;

import java.util.Locale;

/**
 * Download speed measured between two flushes; each progress callback flushes once.
 */
public class DownloadSpeed {
    private long totalBytes;
    private long lastBytes;
    private long lastNanos;
    private long bytesPerSecond;

    /**
     * Before the first flush, the first call sets the baseline after adding its own bytes, so that
     * chunk is not counted in the first rate.
     */
    public synchronized void downloading(long increaseBytes) {
        if (lastNanos == 0) {
            lastNanos = System.nanoTime();
            lastBytes = totalBytes + increaseBytes;
        }
        totalBytes += increaseBytes;
    }

    public synchronized void flush() {
        long now = System.nanoTime();
        if (lastNanos != 0 && now > lastNanos) {
            // Bytes since the last flush scaled to one second; e.g. 524288 bytes over 500000000 ns
            // give 1048576 B/s. If the clock has not moved, the old rate is kept.
            bytesPerSecond = (totalBytes - lastBytes) * 1000000000L / (now - lastNanos);
        }
        lastNanos = now;
        lastBytes = totalBytes;
    }

    public synchronized long getBytesPerSecond() {
        return bytesPerSecond;
    }

    /**
     * Divides by 1024 until the value is under 1024 or the unit is GB/s: 1048576 gives 1024.0 KB,
     * then 1.0, so "1.0 MB/s". Anything under 1024 shows as whole B/s.
     */
    public String getSpeedText() {
        long bytes = getBytesPerSecond();
        if (bytes < 1024) {
            return bytes + " B/s";
        }
        String[] units = {"KB/s", "MB/s", "GB/s"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
