/*
 * Fans each APK task change out to every listener kept by the single shared instance; the list is
 * copy-on-write, so notifying needs no lock and a listener may remove itself while being called.
 */
package com.tencent.klevin.download.apkdownloader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each APK task change to the listeners. */
public class ApkDownloadCenter {
    private static final ApkDownloadCenter INSTANCE = new ApkDownloadCenter();
    private final List<ApkDownloadListener> listeners = new CopyOnWriteArrayList<>();

    public static ApkDownloadCenter getInstance() {
        return INSTANCE;
    }

    public void addListener(ApkDownloadListener listener) {
        // Null and an already-added listener are ignored, so each listener hears a change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ApkDownloadListener listener) {
        listeners.remove(listener);
    }

    public void notifyTaskChanged(ApkTask task) {
        for (ApkDownloadListener listener : listeners) {
            listener.onTaskChanged(task);
        }
    }
}
