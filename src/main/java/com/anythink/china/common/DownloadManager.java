/*
 * Keeps download tasks in maps keyed by DownloadTask.uniqueKey and runs them on Downloader
 * threads, never more than MAX_RUNNING at once. startDownload adds a task to preparingTasks, and
 * scheduleNext moves waiting tasks into runningTasks, each with its own Downloader reporting to
 * the shared DownloadListener. Notification taps and dismissals return as onNotificationClick and
 * onNotificationCancel. These check finishedTasks, failedTasks, runningTasks and preparingTasks in
 * that order to decide whether to install, retry, pause, resume or drop the download. The key's
 * hashCode also serves as the notification id, so every update replaces the same notification.
 */
package com.anythink.china.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.china.common.download.Downloader;
import com.anythink.core.common.base.TaskExecutor;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Queues APK downloads (at most two at a time), follows them through DownloadListener, shows each
 * in a notification whose click and dismiss come back through NotificationBroadcaseReceiver, and
 * opens the installer (through ApkFileProvider) when one completes.
 */
public class DownloadManager {
    static final String TAG = "anythink_download";
    private static final int MAX_RUNNING = 2;
    private static final String CHANNEL_ID = "anythink_download";

    /**
     * Created lazily; getInstance is synchronized so that concurrent first calls build only one
     * manager.
     */
    static DownloadManager instance;

    /**
     * Application context, used for the files folder, notifications and starting the installer;
     * the singleton never holds on to an activity.
     */
    final Context context;
    /** Every task waiting, running or paused, until it succeeds, fails or is cancelled. */
    final Map<String, DownloadTask> preparingTasks = new ConcurrentHashMap<>();
    /**
     * Tasks whose Downloader has been started; its size caps concurrency. A running task also
     * stays in preparingTasks, because scheduleNext does not remove it there.
     */
    final Map<String, DownloadTask> runningTasks = new ConcurrentHashMap<>();
    /**
     * May be null; every reader in this class checks for null before using it.
     */
    Map<String, DownloadTask> failedTasks;
    ConcurrentHashMap<String, DownloadTask> finishedTasks;
    /**
     * One Downloader per started key, so that a click can pause it and a dismiss can stop it; an
     * entry is removed on finish or cancel.
     */
    private final Map<String, Downloader> downloaders = new ConcurrentHashMap<>();
    private final DownloadListener listener = new DownloadListener(this);

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    static void log(DownloadManager manager, String msg) {
        Log.i(TAG, msg);
    }

    /**
     * A key that is already waiting or running is ignored, so asking twice for the same download
     * starts only one transfer.
     */
    public void startDownload(DownloadTask task) {
        if (preparingTasks.containsKey(task.uniqueKey) || runningTasks.containsKey(task.uniqueKey)) {
            return;
        }
        preparingTasks.put(task.uniqueKey, task);
        scheduleNext();
    }

    /** Starts waiting tasks (not paused or stopped ones) while fewer than two run. */
    synchronized void scheduleNext() {
        // ConcurrentHashMap iteration tolerates concurrent puts and removes, and the method is
        // synchronized so that two callers cannot both see one running task and each start
        // another.
        for (DownloadTask task : preparingTasks.values()) {
            // Checked before each candidate; for example, three idle waiting tasks and none
            // running start the first two met in map order, not insertion order.
            if (runningTasks.size() >= MAX_RUNNING) {
                return;
            }
            // Running tasks are still in preparingTasks and are skipped here; paused or stopped
            // tasks wait until a click resets their state.
            if (runningTasks.containsKey(task.uniqueKey) || task.state == DownloadTask.STATE_PAUSE || task.state == DownloadTask.STATE_STOP) {
                continue;
            }
            // Marked running before its thread starts, so a click that arrives meanwhile is
            // treated as a pause.
            runningTasks.put(task.uniqueKey, task);
            // The target file comes from the key, so restarting the same key reuses, and resumes,
            // the same .temp file.
            Downloader downloader = new Downloader(task, apkFile(task), listener);
            downloaders.put(task.uniqueKey, downloader);
            downloader.start();
        }
    }

    void onTaskFinished(DownloadTask task) {
        downloaders.remove(task.uniqueKey);
        // totalSize for both values shows 100 percent; when totalSize is 0 the bar becomes
        // indeterminate at 0 percent.
        showNotification(task, task.totalSize, task.totalSize);
        install(task);
    }

