/*
 * Wraps a generic downloader as an APK download service with install handling. downloadApk checks
 * preconditions, looks up any existing task on a background thread, then on the UI thread
 * installs, shows a toast, opens a compliance or network-warning activity, or starts a download.
 * The core downloader reports status changes to downloadListener, which keeps one
 * ApkTaskController per task id, installs automatically on completion and forwards a converted
 * ApkTask to ApkDownloadCenter, where public listeners are held. initialize must run first: it
 * stores the application context, registers broadcast receivers, builds the downloader and
 * restores notification state for existing tasks.
 */
package com.tencent.klevin.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.base.log.LogUtils;
import com.tencent.klevin.component.download.DownloadError;
import com.tencent.klevin.download.apkdownloader.ApkDownloadCenter;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;
import com.tencent.klevin.download.apkdownloader.ApkDownloadListener;
import com.tencent.klevin.download.apkdownloader.ApkDownloadOptions;
import com.tencent.klevin.download.apkdownloader.ApkDownloader;
import com.tencent.klevin.download.apkdownloader.ApkTask;
import com.tencent.klevin.download.apkdownloader.ApkTaskState;
import com.tencent.klevin.download.apkdownloader.DefaultDownloadExecutor;
import com.tencent.klevin.download.apkdownloader.install.ApkInstallHelper;
import com.tencent.klevin.download.apkdownloader.receiver.ApkInstallBroadcastReceiver;
import com.tencent.klevin.download.apkdownloader.receiver.NotificationBroadcastReceiver;
import com.tencent.klevin.download.apkdownloader.task.ApkTaskController;
import com.tencent.klevin.download.apkdownloader.view.ComplianceActivity;
import com.tencent.klevin.download.apkdownloader.view.NetworkTipActivity;
import com.tencent.klevin.download.core.DownloadConfig;
import com.tencent.klevin.download.core.DownloadListener;
import com.tencent.klevin.download.core.DownloadManager;
import com.tencent.klevin.download.core.DownloadRequest;
import com.tencent.klevin.download.core.DownloadTask;
import com.tencent.klevin.download.core.DownloadType;
import com.tencent.klevin.download.core.Downloader;
import com.tencent.klevin.download.core.TaskStatus;
import com.tencent.klevin.download.core.executor.DownloadExecutor;
import com.tencent.klevin.download.core.log.LogListener;
import com.tencent.klevin.utils.FileUtils;
import com.tencent.klevin.utils.NetworkUtils;
import com.tencent.klevin.utils.PackageUtils;
import com.tencent.klevin.utils.TaskExecutor;
import com.tencent.klevin.utils.UiThreadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide singleton; every caller shares the same downloader, controllers and context.
 */
public class ApkDownloadManager implements ApkDownloader {

