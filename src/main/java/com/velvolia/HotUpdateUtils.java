/*
 * Fetches a zip of game pages over HTTP into the cache directory on a background thread. On the UI
 * thread it then hands that file, or the bundled asset zip, to UnzipTask with the game directory
 * as the target. Download progress reaches the page as percentages through JSB, sent only when the
 * whole percent rises. Unzip progress and the final success flag come from the task's listener.
 * MainActivity.loadGameWeb checks the game directory for an index.html.
 */
package com.velvolia;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 热更新：下载游戏页面的 zip 包并解压到本地游戏目录，进度通过 JsbFunc 通知页面。
 * 下载或解压失败时，对应的进度以 -1 通知页面。
 */
public class HotUpdateUtils {
    /**
     * assets 中随包的页面 zip
     */
    public static final String LOCAL_ZIP = "web.zip";

    public static File getGameDir(Context context) {
        return new File(context.getFilesDir(), "web");
    }

    public static void hotUpdate(final String url) {
        final Activity activity = MainActivity.getActivity();
        new Thread(new Runnable() {
            public void run() {
                // The same cache file is reused, and FileOutputStream truncates it, so each update
                // overwrites the last.
                final File zip = new File(activity.getCacheDir(), "hotupdate.zip");
                final boolean ok = download(activity, url, zip);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (ok) {
                            // "0" marks an absolute path to the downloaded file; unzipLocalFile
                            // passes "1" with the asset name instead.
                            unzip(activity, zip.getAbsolutePath(), "0");
                        } else {
                            JSB.evaluateJavascript(JsbFunc.DownloadProgress, -1);
                        }
                    }
                });
            }
        }).start();
    }

    public static void unzipLocalFile() {
        final Activity activity = MainActivity.getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                unzip(activity, LOCAL_ZIP, "1");
            }
        });
    }

    private static boolean download(Activity activity, String url, File zip) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 ends the download with false after logging it.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.error("hot update: HTTP " + connection.getResponseCode());
                return false;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // For example, a total of 200,000 bytes with 50,000 done gives 25. With no
                    // Content-Length the value stays 0.
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posting only when the percentage rises sends at most one update per whole
                    // percent, not one per read.
                    if (progress > lastProgress) {
                        lastProgress = progress;
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                JSB.evaluateJavascript(JsbFunc.DownloadProgress, progress);
                            }
                        });
                    }
                }
            }
            // Without a known length, any stream read to its end counts as success; otherwise
            // every announced byte must have arrived.
            return total <= 0 || done == total;
        } catch (Exception e) {
            LogUtil.error("hot update: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void unzip(Activity activity, String zipPath, String isLocal) {
        File dir = getGameDir(activity);
        dir.mkdirs();
        UnzipTask task = new UnzipTask(activity);
        task.setProgressListener(new UnzipTask.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                JSB.evaluateJavascript(JsbFunc.UnzipProgress, progress);
            }

            @Override
            public void onCompleted(boolean success) {
                if (success) {
                    JSB.evaluateJavascript(JsbFunc.HotUpdateSuccess, 1);
                } else {
                    // A failed unzip is reported as unzip progress -1, the same channel used for
                    // percentages.
                    JSB.evaluateJavascript(JsbFunc.UnzipProgress, -1);
                }
            }
        });
        task.execute(zipPath, dir.getAbsolutePath(), isLocal);
    }
}
