/*
 * Shows and updates an Android system notification for an ad's app download, driven by the
 * download engine's speed-listener callbacks. initNotification must run before any callback,
 * because it creates the NotificationManager, the builder and, on devices that allow it, a custom
 * RemoteViews layout. taskStart, or the first progress or taskEnd call if start was missed,
 * assigns a notification id and posts an uncleared notification. progress and infoReady then
 * refresh the percentage, progress bar and remaining time through one shared builder. taskEnd
 * broadcasts the result to ApkNotificationReceiver and makes the notification dismissible and
 * tappable. A static map shared by all instances keeps one notification per package name.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.ApkNotificationReceiver;
import com.tapsdk.tapad.internal.download.DownloadTask;
import com.tapsdk.tapad.internal.download.DownloadSpeed;
import com.tapsdk.tapad.internal.download.core.breakpoint.BlockInfo;
import com.tapsdk.tapad.internal.download.core.breakpoint.BreakpointInfo;
import com.tapsdk.tapad.internal.download.core.cause.EndCause;
import com.tapsdk.tapad.internal.download.listener.speed.SpeedDownloadListener;
import com.tapsdk.tapad.internal.download.listener.speed.assist.extension.SpeedModel;
import com.tapsdk.tapad.internal.utils.DeviceUtils;
import com.tapsdk.tapad.internal.utils.AppUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadNotification extends SpeedDownloadListener {
    /**
     * Maps package name to its latest notification id across all instances, so a new download of
     * the same package cancels the older notification in taskStart.
     */
    private final static ConcurrentHashMap<String, Integer> taskIdsByPackage = new ConcurrentHashMap<>();
    /**
     * Ids come from addAndGet, so the first is 1; notifyId therefore stays 0 only until taskStart,
     * which setErrorState relies on.
     */
    private final static AtomicInteger taskIdCounter = new AtomicInteger(0);
    public static final String channelId = "TapAdNotificationChannelID";
    /**
     * notificationManager, builder and remoteViews stay null until initNotification runs, and
     * every callback dereferences them; remoteViews is only created when useRemoteViews is true.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private RemoteViews remoteViews;
    private final Context context;
    private final AdInfo adInfo;
    /**
     * Volatile so a callback on another thread sees that taskStart already ran; progress and
     * taskEnd call taskStart themselves while it is false.
     */
    private volatile boolean started = false;
    /**
     * Divisor that keeps progress-bar values inside int range; it stays 1 unless infoReady sees a
     * total length over Integer.MAX_VALUE.
     */
    private int progressScale = 1;
    private int notifyId = 0;
    private final boolean useRemoteViews;

    public DownloadNotification(Context context, AdInfo adInfo) {
        this.context = context.getApplicationContext();
        this.adInfo = adInfo;
        useRemoteViews = canUseRemoteViews();
    }

    /**
     * The API-27 device check only counts when running on SDK 27; when this returns false, the
     * builder's standard title, text and progress bar are used instead of the custom layout.
     */
    private boolean canUseRemoteViews() {
        // 部分机型不使用自定义通知视图
        return !(DeviceUtils.hasApi27CustomViewIssue() && Build.VERSION.SDK_INT == 27) && !DeviceUtils.hasCustomViewIssue();
    }

    @Override
    public void taskStart(DownloadTask task) {
        started = true;
        int appIcon = AppUtils.getAppIcon(context);
        // A non-positive result means no usable app icon, so the bundled icon is used.
        if (appIcon <= 0) {
            appIcon = R.drawable.tapad_temp_icon;
        }
        if (!useRemoteViews) {
            // Without the custom layout, an indeterminate bar is shown until the first progress
            // call gives real numbers.
            builder.setOngoing(true).setProgress(0, 0, true);
        }
        builder.setSmallIcon(appIcon)
                .setAutoCancel(false)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());

        // Cancelling the earlier id first leaves at most one notification per package.
        Integer oldTaskId = taskIdsByPackage.get(adInfo.appInfo.packageName);
        if (oldTaskId != null) {
            TapADLogger.d("NotificationActivity find ad oldTaskId = " + oldTaskId);
            notificationManager.cancel(oldTaskId);
            taskIdsByPackage.remove(adInfo.appInfo.packageName);
        }
        // Each start takes a fresh id; if the counter was at 2, this notification gets 3.
        notifyId = taskIdCounter.addAndGet(1);
        taskIdsByPackage.put(adInfo.appInfo.packageName, notifyId);

        TapADLogger.d("NotificationActivity taskStart id = " + notifyId + " apk = " + adInfo.appInfo.packageName);

        Notification notification = builder.build();
        // The assignment leaves FLAG_NO_CLEAR as the only flag, so the user cannot clear the
        // notification while the download runs.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(notifyId, notification);

        //图标需要网络请求，所以这里异步操作
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                try {
                    //下载图标
                    URL url = new URL(adInfo.materialInfo.iconUrl);
                    InputStream in = url.openStream();
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap != null) {
                            emitter.onNext(bitmap);
                        }
                    } finally {
                        in.close();
                    }
                    //无论初始化图标成功失败，都结束流
                } catch (Exception e) {
                    e.printStackTrace();
                    TapADLogger.d("load notification game icon fail " + e.getMessage());
                }
                // Reached whether or not the fetch failed, because every exception is caught
                // above.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                //默认显示应用图标或者系统默认图标，因此这里如果初始化图标失败也不用处理
                if (bitmap != null) {
                    // The large icon stays on the shared builder, so later progress and end builds
                    // keep it.
                    builder.setLargeIcon(bitmap);
                    notificationManager.notify(notifyId, builder.build());
                }
            }
        });
    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long noCallbackIncreaseBytes, DownloadSpeed blockSpeed) {
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo breakpointBlock, DownloadSpeed blockSpeed) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, DownloadSpeed taskSpeed) {
        TapADLogger.d("NotificationActivity  progress " + currentOffset + " id = " + notifyId);
        if (!started) {
            taskStart(task);
        }
        long totalLength = task.getInfo() == null ? 1 : task.getInfo().getTotalLength();
        // Remaining seconds equal remaining bytes divided by speed, with the speed held at least 1
        // to avoid division by zero. For example, a total of 10,000,000, an offset of 4,000,000
        // and 2,000,000 B/s give 3 seconds.
        int lastDuration = (int) ((totalLength - currentOffset) / Math.max(taskSpeed.getBytesPerSecond(), 1));

        String notificationTitle = context.getString(R.string.tapad_downloading) + " " + adInfo.materialInfo.title;
        if (useRemoteViews) {
            remoteViews.setTextViewText(R.id.tv_title, notificationTitle);
            // Multiplying before dividing keeps integer precision: 4,000,000 * 100 / 10,000,000
            // shows "40%".
            remoteViews.setTextViewText(R.id.tv_sub_title, currentOffset * 100 / totalLength + "%");
            // Both values are divided by the same progressScale, so the bar's ratio is unchanged
            // while each stays within int range.
            remoteViews.setProgressBar(
                    R.id.pb_progress,
                    (int) (totalLength / progressScale),
                    (int) (currentOffset / progressScale),
                    false);

            remoteViews.setTextViewText(
                    R.id.tv_content,
                    taskSpeed.getSpeedText());

            remoteViews.setTextViewText(
                    R.id.tv_sub_content, context.getString(R.string.tapad_download_last_duration) + " " + lastDuration + context.getString(R.string.tapad_str_seconds));
        } else {
            builder.setContentTitle(notificationTitle);
            builder.setProgress(
                    (int) (totalLength / progressScale),
                    (int) (currentOffset / progressScale),
                    false)
            ;

            builder.setContentInfo(currentOffset * 100 / totalLength + "%");
            builder.setContentText(context.getString(R.string.tapad_download_last_duration) + " " + lastDuration + context.getString(R.string.tapad_str_seconds));
        }
        // Built from the builder in both modes, because the RemoteViews is attached to it as the
        // custom content view.
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(notifyId, notification);
    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, SpeedModel model) {
        TapADLogger.d("NotificationActivity infoReady " + info + " id = " + notifyId);
        // The scale is only raised for lengths over Integer.MAX_VALUE. It is the integer quotient
        // plus one, and at least 1.
        if (info.getTotalLength() > Integer.MAX_VALUE) {
            // With a length of 5,000,000,000 the quotient is 2, so the scale is 3 and the bar
            // maximum becomes 1,666,666,666.
            progressScale = Math.max((int) (info.getTotalLength() / Integer.MAX_VALUE) + 1, 1);
        }
        // The bar is set indeterminate here and turns determinate on the next progress call.
        if (!useRemoteViews) {
            builder.setProgress(
                    (int) (info.getTotalLength() / progressScale),
                    (int) (info.getTotalOffset() / progressScale),
                    true);
        } else {
            remoteViews.setProgressBar(
                    R.id.pb_progress,
                    (int) (info.getTotalLength() / progressScale),
                    (int) (info.getTotalOffset() / progressScale),
                    true);
        }
        notificationManager.notify(notifyId,
                builder.build()
        );

    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, DownloadSpeed taskSpeed) {
        if (!started) {
            taskStart(task);
        }
        // 通知结果
        Intent receiverIntent = new Intent(context, ApkNotificationReceiver.class);
        // download_result is 1 for COMPLETED and 0 otherwise; reason is empty on success or when
        // no exception was given.
        receiverIntent.putExtra("ad", adInfo);
        receiverIntent.putExtra("download_result", cause == EndCause.COMPLETED ? 1 : 0);
        receiverIntent.putExtra("reason", cause == EndCause.COMPLETED || realCause == null ? "" : realCause.getMessage());
        if (task.getFile() != null) {
            receiverIntent.putExtra("filePath", task.getFile().getAbsolutePath());
        }
        context.sendBroadcast(receiverIntent);

        TapADLogger.d("NotificationActivity taskEnd " + cause + " id = " + notifyId);
        // From here on the notification is dismissible and disappears when tapped.
        builder.setOngoing(false).setAutoCancel(true);

        if (useRemoteViews) {
            remoteViews.setTextViewText(R.id.tv_title, adInfo.materialInfo.title);
            remoteViews.setTextViewText(R.id.tv_sub_title, "");
            remoteViews.setTextViewText(
                    R.id.tv_content,
                    cause == EndCause.COMPLETED ? context.getString(R.string.tapad_download_complete) : context.getString(R.string.tapad_download_error));

            remoteViews.setTextViewText(
                    R.id.tv_sub_content, "");
            // The progress bar is hidden so the finished layout shows only title and result text.
            remoteViews.setViewVisibility(R.id.pb_progress, View.GONE);
        } else {
            builder.setContentTitle(adInfo.materialInfo.title);
            builder.setProgress(
                    0, 0, false);
            builder.setContentText(cause == EndCause.COMPLETED ? context.getString(R.string.tapad_download_complete) : context.getString(R.string.tapad_download_error));
        }

        // The tap intent carries its own result code, 0 for success and -1 otherwise, which
        // differs from the 1/0 download_result in the broadcast above.
        Intent nextIntent = new Intent(context, ApkNotificationReceiver.class);
        nextIntent.putExtra("ad", adInfo);
        nextIntent.putExtra("notifyId", notifyId);
        if (task.getFile() != null) {
            nextIntent.putExtra("filePath", task.getFile().getAbsolutePath());
        }
        nextIntent.putExtra("success", cause == EndCause.COMPLETED ? 0 : -1);
        // FLAG_IMMUTABLE is added from API 23 up; FLAG_UPDATE_CURRENT replaces the extras of an
        // existing PendingIntent with the same request code.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        // Using notifyId as the request code gives each notification its own PendingIntent,
        // instead of sharing one whose extras would be overwritten.
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context, notifyId, nextIntent, flag);
        builder.setContentIntent(nextPendingIntent);

        Notification notification = builder.build();
        // Clears only FLAG_NO_CLEAR and keeps the builder's other flags, so the finished
        // notification can be swiped away.
        notification.flags &= ~Notification.FLAG_NO_CLEAR;
        notificationManager.notify(notifyId, notification);
    }


    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

    }

    /**
     * Creates the channel on API 26 and up, then the shared builder. Calling it again replaces the
     * builder and layout that later callbacks use.
     */
    public synchronized void initNotification() {
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "TapAdNotification", NotificationManager.IMPORTANCE_DEFAULT);
            // A null sound keeps the channel silent; setOnlyAlertOnce below stops each progress
            // update from alerting again.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        builder = new NotificationCompat.Builder(context, channelId);
        builder.setDefaults(Notification.DEFAULT_LIGHTS)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        if (!useRemoteViews) {
            builder.setOngoing(true);
        } else {
            // DecoratedCustomViewStyle places the custom layout inside the system's standard
            // header and frame.
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.tapad_notification_content);
            builder.setCustomContentView(remoteViews);
        }
    }

    /**
     * Does nothing unless isError is true and a notification has already been posted, meaning
     * notifyId is above 0. It then shows the error text without a progress bar.
     */
    public void setErrorState(boolean isError) {
        if (isError) {
            if (notifyId > 0) {
                if (useRemoteViews) {
                    remoteViews.setViewVisibility(R.id.pb_progress, View.GONE);
                    remoteViews.setTextViewText(
                            R.id.tv_content,
                            context.getString(R.string.tapad_download_error));
                } else {
                    builder.setContentText(context.getString(R.string.tapad_download_error));
                    builder.setProgress(
                            0,
                            0,
                            false);
                }
                notificationManager.notify(notifyId, builder.build());
            }
        }
    }
}