    /**
     * Assigned only by initialize from DownloadManager.getDownloader(); while it is null, most
     * methods log and return, while startDownload and reportInstallFailure require it to be set.
     */
    private Downloader downloader;
    /**
     * One controller per task id. Every access synchronizes on the map itself, because it is
     * written both from downloader callbacks and from TaskExecutor runnables. Entries are added on
     * CREATE or lazily, and removed on DELETE.
     */
    private final HashMap<String, ApkTaskController> taskHandlers = new HashMap<>();
    /**
     * Always the application context (see initialize), so the singleton never holds an Activity;
     * used for toasts, activities, notifications and package checks.
     */
    private Context context;
    /**
     * Created at most once, and only when the options ask for the default executor; otherwise it
     * stays null and null is passed to DownloadConfig.
     */
    private DownloadExecutor downloadExecutor;
    /**
     * Only APK tasks are handled; events for other download types are ignored entirely, including
     * the ApkDownloadCenter broadcast at the end.
     */
    private final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStatusChanged(TaskStatus status, DownloadTask task) {
            if (task.type == DownloadType.APK) {
                if (status == TaskStatus.CREATE) {
                    synchronized (taskHandlers) {
                        // CREATE always installs a fresh controller, replacing any existing one
                        // for the id, unlike the other branches, which reuse it through
                        // getOrCreateTaskHandler.
                        taskHandlers.put(task.taskId, new ApkTaskController(context, task));
                    }
                } else if (status == TaskStatus.START || status == TaskStatus.RESTART) {
                    getOrCreateTaskHandler(task).onStart(task);
                } else if (status == TaskStatus.PROGRESS) {
                    getOrCreateTaskHandler(task).onProgress(task);
                } else if (status == TaskStatus.PAUSE && task.status == TaskStatus.PAUSE) {
                    getOrCreateTaskHandler(task).onPause(task);
                } else if (status == TaskStatus.COMPLETE) {
                    // install hands its work to TaskExecutor, so the installer is launched
                    // asynchronously after this callback returns.
                    getOrCreateTaskHandler(task).onComplete(task);
                    //下载完成自动安装
                    install(context, task.taskId);
                } else if (status == TaskStatus.FAILED) {
                    // Only the out-of-space error moves the controller into its failed state;
                    // every other failure is only logged here.
                    if (task.error != null && task.error.code == DownloadError.NO_SPACE) {
                        ApkTaskController taskHandler = getOrCreateTaskHandler(task);
                        taskHandler.onFailed("安装失败，内存不足", task);
                    } else {
                        if (task.error != null) {
                            LogUtils.error("KLEVINSDK_downloadApk", "apkdownload errorcode:" + task.error.code + "---apkdownload errormsg:" + task.error.message);
                        } else {
                            LogUtils.error("KLEVINSDK_downloadApk", "apkdownload failed without error detail");
                        }
                    }
                } else if (status == TaskStatus.DELETE) {
                    // The task's notification is cancelled and its controller dropped; a later
                    // event for the same id would create a new controller lazily.
                    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(task.notificationId);
                    synchronized (taskHandlers) {
                        taskHandlers.remove(task.taskId);
                    }
                }

                // Runs after the branch-specific handling for every APK status, so listeners see
                // the task after its controller was updated. A COMPLETE task is reported as
                // INSTALLED if its package is already on the device (see mapTaskStatus).
                ApkTask apkTask = convertToApkTask(task);
                ApkDownloadCenter.getInstance().notifyTaskChanged(apkTask);
            }
        }

    };
    /**
     * Forwards the core downloader's log calls to LogUtils at the matching level.
     */
    private final LogListener logListener = new LogListener() {
        @Override
        public void d(String tag, String msg) {
            LogUtils.debug(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            LogUtils.error(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            LogUtils.warn(tag, msg);
        }

        @Override
        public void e(String tag, String msg, Throwable tr) {
            LogUtils.error(tag, msg, tr);
        }
    };

    private ApkDownloadManager() {}

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization runs once, so no explicit locking is needed.
     */
    private static final class SingletonHolder {
        static ApkDownloadManager instance = new ApkDownloadManager();
    }

    public static ApkDownloadManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 下载前的前置检查
     */
    private boolean checkDownloadPreconditions(final ApkDownloadInfo apkDownloadInfo) {
        // Checks run in order and stop at the first failure, each logging its reason; the caller
        // treats false as "do nothing more".
        if (context == null) {
            LogUtils.error("KLEVINSDK_downloadApk", "Context为空");
            return false;
        }
        if (apkDownloadInfo == null) {
            LogUtils.error("KLEVINSDK_downloadApk", "apkDownloadInfo为空");
            return false;
        }
        if (!NetworkUtils.isConnected(context)) {
            LogUtils.error("KLEVINSDK_downloadApk", "当前网络未连接");
            return false;
        }
        if (downloader == null) {
            LogUtils.error("KLEVINSDK_downloadApk", "下载器未初始化");
            return false;
        }

        // An installed package is launched instead of downloaded, and false is returned. Because
        // this precedes the URL check, an info with an empty URL still opens an installed app.
        if (PackageUtils.isInstalled(context, apkDownloadInfo.getPackageName())) {
            PackageUtils.openApp(context, apkDownloadInfo.getPackageName());
            return false;
        }

        final String url = apkDownloadInfo.getDownloadUrl();
        LogUtils.info("KLEVINSDK_downloadApk", "下载Apk url:" + url);
        if (TextUtils.isEmpty(url)) {
            LogUtils.error("KLEVINSDK_downloadApk", "下载链接为空");
            return false;
        }
        return true;
    }

    private void routeByCompliance(final ApkDownloadInfo apkDownloadInfo) {
        // When compliance is required, the dialog comes first and the network check is not made
        // here; otherwise the flow goes straight to the Wi-Fi check.
        if (apkDownloadInfo.needCompliance()) {
            //展示合规弹窗
            showComplianceDialog(apkDownloadInfo);
        } else {
            //判断网络是否是Wifi
            downloadOrWarnNetwork(apkDownloadInfo);
        }
    }

    private void downloadOrWarnNetwork(ApkDownloadInfo apkDownloadInfo){
        // Wi-Fi starts the download at once; any other connection type opens the network tip
        // activity and leaves the decision to it.
        if (NetworkUtils.isWifi(context)) {
            startDownload(apkDownloadInfo);
        } else {
            //展示网络提示弹窗
            showNetworkTip(apkDownloadInfo);
        }
    }

    private void showComplianceDialog(final ApkDownloadInfo apkDownloadInfo) {
        Intent intent = new Intent();
        intent.setClass(context, ComplianceActivity.class);
        // The stored context is the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The info travels as an intent extra under this key, so the receiving activity must read
        // the same key.
        intent.putExtra("apkDownloadInfo", apkDownloadInfo);
        context.startActivity(intent);
    }

    private void showNetworkTip(final ApkDownloadInfo apkDownloadInfo) {
        Intent intent = new Intent();
        intent.setClass(context, NetworkTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("apkDownloadInfo", apkDownloadInfo);
        context.startActivity(intent);
    }

    private ApkTaskController getOrCreateTaskHandler(DownloadTask downloadTask) {
        // Lookup and insert happen under one lock, so two threads cannot create two controllers
        // for the same id.
        synchronized (taskHandlers) {
            ApkTaskController controller = taskHandlers.get(downloadTask.taskId);
            if (controller == null) {
                controller = new ApkTaskController(context, downloadTask);
                taskHandlers.put(downloadTask.taskId, controller);
            }
            return controller;
        }
    }

    @Override
    public void initialize(Context context, final ApkDownloadOptions apkDownloadOptions) {
        // Only the application context is kept; receivers below are registered on the context
        // passed in.
        ApkDownloadManager.this.context = context.getApplicationContext();
        registerReceivers(context);
        if (downloadExecutor == null && apkDownloadOptions.useDefaultExecutor()) {
            downloadExecutor = new DefaultDownloadExecutor();
        }
        // autoResume is on only if the option is set and the device is on Wi-Fi at this moment;
        // for example, the option set to true while on cellular yields false.
        DownloadConfig downloadConfig = new DownloadConfig.Builder()
                .executor(downloadExecutor)
                .autoResume(apkDownloadOptions.isAutoResume() && NetworkUtils.isWifi(ApkDownloadManager.this.context))
                .logListener(logListener)
                .build();
        DownloadManager.init(ApkDownloadManager.this.context, downloadConfig);
        downloader = DownloadManager.getDownloader();
        // Restoration runs asynchronously while the listener is added right away; both paths go
        // through getOrCreateTaskHandler, so they share one controller per task.
        if (downloader != null) {
            // 下载器初始化后，为已有的 APK 任务恢复通知状态
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<DownloadTask> downloadTasks = downloader.getAllTasks();
                        for (DownloadTask task : downloadTasks) {
                            // A completed APK task whose file is still on disk gets its complete
                            // notification back. An unfinished, non-failed task below 100%
                            // progress shows as paused, but only when the network is connected;
                            // e.g. a task killed at 40% in PROGRESS appears paused. Failed tasks
                            // and completed tasks with a missing file get no controller here.
                            if (task.type == DownloadType.APK && task.status == TaskStatus.COMPLETE && task.fileExists()) {
                                getOrCreateTaskHandler(task).onComplete(task);
                            } else if (task.type == DownloadType.APK && task.status != TaskStatus.COMPLETE && task.status != TaskStatus.FAILED && task.progress != 100
                                    && NetworkUtils.isConnected(context)) {
                                getOrCreateTaskHandler(task).onPause(task);
                            }
                        }
                    } catch (Throwable t) {
                        // Throwables are reported and swallowed, so a bad task record does not
                        // crash the executor thread.
                        KlevinManager.reportException(t);
                    }
                }
            });
            downloader.addListener(downloadListener);
        }
    }

    /**
     * Uses the same out-of-space message as a NO_SPACE download failure. Returns false when the id
     * is unknown, true once the controller has been marked failed.
     */
    public boolean reportInstallFailure(String taskId) {
        DownloadTask task = downloader.getTask(taskId);
        if (task != null) {
            ApkTaskController taskHandler = getOrCreateTaskHandler(task);
            taskHandler.onFailed("安装失败，内存不足", task);
            return true;
        }
        return false;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Notification and controller cleanup happen in downloadListener when the downloader reports
     * DELETE for this task.
     */
    public void deleteTask(String taskId) {
        if (downloader != null) {
            downloader.deleteTask(taskId);
        } else {
            LogUtils.error("KLEVINSDK_downloadApk", "ITkdDownloader is null" + " delete");
        }
    }

    @Override
    public void addListener(ApkDownloadListener listener) {
        // Listeners live in ApkDownloadCenter, which downloadListener notifies on every APK status
        // change.
        ApkDownloadCenter.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(ApkDownloadListener listener) {
        ApkDownloadCenter.getInstance().removeListener(listener);
    }

    /**
     * Skips the preconditions and the compliance and network routing; downloadOrWarnNetwork
     * reaches it after those. Every request is typed APK with a notification, so its events pass
     * the type filter in downloadListener.
     */
    public void startDownload(final ApkDownloadInfo apkDownloadInfo) {
        if (apkDownloadInfo == null) {
            return;
        }

        DownloadRequest request = new DownloadRequest.Builder(apkDownloadInfo.getDownloadUrl())
                .appName(apkDownloadInfo.getAppName())
                .packageName(apkDownloadInfo.getPackageName())
                .fileSize(apkDownloadInfo.getFileSize())
                .taskId(apkDownloadInfo.getTaskId())
                .iconUrl(apkDownloadInfo.getIconUrl())
                .showNotification(true)
                .type(DownloadType.APK)
                .build();
        int ret = downloader.start(request);
        // Only a return value of 0 produces the toast; any other value is silent here. The toast
        // is shown on the calling thread, which is the UI thread when reached through downloadApk.
        if (ret == 0) {
            Toast.makeText(context, "已开始下载，可在通知栏查看", Toast.LENGTH_SHORT).show();
        }
    }

    public void pauseTask(String taskId) {
        if (downloader != null) {
            downloader.pauseTask(taskId);
        } else {
            LogUtils.error("KLEVINSDK_downloadApk", "ITkdDownloader is null" + " pause");
        }
    }

    private void registerReceivers(Context context) {
        // 通知栏暂停、重新下载、安装
        NotificationBroadcastReceiver notificationBroadcastReceiver = new NotificationBroadcastReceiver();
        IntentFilter notificationFilter = new IntentFilter();
        // These three custom actions come from the notification's pause, restart and install
        // buttons.
        notificationFilter.addAction("notification_pause");
        notificationFilter.addAction("notification_restart");
        notificationFilter.addAction("notification_install");
        // From API 33, RECEIVER_NOT_EXPORTED is passed so other apps cannot deliver these actions;
        // older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(notificationBroadcastReceiver, notificationFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(notificationBroadcastReceiver, notificationFilter);
        }

        // Install tracking through PACKAGE_ADDED exists only below API 30; from 30 upward this
        // method registers no install receiver.
        if(Build.VERSION.SDK_INT < 30) {
            // 应用安装完成的广播，仅在 API 30 以下注册
            ApkInstallBroadcastReceiver installBroadcastReceiver = new ApkInstallBroadcastReceiver(
                    new ApkInstallBroadcastReceiver.InstallCallback() {
                        @Override
                        public void onInstall(final String packageName) {
                            TaskExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        List<ApkTask> tasks = getAllTasks();
                                        for (ApkTask task : tasks) {
                                            // Both COMPLETE and INSTALLED are accepted because
                                            // getAllTasks maps a completed task to INSTALLED once
                                            // its package is present, which is already true when
                                            // this broadcast arrives.
                                            if (packageName.equals(task.packageName) && ((task.state == ApkTaskState.COMPLETE) || (task.state == ApkTaskState.INSTALLED))) {
                                                task.state = ApkTaskState.INSTALLED;
                                                ApkDownloadCenter.getInstance().notifyTaskChanged(task);

                                                // The downloaded APK is removed after install, using
                                                // the same directory-plus-name path as the task
                                                // record.
                                                FileUtils.delete(task.fileDir + "/" + task.fileName);

                                                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                                                notificationManager.cancel(task.notificationId);
                                            }
                                        }
                                    } catch (Throwable t) {
                                        KlevinManager.reportException(t);
                                    }
                                }
                            });
                        }
                    });
            IntentFilter installFilter = new IntentFilter();

            installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            // PACKAGE_ADDED is delivered with a package: data URI, so the filter must declare that
            // scheme or it receives nothing.
            installFilter.addDataScheme("package");

            context.registerReceiver(installBroadcastReceiver, installFilter);
        }
    }

    @Override
    public void downloadApk(final ApkDownloadInfo apkDownloadInfo) {
        // 下载前的前置条件check
        if (!checkDownloadPreconditions(apkDownloadInfo)) {
            return;
        }
        // The task lookup runs on TaskExecutor, and the decision is posted to the UI thread
        // because it shows toasts and starts activities.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty task id falls back to the URL; e.g. an info with task id "" and URL
                    // U is looked up under U.
                    String taskId = TextUtils.isEmpty(apkDownloadInfo.getTaskId()) ? apkDownloadInfo.getDownloadUrl() : apkDownloadInfo.getTaskId();
                    // 先查询一下有没有相同的下载任务
                    final DownloadTask task = downloader.getTask(taskId);
                    UiThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 有相同下载任务
                                if (task != null) {
                                    LogUtils.info("KLEVINSDK_downloadApk", "下载任务已存在");
                                    // For an existing task: COMPLETE with its file present
                                    // installs; COMPLETE without the file takes the full route
                                    // again; PROGRESS only shows a toast; any other status goes to
                                    // the Wi-Fi check.
                                    if (task.status == TaskStatus.COMPLETE) {
                                        // 文件仍然存在，则执行安装动作，否则重新走下载流程。
                                        if (task.fileExists()) {
                                            LogUtils.info("KLEVINSDK_downloadApk", "下载文件已存在");
                                            install(context, task.taskId);
                                        } else {
                                            routeByCompliance(apkDownloadInfo);
                                        }
                                    } else { // 未下载完成
                                        if (task.status == TaskStatus.PROGRESS) {
                                            Toast.makeText(context, "已存在相同下载任务，可在通知栏查看", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Resuming a paused, waiting or failed task skips the
                                            // compliance dialog and only applies the Wi-Fi check.
                                            downloadOrWarnNetwork(apkDownloadInfo);
                                        }
                                    }
                                    // 无相同下载任务
                                } else {
                                    routeByCompliance(apkDownloadInfo);
                                }
                            } catch (Throwable t) {
                                KlevinManager.reportException(t);
                            }
                        }
                    });
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
    }

    @Override
    public ApkTask getTask(String taskId) {
        // Returns null when the downloader is missing or the id is unknown, because
        // convertToApkTask maps null to null.
        if (downloader != null) {
            DownloadTask downloadTask = downloader.getTask(taskId);
            return convertToApkTask(downloadTask);
        } else {
            LogUtils.error("KLEVINSDK_downloadApk", "ITkdDownloader is null" + " getTask");
        }
        return null;
    }

    @Override
    public void install(final Context context, final String taskId) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApkTask task = getTask(taskId);
                    if (task != null) {
                        // Listeners are told the state is INSTALL before the installer is
                        // launched.
                        task.state = ApkTaskState.INSTALL;
                        ApkDownloadCenter.getInstance().notifyTaskChanged(task);

                        // Prefers the caller's context, reduced to its application context, and
                        // falls back to the one stored by initialize when null is passed.
                        Context installContext = (context != null ? context.getApplicationContext() : ApkDownloadManager.this.context);
                        ApkInstallHelper.install(installContext, task.getFilePath());
                    }
                } catch (Throwable t) {
                    KlevinManager.reportException(t);
                }
            }
        });
    }

    @Override
    public List<ApkTask> getAllTasks() {
        // The result is never null: an empty list is returned when there is no downloader or it
        // returns no list.
        if (downloader != null) {
            List<ApkTask> apkTasks = new ArrayList<ApkTask>();
            List<DownloadTask> tasks = downloader.getAllTasks();
            if (tasks != null) {
                for (DownloadTask task : tasks) {
                    ApkTask apkTask = convertToApkTask(task);
                    apkTasks.add(apkTask);
                }
            }
            return apkTasks;
        } else {
            LogUtils.error("KLEVINSDK_downloadApk", "ITkdDownloader is null" + " getAllTask");
        }
        return new ArrayList<>();

    }

    private ApkTask convertToApkTask(DownloadTask task) {
        // Null input gives null output. With no error, the task gets code 0 and an empty message.
        if (task != null) {
            ApkTask.Builder builder = new ApkTask.Builder();
            builder.notificationId(task.notificationId)
                    .url(task.url)
                    .taskId(task.taskId)
                    .fileName(task.fileName)
                    .fileDir(task.fileDir)
                    .downloadedSize(task.downloadedSize)
                    .progress(task.progress)
                    .totalSize(task.totalSize)
                    .speed(task.speed)
                    .createTime(task.createTime)
                    .state(mapTaskStatus(task.status, task.packageName))
                    .packageName(task.packageName)
                    .errorCode(task.error == null ? 0 : task.error.code)
                    .errorMessage(task.error == null ? "" : task.error.message);
            return builder.build();
        } else {
            return null;
        }
    }

    /**
     * convertToApkTask passes the package name as the second argument. Every status maps
     * one-to-one except COMPLETE, and any value not listed becomes NONE.
     */
    private ApkTaskState mapTaskStatus(TaskStatus tkdTaskStatus, String taskId) {
        switch (tkdTaskStatus) {
            case NONE:
                return ApkTaskState.NONE;
            case CREATE:
                return ApkTaskState.CREATE;
            case WAITING:
                return ApkTaskState.WAITING;
            case START:
                return ApkTaskState.START;
            case PROGRESS:
                return ApkTaskState.PROGRESS;
            case PAUSE:
                return ApkTaskState.PAUSE;
            case COMPLETE:
                // 下载完成后要判断下载任务是否已安装
                if (PackageUtils.isInstalled(context, taskId)) {
                    return ApkTaskState.INSTALLED;
                }
                return ApkTaskState.COMPLETE;
            case FAILED:
                return ApkTaskState.FAILED;
            case DELETE:
                return ApkTaskState.DELETE;
            case RESTART:
                return ApkTaskState.RESTART;
            default:
                return ApkTaskState.NONE;
        }
    }
}
