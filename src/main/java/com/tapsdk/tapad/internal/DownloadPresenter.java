package com.tapsdk.tapad.internal;

import android.content.Context;

import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;

/**
 * Drives the download button of an app ad: downloads the APK with ApkDownloader (progress also in a
 * notification), then installs it; the button reads getState and getProgress and is refreshed
 * through the DownloadListener. Actions arrive through dispatch.
 */
public class DownloadPresenter {

    public enum DownloadState {
        DEFAULT,
        STARTED,
        COMPLETE,
        ERROR
    }

    /**
     * Called on the main thread. onDownloadCanceled follows a CancelDownloadAction, onDownloadPaused
     * a download the downloader stopped itself (no data for several seconds); both return to DEFAULT.
     */
    public interface DownloadListener {
        void onDownloadStart();

        void onDownloadProgress(int progress);

        void onDownloadPaused();

        void onDownloadCanceled();

        void onDownloadComplete();

        void onDownloadError();
    }

    /**
     * The first download tap (or the floating layer starting it early).
     */
    public static class InitialDownloadAction {
        final AdInfo adInfo;

        public InitialDownloadAction(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    /**
     * A download again after an earlier one finished but its file is gone.
     */
    public static class DownloadAction {
        final AdInfo adInfo;

        public DownloadAction(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    public static class InstallAction {
        final AdInfo adInfo;

        public InstallAction(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    public static class CancelDownloadAction {
    }

    private static final int ERROR_CANCELED = 4;

    private final Context context;
    private final DownloadListener listener;
    private volatile DownloadState state = DownloadState.DEFAULT;
    private volatile int progress = 0;
    private ApkDownloader apkDownloader;
    private boolean cancelRequested;

    public DownloadPresenter(Context context, DownloadListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public DownloadState getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Takes one of the four actions, or a StopEvent, which stops the callbacks to this presenter
     * (the download itself goes on, shown in the notification).
     */
    public void dispatch(Object action) {
        if (action instanceof InitialDownloadAction) {
            startDownload(((InitialDownloadAction) action).adInfo);
        } else if (action instanceof DownloadAction) {
            startDownload(((DownloadAction) action).adInfo);
        } else if (action instanceof InstallAction) {
            install(((InstallAction) action).adInfo);
        } else if (action instanceof CancelDownloadAction) {
            if (apkDownloader != null && state == DownloadState.STARTED) {
                cancelRequested = true;
                apkDownloader.cancel();
            }
        } else if (action instanceof StopEvent) {
            if (apkDownloader != null) {
                apkDownloader.clearListener();
            }
        }
    }

    private void startDownload(AdInfo adInfo) {
        if (state == DownloadState.STARTED) {
            return;
        }
        state = DownloadState.STARTED;
        progress = 0;
        cancelRequested = false;
        apkDownloader = new ApkDownloader(context, adInfo, true);
        apkDownloader.setListener(new ApkDownloader.ApkDownloadListener() {
            @Override
            public void onComplete(File file) {
                state = DownloadState.COMPLETE;
                progress = 100;
                listener.onDownloadComplete();
            }

            @Override
            public void onProgress(int percent) {
                if (state != DownloadState.STARTED) {
                    return;
                }
                progress = percent;
                listener.onDownloadProgress(percent);
            }

            @Override
            public void onError(int errorCode, Exception e) {
                TapADLogger.d("DownloadPresenter download error " + errorCode + " " + (e == null ? "" : e.getMessage()));
                if (errorCode == ERROR_CANCELED) {
                    state = DownloadState.DEFAULT;
                    progress = 0;
                    if (cancelRequested) {
                        listener.onDownloadCanceled();
                    } else {
                        listener.onDownloadPaused();
                    }
                } else {
                    state = DownloadState.ERROR;
                    listener.onDownloadError();
                }
            }
        });
        listener.onDownloadStart();
        apkDownloader.startDownload();
    }

    private void install(AdInfo adInfo) {
        File apk = ApkDownloader.getApkFile(context, adInfo);
        if (!PackageUtils.installApk(context, apk)) {
            TapADLogger.d("DownloadPresenter no apk to install " + apk);
        }
    }
}