    /** The notification was dismissed: the download is dropped with its partial file. */
    public void onNotificationCancel(String uniqueKey, String requestStatus) {
        log(this, "cancel " + uniqueKey + " (" + requestStatus + ")");
        if (uniqueKey == null) {
            return;
        }
        // Removed from the waiting map first, so scheduleNext can no longer start it.
        DownloadTask task = preparingTasks.remove(uniqueKey);
        Downloader downloader = downloaders.remove(uniqueKey);
        // A live transfer only gets a stop request, and its own thread deletes the .temp file;
        // otherwise the task is marked stopped and its partial file is deleted here.
        if (downloader != null && runningTasks.containsKey(uniqueKey)) {
            downloader.stop();
        } else if (task != null) {
            task.state = DownloadTask.STATE_STOP;
            new File(apkFile(task).getPath() + ".temp").delete();
        }
        if (failedTasks != null) {
            failedTasks.remove(uniqueKey);
        }
        // Same id that showNotification used (the key's hash), so the matching notification is
        // cleared.
        notificationManager().cancel(uniqueKey.hashCode());
    }

    /**
     * The notification was tapped: a running download pauses, a paused one resumes, failed ones
     * are retried and a finished one is handed to the installer.
     */
    public void onNotificationClick(String uniqueKey, String requestStatus, int notificationId) {
        log(this, "click " + uniqueKey + " (" + requestStatus + ") notification " + notificationId);
        if (uniqueKey == null) {
            return;
        }
        // The order of the checks matters: a finished key wins over failed, running and waiting,
        // so tapping a completed download only reopens the installer.
        if (finishedTasks != null && finishedTasks.containsKey(uniqueKey)) {
            install(finishedTasks.get(uniqueKey));
        } else if (failedTasks != null && failedTasks.containsKey(uniqueKey)) {
            TaskExecutor.getInstance().execute(new RetryTask(this));
        } else if (runningTasks.containsKey(uniqueKey)) {
            Downloader downloader = downloaders.get(uniqueKey);
            if (downloader != null) {
                // Only sets the pause request; the Downloader thread notices it after its next
                // read and reports through onPauseStop.
                downloader.pause();
            }
        } else if (preparingTasks.containsKey(uniqueKey)) {
            // Reached for a key that is waiting but not in runningTasks, such as a paused task.
            // Resetting it to idle lets scheduleNext start it again, and the new Downloader
            // resumes from the length of the .temp file.
            preparingTasks.get(uniqueKey).resetState();
            scheduleNext();
        }
    }

    void showNotification(DownloadTask task, long current, long total) {
        NotificationManager manager = notificationManager();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not add another, so repeating this
            // on every update is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int id = task.uniqueKey.hashCode();
        // Integer percent; for example, 3 MB of 12 MB gives 25. An unknown total (-1 or 0) gives 0
        // with an indeterminate bar.
        int percent = total > 0 ? (int) (current * 100 / total) : 0;
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(task.title)
                .setContentText(percent + "%")
                .setProgress(100, percent, total <= 0)
                .setContentIntent(receiverIntent(task, "anythink_action_notification_click", id))
                .setDeleteIntent(receiverIntent(task, "anythink_action_notification_cannel", id));
        manager.notify(id, builder.build());
    }

    /**
     * The request code mixes action and key, so each download's click and delete intents stay
     * distinct. FLAG_UPDATE_CURRENT replaces their extras, such as the state, on each update.
     */
    private PendingIntent receiverIntent(DownloadTask task, String action, int notificationId) {
        Intent intent = new Intent(context, NotificationBroadcaseReceiver.class);
        intent.setAction(action);
        intent.putExtra("anythink_broadcast_receiver_extra_url", task.url);
        intent.putExtra("anythink_broadcast_receiver_extra_unique_id", task.uniqueKey);
        intent.putExtra("anythink_broadcast_receiver_extra_request_status", String.valueOf(task.state));
        intent.putExtra("anythink_broadcast_receiver_extra_notification_id", notificationId);
        // FLAG_IMMUTABLE exists from API 23, and recent Android versions require a mutability flag
        // on every PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getBroadcast(context, (action + task.uniqueKey).hashCode(), intent, flags);
    }

    /**
     * Opens the APK in the system installer through a content URI from the FileProvider authority
     * packageName + ".anythink.fileProvider", and grants read permission to whatever opens it. A
     * file outside the provider's paths (IllegalArgumentException) or a missing handler
     * (ActivityNotFoundException) is only logged.
     */
    private void install(DownloadTask task) {
        File apk = apkFile(task);
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".anythink.fileProvider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Log.e(TAG, "(" + task.title + ") cannot open installer: " + e.getMessage());
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private File apkFile(DownloadTask task) {
        // Every character other than letters, digits, dot, underscore and hyphen becomes '_', so
        // the key "a/b:c" maps to a_b_c.apk. mkdirs makes sure the folder exists before Downloader
        // writes into it.
        File dir = new File(context.getFilesDir(), "anythink_download");
        dir.mkdirs();
        return new File(dir, task.uniqueKey.replaceAll("[^A-Za-z0-9._-]", "_") + ".apk");
    }
}
