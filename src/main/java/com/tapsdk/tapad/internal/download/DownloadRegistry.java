package com.tapsdk.tapad.internal.download;

import com.tapsdk.tapad.internal.ApkDownloader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the latest started ApkDownloader per task tag, so a download keeps its downloader while the
 * screen that started it is gone.
 */
public class DownloadRegistry {
    private static final DownloadRegistry INSTANCE = new DownloadRegistry();

    private final Map<Object, ApkDownloader> downloaders = new LinkedHashMap<>();

    public static DownloadRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(ApkDownloader downloader) {
        downloaders.put(downloader.getTaskId(), downloader);
    }
}
