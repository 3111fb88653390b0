/*
 * One process-wide instance, made by the first init, keeps tasks by id under a lock on the map and
 * reports each status change synchronously to its listeners. start creates or reuses a task, run
 * queues the real download with the component downloader, and that downloader's callbacks on the
 * download thread update the task's fields and status. deleteTask and pauseTask act on that
 * download by task id, and once a task is DELETE no late callback changes it.
 */
package com.tencent.klevin.download.core;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.klevin.component.download.DownloadError;
import com.tencent.klevin.component.download.DownloadListener;
import com.tencent.klevin.utils.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The APK task engine: each task downloads its URL through the SDK's HTTP downloader into
 * files/klevin_apk/ and moves through NONE (added, not started), CREATE, WAITING, START (RESTART when
 * resumed), PROGRESS, then COMPLETE, PAUSE or FAILED; deleteTask removes it and its file (DELETE).
 * Every change goes to the listeners.
 */
public class DownloadManager implements Downloader {

    private static final String TAG = "KLEVINSDK_downloadCore";
    private static DownloadManager instance;
    private Context context;
    private final DownloadConfig config;
    /**
     * Guarded by synchronized(tasks); LinkedHashMap keeps getAllTasks in creation order.
     */
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    /**
     * Copy-on-write, so change can iterate on download threads while listeners are added.
     */
    private final List<com.tencent.klevin.download.core.DownloadListener> listeners = new CopyOnWriteArrayList<>();

    private DownloadManager(Context context, DownloadConfig config) {
        this.context = context;
        this.config = config;
    }

