/*
 * Prompts the user to install the downloaded APK for the task in the "uniqueId" extra, with the
 * "appName" extra shown in the message. The negative button deletes the task, the positive one
 * asks the download manager to install it, and both then close with a fade; the close button only
 * dismisses. bindIntent rebinds the message and all listeners for each new intent, so a reused
 * instance acts on the newest task.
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
import com.tencent.klevin.download.ApkDownloadManager;

public class InstallTipActivity extends Activity {

    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.klevin_apkdownloader_activity_install_tip);
            messageView = (TextView) findViewById(R.id.tv_message);
            negativeButton = findViewById(R.id.btn_negative);
            positiveButton = findViewById(R.id.btn_positive);
            closeButton = findViewById(R.id.btn_close);
            // The button labels are hard-coded strings, not taken from resources like the message
            // text.
            negativeButton.setText("放弃安装");
            positiveButton.setText("立即安装");
            bindIntent(getIntent());
        } catch (Throwable throwable) {
            KlevinManager.reportException(throwable);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        bindIntent(intent);
    }

    private void bindIntent(Intent intent) {
        String appName = intent.getStringExtra("appName");
        final String taskId = intent.getStringExtra("uniqueId");

        // A missing or empty app name becomes an empty string, so the formatted message never
        // shows "null".
        if (TextUtils.isEmpty(appName)) {
            appName = "";
        }

        messageView.setText(getString(R.string.klevin_apkdownloader_apknotification_install_task, appName));
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Declining removes the task through deleteTask, the same call the
                    // cancel-download dialog makes.
                    ApkDownloadManager.getInstance().deleteTask(taskId);
                    InstallTipActivity.this.finish();
                    InstallTipActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Throwable throwable) {
                    KlevinManager.reportException(throwable);
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This activity is passed as the context for installation, and finish is
                    // called only after installApk returns without throwing.
                    ApkDownloadManager.getInstance().install(InstallTipActivity.this, taskId);
                    InstallTipActivity.this.finish();
                    InstallTipActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Throwable throwable) {
                    KlevinManager.reportException(throwable);
                }
            }
        });
        // Close applies no fade transition, unlike the other two buttons, and leaves the task
        // untouched.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InstallTipActivity.this.finish();
                } catch (Throwable throwable) {
                    KlevinManager.reportException(throwable);
                }
            }
        });
    }
}
