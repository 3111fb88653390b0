/*
 * Downloads the APK advertised by an ad, checks it and reports progress, completion or errors to
 * an ApkDownloadListener on the main thread. startDownload removes a stale cached APK for the same
 * package, picks the first unexpired URL, checks network and free storage, then builds a
 * DownloadTask and enqueues it through the DownloadDispatcher singleton. Engine callbacks arrive
 * in the SpeedDownloadListener built by initListener, which turns them into Messages for the
 * main-thread handler, restarts from the next URL after a network error or failed file check, and
 * cancels a task that stops reporting progress. The Timer thread and engine callbacks share the
 * atomic timeout counter and flag.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.download.DownloadEngine;
import com.tapsdk.tapad.internal.download.DownloadListener;
import com.tapsdk.tapad.internal.download.DownloadListenerManager;
import com.tapsdk.tapad.internal.download.DownloadRegistry;
import com.tapsdk.tapad.internal.download.DownloadSpeed;
import com.tapsdk.tapad.internal.download.DownloadTask;
import com.tapsdk.tapad.internal.download.StatusUtil;
import com.tapsdk.tapad.internal.download.core.breakpoint.BlockInfo;
import com.tapsdk.tapad.internal.download.core.breakpoint.BreakpointInfo;
import com.tapsdk.tapad.internal.download.core.cause.EndCause;
import com.tapsdk.tapad.internal.download.listener.speed.SpeedDownloadListener;
import com.tapsdk.tapad.internal.download.listener.speed.assist.extension.SpeedModel;
import com.tapsdk.tapad.internal.ui.views.DownloadNotification;
import com.tapsdk.tapad.internal.utils.DeviceUtils;
import com.tapsdk.tapad.internal.utils.FileDigestUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ApkUrlInfo;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;
import com.tapsdk.tapad.manager.UninstalledAdStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ApkDownloader {

    /**
     * Download modes for the int constructor; MODE_AUTO also forces the notification on and stops
     * a second request from attaching to an already running identical task.
     */
    public static final int MODE_MANUAL = 0;
    public static final int MODE_AUTO = 1;

    /**
     * Error code sent for the SAME_TASK_BUSY and FILE_BUSY end causes, which have no dedicated
     * constant.
     */
    private static final int NO_VALUE = -1;

    /**
     * Application context, so a downloader that outlives the calling Activity does not hold it.
     */
    private final Context appContext;
    private final AdInfo adInfo;

    //当前使用的下载链接下标
    private int urlIndex = 0;
    /**
     * Static, so it is resolved on first use and then shared by every downloader in the process;
     * getApkFile and the download target both build paths from it.
     */
    private static String cacheDir;

    /**
     * Replaced each time initDownloadTask runs, so after a retry it refers to the task for the
     * current URL.
     */
    private DownloadTask downloadTask;
    private ApkDownloadListener apkListener;
    private SpeedDownloadListener downloadListener;
    /**
     * Created lazily once per downloader and reused across retries; it is attached to the task as
     * a second download listener.
     */
    private DownloadNotification notificationView;

    /**
     * Watchdog that cancels the task when progress stops; it runs on its own Timer thread, which
     * is why the counter and flag next to it are atomic.
     */
    private Timer progressTimer;

    private boolean showNotification = false;
    //1为自动下载 0为用户点击下载
    private int mode = MODE_MANUAL;

    /**
     * 创建下载器时的时间（秒），用于计算相对的链接过期时间
     */
    private final long startTimeSeconds = System.currentTimeMillis() / 1000;
    /**
     * 超时计时器是否在运行
     */
    private final AtomicBoolean timerRunning = new AtomicBoolean(false);
    /**
     * Seconds since the last progress callback, counted up by the Timer task and reset to zero by
     * progress() and taskEnd().
     */
    private final AtomicInteger timeoutCounter = new AtomicInteger(0);
    /**
     * Single delivery point to apkListener on the main thread: what -1 is an error (arg1 code, obj
     * Exception), 0 is progress (arg1 percent) and 1 is completion (obj file path).
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress = msg.what;

            // Messages that arrive after clearListener are dropped rather than delivered.
            if (apkListener == null) {
                TapADLogger.d("APKDownload download " + progress + " apkDownloadListener is null");
                return;
            }

            switch (progress) {
                case -1:
                    //失败
                    int errorCode = msg.arg1;
                    Exception exception = (Exception) msg.obj;
                    apkListener.onError(errorCode, exception);
                    break;
                case 0:
                    apkListener.onProgress(msg.arg1);
                    break;
                case 1:
                    String filePath = (String) msg.obj;
                    apkListener.onComplete(new File(filePath));
                    break;
            }
        }
    };

    /**
     * Leaves mode at MODE_MANUAL and takes the notification choice directly from the caller.
     */
    public ApkDownloader(Context context, AdInfo adInfo, boolean showNotification) {
        this.adInfo = adInfo;
        this.showNotification = showNotification;
        this.appContext = context.getApplicationContext();
        initCacheDir(context);
        initListener();
    }

    /**
     * @param mode    MODE_MANUAL,//非自动下载 用户手动触发
     * *             MODE_AUTO, //自动下载
     */
    public ApkDownloader(Context context, AdInfo adInfo, int mode) {
        this.adInfo = adInfo;
        if (mode == MODE_AUTO) {
            showNotification = true;
        }
        this.mode = mode;
        this.appContext = context.getApplicationContext();
        initCacheDir(context);
        initListener();
    }

    /**
     * Emits true when free space covers the APK size; a negative apkSize counts as not enough.
     * When space is short it first deletes the cached files and measures again, so an old download
     * can be dropped to make room for this one.
     */
    private Observable<Boolean> checkStorageSpace(Context context) {

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                final long[] availSize = DeviceUtils.getAvailableStorage();
                if (adInfo.appInfo.apkSize < 0) {
                    emitter.onNext(false);
                    emitter.onComplete();
                } else {
                    //判断可用空间是否足够
                    if (availSize[0] >= adInfo.appInfo.apkSize) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    } else {
                        //清理一遍老文件
                        deleteApkFiles(context);
                        final long[] newAvailSize = DeviceUtils.getAvailableStorage();
                        emitter.onNext(newAvailSize[0] >= adInfo.appInfo.apkSize);
                    }
                }
            }
        });
    }

    /**
     * 根据广告和包名找到对应的文件
     */
    public static File getApkFile(Context context, AdInfo adInfo) {
        // Same directory and file name the download is written to, so callers can locate a
        // finished APK without a downloader instance.
        String filePath = getCacheDir(context) + File.separator + buildFileName(adInfo);
        return new File(filePath);
    }

    /**
     * Name layout is package_md5_appName; deleteOldCache relies on the MD5 sitting between the
     * first and second underscore.
     */
    private static String buildFileName(AdInfo adInfo) {
        return String.format("%s_%s_%s", adInfo.appInfo.packageName, adInfo.appInfo.apkMd5, adInfo.appInfo.appName);
    }

    /**
     * Skips null entries and entries with a null or empty url, keeping the order of the rest.
     */
    public static List<String> collectUrls(List<ApkUrlInfo> apkUrlList) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < apkUrlList.size(); i++) {
            ApkUrlInfo apkUrlInfo = apkUrlList.get(i);
            if (apkUrlInfo != null && apkUrlInfo.url != null && apkUrlInfo.url.length() > 0) {
                urls.add(apkUrlInfo.url);
            }
        }
        return urls;
    }

    /**
     * Runs only after EndCause.COMPLETED: the file check (size and MD5) runs on an IO thread and
     * the result is handled on the main thread.
     */
    private void onTaskCompleted(DownloadTask task, EndCause cause, Exception e) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Any Throwable from the check is turned into a failed check, so the failure path
                // runs instead of the stream erroring.
                try {
                    //该文件为null时会崩溃 所以这里处理一下
                    emitter.onNext(checkFileValid(task.getFile()));
                    emitter.onComplete();
                } catch (Throwable t) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean checkSuccess) throws Exception {
                        Message msg = handler.obtainMessage();
                        if (checkSuccess) {
                            msg.what = 1;
                            msg.obj = task.getFile() != null ? task.getFile().getAbsolutePath() : "";

                            // Success is also broadcast to ApkNotificationReceiver with the ad,
                            // result flag, reason and file path, separately from the listener
                            // message.
                            Intent broadcastIntent = new Intent(appContext, ApkNotificationReceiver.class);
                            broadcastIntent.putExtra("ad", adInfo);
                            broadcastIntent.putExtra("download_result", cause == EndCause.COMPLETED ? 1 : 0);
                            broadcastIntent.putExtra("reason", cause == EndCause.COMPLETED || e == null ? "" : e.getMessage());
                            if (task.getFile() != null) {
                                broadcastIntent.putExtra("filePath", task.getFile().getAbsolutePath());
                            }
                            appContext.sendBroadcast(broadcastIntent);

                            // Ads with render style 2 or 3 are also saved to UninstalledAdStorage
                            // together with the APK path.
                            if (adInfo.renderStyles.styleType == 3 || adInfo.renderStyles.styleType == 2) {
                                UninstalledAdInfo info = new UninstalledAdInfo(adInfo, task.getFile() != null ? task.getFile().getAbsolutePath() : "");
                                UninstalledAdStorage.save(info);
                            }
                        } else {
                            //文件校验失败，删除文件
                            deleteFile(task.getFile());
                            // A bad file leads to a fresh attempt from the next unexpired URL; if
                            // one starts, it reports its own outcome, so nothing is sent for this
                            // one.
                            boolean showRetry = requestNextUrl();
                            if (showRetry) {
                                return;
                            }

                            if (notificationView != null) {
                                notificationView.setErrorState(true);
                            }
                            msg.what = -1;
                            msg.arg1 = Constants.DownloadError.ERROR_CODE_INVALID_URL;
                            msg.obj = new RuntimeException("no valid url");
                        }
                        // Reached for success, or for a failed check when no URL is left, which is
                        // reported as ERROR_CODE_INVALID_URL.
                        sendResult(task, msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TapADLogger.e(throwable.toString());
                    }
                });
    }

    /**
     * Sends the result and then detaches both listeners from the finished task so they get no
     * further callbacks; a null message does nothing and the return value is always true.
     */
    private boolean sendResult(DownloadTask task, Message msg) {
        // 释放该task对应的监听
        if (msg != null) {
            handler.sendMessage(msg);
            DownloadDispatcher.getInstance().removeListener(task, downloadListener);
            DownloadDispatcher.getInstance().removeListener(task, notificationView);
        }
        return true;
    }

    /**
     * Size must be within 10 bytes of apkSize before the MD5 is compared; for apkSize 1000, a
     * 1005-byte file goes on to the MD5 check while a 1010-byte file fails. An empty expected MD5
     * accepts any file that passes the size check.
     */
    private boolean checkFileValid(File file) {
        if (file == null || !file.exists()) {
            TapADLogger.d("APKDownload checkFileValid file is null or not exists");
            return false;
        }
        if (adInfo.appInfo.apkSize < 0) {
            return false;
        }

        long diffSize = Math.abs(file.length() - adInfo.appInfo.apkSize);
        if (diffSize < 10) {
            String readMd5 = FileDigestUtils.getFileMd5(file);
            TapADLogger.d("APKDownload checkFileValid downloadFile md5 = " + readMd5 + " origin md5 = " + adInfo.appInfo.apkMd5);
            //如果adInfo中md5为空不验证md5
            return TextUtils.isEmpty(adInfo.appInfo.apkMd5)
                    || adInfo.appInfo.apkMd5.equalsIgnoreCase(readMd5);
        }
        TapADLogger.d("APKDownload checkFileValid file size not match");
        return false;
    }

    /**
     * Returns whether the caller has to enqueue the task. setPassIfAlreadyCompleted lets the
     * engine finish at once when the file already exists, and the tag is the file name so
     * getTaskId can return it.
     */
    private boolean initDownloadTask(String url) {
        downloadTask = new DownloadTask.Builder(url, cacheDir, buildFileName(adInfo))
                .setHeaders(buildHeaders())
                .setCallbackInterval(1000)
                .setPassIfAlreadyCompleted(true)
                .build();
        downloadTask.setTag(buildFileName(adInfo));
        // An identical task that is already pending or running makes this return false, so the
        // caller attaches its listener to that task instead of starting a second download of the
        // same file.
        if (StatusUtil.isSameTaskPendingOrRunning(downloadTask)) {
            TapADLogger.d("APKDownload init download task find same task");
            // 有任务在下载，任务状态为PENDING 或RUNNING 拿到当前要下载的任务
            DownloadTask currentTask = DownloadEngine.getInstance().getDispatcher().findSameTask(downloadTask);
            if (currentTask != null) {
                TapADLogger.d("APKDownload same task state = " + StatusUtil.getStatus(currentTask));
                //该任务处于PENDING 或RUNNING状态时不需要再启动，返回true表示需要启动任务
                return !(StatusUtil.getStatus(currentTask) == StatusUtil.Status.PENDING || StatusUtil.getStatus(currentTask) == StatusUtil.Status.RUNNING);
            }
        }
        return true;
    }

    /**
     * 删除缓存目录下所有的apk文件
     */
    private void deleteApkFiles(Context context) {
        String cacheDir = getCacheDir(context.getApplicationContext());
        try {
            File directory = new File(cacheDir);
            if (!directory.exists() || !directory.isDirectory()) {
                return;
            }
            File[] files = directory.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return !file.getName().endsWith(".temp");
                }
            });
            if (files != null) {
                //清理旧缓存
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            TapADLogger.d("ApkDownload delete file fail reason = " + e.getMessage());
        }
    }

    /**
     * 删除指定的文件
     */
    private void deleteFile(File file) {
        if (file == null) {
            return;
        }
        try {
            if (file.exists()) {
                //如果文件存在删除
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始下载前，删除相同包名但md5不同的apk缓存
     */
    private boolean deleteOldCache() {
        String packageName = adInfo.appInfo.packageName;
        String cacheDir = getCacheDir(appContext.getApplicationContext());
        try {
            File directory = new File(cacheDir);
            if (!directory.exists() || !directory.isDirectory()) {
                return true;
            }
            File[] files = directory.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return !file.getName().endsWith(".temp");
                }
            });

            if (files != null) {
                //查找同包名的apk文件
                File matched = null;
                for (File file : files) {
                    if (file.getName().startsWith(packageName)) {
                        matched = file;
                    }
                }

                if (matched != null) {
                    TapADLogger.d("APKDownload find same package apk file");
                    String fileName = matched.getName();
                    int start = fileName.indexOf('_') + 1;
                    int end = fileName.indexOf('_', start);
                    String md5 = fileName.substring(start, end);
                    //md5不同，删除掉防止被返回给安装流程
                    if (!md5.equals(adInfo.appInfo.apkMd5)) {
                        TapADLogger.d("APKDownload find same package apk file but md5 different so delete");
                        return matched.delete();
                    } else {
                        TapADLogger.d("APKDownload find same package apk file and md5 same");
                    }
                }
            }
        } catch (Exception e) {
            TapADLogger.d("APKDownload delete old cache file fail reason = " + e.getMessage());
        }
        return true;
    }

    /**
     * Prefers the app's external cache directory and falls back to its external files directory
     * when that is null.
     */
    private static String getCacheDir(Context context) {
        if (TextUtils.isEmpty(cacheDir)) {
            File directory = context.getApplicationContext().getExternalCacheDir();
            Context appContext = context.getApplicationContext();
            cacheDir = directory != null ? appContext.getExternalCacheDir().getAbsolutePath() : appContext.getExternalFilesDir(null).getAbsolutePath();
        }
        return cacheDir;
    }

    /**
     * User-Agent is the system http.agent with an SDK token appended, or the token alone when the
     * property is empty.
     */
    private Map<String, List<String>> buildHeaders() {
        Map<String, List<String>> headers = new HashMap<>();
        List<String> ua = new ArrayList<>();

        String httpAgent = System.getProperty("http.agent");
        ua.add(!TextUtils.isEmpty(httpAgent) ? httpAgent + " TapADNSdk/3.16.3.21" : "TapADNSdk/3.16.3.21");

        headers.put("User-Agent", ua);
        return headers;
    }

    private void showNotificationView(Context context) {
        if (notificationView == null) {
            notificationView = new DownloadNotification(context, adInfo);
            notificationView.initNotification();
        }
    }

    /**
     * Scans from urlIndex onward and stores the index of the URL it returns, so requestNextUrl,
     * which increments urlIndex first, moves past the current URL. Returns null when the list is
     * empty or every remaining entry is null or expired.
     */
    private String getValidUrl() {
        List<ApkUrlInfo> apkUrlList = adInfo.appInfo.apkUrls;
        if (apkUrlList == null || apkUrlList.size() < 1) {
            return null;
        }

        collectUrls(apkUrlList);

        String validUrl = null;

        for (int i = urlIndex; i < apkUrlList.size(); i++) {
            long expire = apkUrlList.get(i) == null ? 0 : apkUrlList.get(i).expire;
            // For a relative expire of 3600, the URL stays valid until an hour after this
            // downloader was created.
            if (expire < 946656000) {
                //小于2000-01-01 00:00:00，视为相对时间
                expire = expire + startTimeSeconds;
            }

            if (apkUrlList.get(i) != null && expire > System.currentTimeMillis() / 1000) {
                validUrl = apkUrlList.get(i).url;
                urlIndex = i;
                break;
            }
        }
        return validUrl;
    }

    private void initCacheDir(Context context) {
        getCacheDir(context);
    }

    /**
     * Built once per downloader; the same listener instance is attached to every task this
     * downloader starts, including retries.
     */
    private void initListener() {
        if (downloadListener == null) {
            downloadListener = new SpeedDownloadListener() {
                @Override
                public void taskStart(DownloadTask task) {
                    TapADLogger.d("APKDownload task taskStart end name= " + task.getFilename());
                }

                @Override
                public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders) {

                }

                @Override
                public void progressBlock(DownloadTask task, int blockIndex, long contentLength, DownloadSpeed info) {

                }

                @Override
                public void blockEnd(DownloadTask task, int blockIndex, BlockInfo cache, DownloadSpeed info) {

                }

                @Override
                public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaders) {

                }

                @Override
                public void progress(DownloadTask task, long currentOffset, DownloadSpeed info) {
                    // Without a known total length no percentage can be computed, and returning
                    // early also avoids dividing by zero.
                    long fileTotalLength = 0;
                    if (task.getInfo() != null) {
                        fileTotalLength = task.getInfo().getTotalLength();
                        TapADLogger.d("APKDownload PROGRESS fileTotalLength = " + fileTotalLength + " currentOffset = " + currentOffset);
                    }
                    if (fileTotalLength == 0) {
                        return;
                    }
                    //收到进度回调后重置超时计数
                    timeoutCounter.set(0);
                    // Integer percent, computed in long before the cast: 512 of 2048 bytes gives
                    // 25.
                    int progress = (int) (currentOffset * 100 / fileTotalLength);
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.arg1 = progress;
                    handler.sendMessage(msg);
                    // The first progress callback starts the watchdog; later calls only reset the
                    // counter because the running flag is already set.
                    startProgressTimer();
                    TapADLogger.d("APKDownload download progress " + progress + "%  task name = " + task.getFilename() + " listener = " + downloadListener.hashCode());
                }

                @Override
                public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, SpeedModel model) {

                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, DownloadSpeed info) {
                    TapADLogger.d("APKDownload task end name= " + task.getFilename() + " state = " + cause + " realCause = " + (realCause == null ? "" : realCause.getMessage()));
                    // Stops the watchdog before the result is mapped, so it cannot cancel a task
                    // that has already ended.
                    timerRunning.set(false);
                    //任务结束了，重置计数器
                    timeoutCounter.set(0);
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }

                    Message msg = handler.obtainMessage();
                    if (cause == EndCause.SAME_TASK_BUSY) {
                        msg.what = -1;
                        msg.arg1 = NO_VALUE;
                        msg.obj = realCause;
                    } else if (cause == EndCause.ERROR) {
                        // Only a network error with no connection is reported at once; with a
                        // connection the next URL is tried first.
                        if (!DeviceUtils.isNetworkConnected(appContext)) {
                            TapADLogger.d("APKDownload download fail error :  network error");
                            msg.what = -1;
                            msg.arg1 = Constants.DownloadError.ERROR_CODE_NETWORK_DISCONNECTED;
                            msg.obj = new RuntimeException("network is disconnected");
                        } else {
                            //有网络时先尝试下一个可用链接，没有可用链接则走错误流程
                            boolean showRetry = requestNextUrl();
                            if (showRetry) {
                                return;
                            }

                            msg.what = -1;
                            msg.arg1 = Constants.DownloadError.ERROR_CODE_OTHER;
                            msg.obj = realCause;
                        }
                    } else if (cause == EndCause.FILE_BUSY) {
                        msg.what = -1;
                        msg.arg1 = NO_VALUE;
                        msg.obj = realCause;
                    } else if (cause == EndCause.COMPLETED) {
                        // Completion is not reported here; onTaskCompleted first checks the file
                        // asynchronously and sends the message itself.
                        onTaskCompleted(task, cause, realCause);
                        return;
                    } else if (cause == EndCause.CANCELED) {
                        msg.what = -1;
                        msg.arg1 = Constants.DownloadError.ERROR_CODE_CANCEL;
                        msg.obj = realCause;
                    } else {
                        msg.what = -1;
                        msg.arg1 = Constants.DownloadError.ERROR_CODE_OTHER;
                        msg.obj = realCause;
                    }
                    // Every path that gets here sends an error message; the retry and completion
                    // branches returned earlier.
                    handler.sendMessage(msg);
                    // 释放该task对应的监听
                    DownloadDispatcher.getInstance().removeListener(task, downloadListener);
                    DownloadDispatcher.getInstance().removeListener(task, notificationView);
                }
            };
        }
    }

    /**
     * Once per second while the task is still pending or running, the counter is increased; a tick
     * that finds it above 5 cancels the task. Counting from 0, the counter reaches 6 on the sixth
     * tick and the seventh cancels, so about seven seconds without progress. When the task has
     * stopped, the Timer shuts itself down and resets the state.
     */
    private void startProgressTimer() {
        if (!timerRunning.get()) {
            timerRunning.set(true);
            progressTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (DownloadDispatcher.getInstance().isRunning(downloadTask, downloadListener)) {
                        if (timeoutCounter.get() > 5) {
                            TapADLogger.d("APKDownload DownloadTask timeout so cancel ----");
                            //超过5秒没有进度回调，取消任务
                            DownloadEngine.getInstance().getDispatcher().cancel(downloadTask.getId());
                            timerRunning.set(false);
                            timeoutCounter.set(0);
                            progressTimer.cancel();
                        } else {
                            //开始计数
                            timeoutCounter.set(timeoutCounter.get() + 1);
                        }
                    } else {
                        progressTimer.cancel();
                        timerRunning.set(false);
                        timeoutCounter.set(0);
                    }
                }
            };
            progressTimer.schedule(task, 1000, 1000);
        }
    }

    /**
     * Restarts the whole startDownload sequence (stale cache removal, URL choice, network and
     * storage checks) on the next unexpired URL; returns false when none is left.
     */
    private boolean requestNextUrl() {
        //尝试下一个备用链接
        urlIndex++;
        String newUrl = getValidUrl();
        if (!TextUtils.isEmpty(newUrl)) {
            TapADLogger.d("APKDownload start download from requestNextUrl");
            startDownload();
            return true;
        }
        return false;
    }

    /**
     * Cancels only the task built for the current URL; the engine then reports CANCELED to
     * taskEnd, which maps it to ERROR_CODE_CANCEL.
     */
    public void cancel() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    public void setListener(ApkDownloadListener listener) {
        TapADLogger.d("ApkDownload set listener");
        this.apkListener = listener;
    }

    /**
     * Meaningful only after startDownload has built a task; the value is the file name from
     * buildFileName.
     */
    public Object getTaskId() {
        return downloadTask.getTag();
    }

    /**
     * Later results are still produced but the handler drops them.
     */
    public void clearListener() {
        apkListener = null;
    }

    /**
     * Invalid URL and missing network are reported synchronously on the calling thread; the
     * storage check and task start happen asynchronously, with the result handled on the main
     * thread.
     */
    public void startDownload() {
        boolean deleted = deleteOldCache();
        TapADLogger.d("APKDownload handle old cache file " + deleted);
        String validUrl = getValidUrl();
        if (TextUtils.isEmpty(validUrl)) {
            TapADLogger.d("validUrl " + validUrl);
            if (apkListener != null) {
                apkListener.onError(Constants.DownloadError.ERROR_CODE_INVALID_URL, new RuntimeException("invalid url"));
            }
            return;
        }
        if (!DeviceUtils.isNetworkConnected(appContext)) {
            if (apkListener != null) {
                apkListener.onError(Constants.DownloadError.ERROR_CODE_NETWORK_DISCONNECTED, new RuntimeException("network error "));
            }
            return;
        }

        checkStorageSpace(appContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        if (!result) {
                            if (apkListener != null) {
                                apkListener.onError(Constants.DownloadError.ERROR_CODE_NO_SUFFICIENT_STORAGE, new RuntimeException("no sufficient storage"));
                            }
                        } else {
                            boolean isStart = initDownloadTask(validUrl);
                            String startType;

                            if (downloadTask == null) {
                                return;
                            }

                            // A new task gets the optional notification listener and this
                            // downloader's listener, is registered in DownloadRegistry, and is
                            // then enqueued. The value passed to setMaxTasks is the task id.
                            if (isStart) {
                                if (showNotification) {
                                    showNotificationView(appContext);
                                    DownloadDispatcher.getInstance().addListener(downloadTask, notificationView);
                                }
                                DownloadRegistry.getInstance().register(ApkDownloader.this);
                                DownloadDispatcher.getInstance().addListener(downloadTask, downloadListener);
                                DownloadDispatcher.getInstance().setMaxTasks(downloadTask.getId());
                                DownloadDispatcher.getInstance().attachListener(downloadTask, downloadListener);
                                startType = "APKDownload start download task id = " + downloadTask.getId();
                            } else {
                                // An identical task is already running: in auto mode nothing is
                                // attached, while a user request attaches its listener so it
                                // receives the running task's progress and result.
                                if (mode == MODE_AUTO) {
                                    return; //自动下载时不再处理
                                }
                                DownloadDispatcher.getInstance().addListener(downloadTask, downloadListener);
                                startType = "APKDownload same task is running just return";
                            }

                            TapADLogger.d(startType);
                        }
                    }
                });
    }

    public interface ApkDownloadListener {

        void onComplete(File file);

        void onProgress(int percent);

        void onError(int errorCode, Exception e);
    }

    /**
     * 处理可能多并发的逻辑
     */
    static class DownloadDispatcher {

        private final DownloadListenerManager downloader = new DownloadListenerManager();

        private DownloadDispatcher() {

        }

        static DownloadDispatcher getInstance() {
            return DownloadDispatcher.InstanceHolder.INSTANCE;
        }

        void setMaxTasks(int task) {
            DownloadEngine.getInstance().getDispatcher().setMaxParallelRunningCount(task);
        }

        void addListener(DownloadTask task, DownloadListener listener) {
            downloader.attachListener(task, listener);
        }

        void removeListener(DownloadTask task, DownloadListener listener) {
            downloader.detachListener(task, listener);
        }

        void attachListener(DownloadTask task, DownloadListener listener) {
            downloader.enqueueTask(task, listener);
        }

        boolean isRunning(DownloadTask task, DownloadListener listener) {
            return downloader.isTaskPendingOrRunning(task, listener);
        }

        void clearListener(DownloadTask task, DownloadListener listener) {
            downloader.executeTask(task, listener);
        }


        /**
         * Holder class defers creating the singleton until getInstance is first called; the JVM's
         * class initialization makes that creation thread-safe.
         */
        private static class InstanceHolder {
            private static final DownloadDispatcher INSTANCE = new DownloadDispatcher();
        }

    }

}