    public static synchronized void init(Context context, DownloadConfig config) {
        // The first call only creates the instance; autoResume is not applied on it.
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext(), config);
            return;
        }
        // On later calls only the context and this call's autoResume flag are used; the config
        // from the first call is kept.
        instance.context = context.getApplicationContext();
        if (config.autoResume) {
            for (DownloadTask task : instance.getAllTasks()) {
                if (task.status == TaskStatus.PAUSE) {
                    // A paused task runs again and reports RESTART instead of START once its
                    // download begins.
                    instance.run(task, TaskStatus.RESTART);
                }
            }
        }
    }

    public static synchronized Downloader getDownloader() {
        return instance;
    }

    @Override
    public int start(DownloadRequest request) {
        // An empty task id falls back to the URL, so requests for one URL without ids share a
        // task.
        String taskId = TextUtils.isEmpty(request.taskId) ? request.url : request.taskId;
        DownloadTask task;
        TaskStatus first;
        synchronized (tasks) {
            task = tasks.get(taskId);
            // A task already queued or downloading is left alone and the caller gets 1; every
            // other path returns 0.
            if (task != null && (task.status == TaskStatus.WAITING || task.status == TaskStatus.START
                    || task.status == TaskStatus.RESTART || task.status == TaskStatus.PROGRESS)) {
                return 1;
            }
            if (task == null) {
                task = new DownloadTask();
                task.taskId = taskId;
                task.url = request.url;
                task.type = request.type;
                task.appName = request.appName;
                task.packageName = request.packageName;
                task.iconUrl = request.iconUrl;
                task.totalSize = request.fileSize;
                task.notificationId = taskId.hashCode();
                task.fileDir = new File(context.getFilesDir(), "klevin_apk").getAbsolutePath();
                // The file name comes from the URL's MD5, so tasks with different ids but the same
                // URL use the same file name.
                task.fileName = Md5Utils.md5(request.url) + ".apk";
                task.createTime = System.currentTimeMillis();
                tasks.put(taskId, task);
                // a new task, not started yet: the ad screens send their download-start tracking on NONE
                change(TaskStatus.NONE, task);
                // These listener calls run while the map lock is held, so a slow listener delays
                // every other call that takes the map lock.
                change(TaskStatus.CREATE, task);
                first = TaskStatus.START;
            } else {
                // An existing task in NONE, CREATE, PAUSE, COMPLETE or FAILED runs again and
                // reports RESTART.
                first = TaskStatus.RESTART;
            }
        }
        run(task, first);
        return 0;
    }

    private void run(final DownloadTask task, final TaskStatus first) {
        // The old error is cleared and WAITING reported before the job is queued, so listeners see
        // WAITING even while the executor is busy.
        task.error = null;
        change(TaskStatus.WAITING, task);
        final com.tencent.klevin.component.download.DownloadRequest request =
                new com.tencent.klevin.component.download.DownloadRequest.Builder()
                        .url(task.url).fileName(task.fileName).dir(new File(task.fileDir)).build();
        final DownloadListener callback = new DownloadListener() {
            @Override
            public void onStarted() {
                change(first, task);
            }

            @Override
            public void onProgress(long downloadedSize, long totalSize, int speedKB) {
                task.downloadedSize = downloadedSize;
                if (totalSize > 0) {
                    task.totalSize = totalSize;
                    // Multiplying as a long before dividing keeps the percent exact: 3,000,000 of
                    // 12,000,000 bytes gives 25. Without a known total, progress and totalSize
                    // keep their last values.
                    task.progress = (int) (downloadedSize * 100 / totalSize);
                }
                task.speed = speedKB;
                change(TaskStatus.PROGRESS, task);
            }

            @Override
            public void onPaused() {
                change(TaskStatus.PAUSE, task);
            }

            @Override
            public void onCompleted(boolean callbackByPendingTask) {
                // Completion forces 100 even when no progress with a known total arrived.
                task.progress = 100;
                change(TaskStatus.COMPLETE, task);
            }

            @Override
            public void onFailed(DownloadError error, boolean callbackByPendingTask) {
                // A failure arriving after deleteTask is dropped, so a removed task gets no error
                // and no log.
                if (task.status == TaskStatus.DELETE) {
                    return;
                }
                task.error = error;
                log("download failed " + task.url + ": " + error.message);
                change(TaskStatus.FAILED, task);
            }
        };
        Runnable job = new Runnable() {
            @Override
            public void run() {
                com.tencent.klevin.component.download.DownloadManager.getInstance().download(request, task.taskId, callback);
            }
        };
        if (config.executor != null) {
            config.executor.execute(job);
        } else {
            new Thread(job, "klevin-apk-download").start();
        }
    }

    private void change(TaskStatus status, DownloadTask task) {
        // After DELETE no other status is stored or reported, so late callbacks from a stopped
        // download cannot revive a deleted task.
        if (task.status == TaskStatus.DELETE && status != TaskStatus.DELETE) {
            return;
        }
        task.status = status;
        for (com.tencent.klevin.download.core.DownloadListener listener : listeners) {
            listener.onStatusChanged(status, task);
        }
    }

    private void log(String msg) {
        if (config.logListener != null) {
            config.logListener.w(TAG, msg);
        }
    }

    @Override
    public DownloadTask getTask(String taskId) {
        synchronized (tasks) {
            return taskId == null ? null : tasks.get(taskId);
        }
    }

    @Override
    public List<DownloadTask> getAllTasks() {
        synchronized (tasks) {
            return new ArrayList<>(tasks.values());
        }
    }

    @Override
    public void deleteTask(String taskId) {
        DownloadTask task;
        synchronized (tasks) {
            // Removal comes first, so getTask returns null and a new start with this id builds a
            // fresh task.
            task = taskId == null ? null : tasks.remove(taskId);
        }
        if (task == null) {
            return;
        }
        // The component download is keyed by task id, the same key run passes to download.
        com.tencent.klevin.component.download.DownloadManager.getInstance().pause(task.taskId);
        new File(task.fileDir, task.fileName).delete();
        // File.delete returns false instead of throwing when a file is absent, so either file may
        // be missing.
        new File(task.fileDir, task.fileName + ".tmp").delete();
        change(TaskStatus.DELETE, task);
    }

    @Override
    public void pauseTask(String taskId) {
        if (taskId != null) {
            // Only asks the download to pause; the PAUSE status arrives later through onPaused.
            com.tencent.klevin.component.download.DownloadManager.getInstance().pause(taskId);
        }
    }

    @Override
    public void addListener(com.tencent.klevin.download.core.DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
