/*
 * Shows a confirmation dialog for the download task named by the "appName", "url" and "uniqueId"
 * extras, offering to delete the task or resume it. bindIntent fills the message and rebinds both
 * buttons each time an intent arrives, so onNewIntent retargets a reused instance to the latest
 * task. Both buttons then close the activity with a fade, and errors in setup or clicks are
 * reported through KlevinManager.
 */
package com.tencent.klevin.download.apkdownloader.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.R;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;
import com.tencent.klevin.utils.NetworkUtils;

public class CancelDownloadActivity extends Activity {

    private static final String LOG_TAG = "KLEVINSDK" + CancelDownloadActivity.class.getSimpleName();

    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.klevin_apkdownloader_activity_cancel_download);
            messageView = (TextView) findViewById(R.id.tv_message);
            negativeButton = findViewById(R.id.btn_negative);
            positiveButton = findViewById(R.id.btn_positive);
            // The button labels are hard-coded strings, not taken from resources like the message
            // text.
            negativeButton.setText("取消下载");
            positiveButton.setText("继续下载");
            bindIntent(getIntent());
        } catch (Throwable throwable) {
            KlevinManager.reportException(throwable);
        }
    }

    /**
     * setIntent is not called here, so getIntent() keeps returning the launching intent; only the
     * views and listeners reflect the new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        bindIntent(intent);
    }

    private void bindIntent(Intent intent) {
        String appName = intent.getStringExtra("appName");
        final String url = intent.getStringExtra("url");
        final String taskId = intent.getStringExtra("uniqueId");

        // A missing or empty app name becomes an empty string, so the formatted message never
        // shows "null".
        if (TextUtils.isEmpty(appName)) {
            appName = "";
        }
        messageView.setText(getString(R.string.klevin_apkdownloader_apknotification_delete_task, appName));
        // The listeners capture url and taskId as finals, so each rebinding replaces the handlers
        // with ones bound to the newest intent's values.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Deletion uses only the unique id; the URL is needed only for resuming.
                    ApkDownloadManager.getInstance().deleteTask(taskId);
                    CancelDownloadActivity.this.finish();
                    CancelDownloadActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Throwable throwable) {
                    KlevinManager.reportException(throwable);
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Resuming builds a fresh download info from just the URL and task id, the
                    // same way the notification restart action does.
                    ApkDownloadInfo resumeApkDownloadInfo = new ApkDownloadInfo.Builder(url).setUniqueId(taskId).build();
                    ApkDownloadManager.getInstance().startDownload(resumeApkDownloadInfo);
                    KlevinLog.info(LOG_TAG, "user click resume download , networktype is mobile : " + NetworkUtils.isMobileNetwork(CancelDownloadActivity.this));
                    CancelDownloadActivity.this.finish();
                    CancelDownloadActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Throwable throwable) {
                    KlevinManager.reportException(throwable);
                }
            }
        });
    }
}
