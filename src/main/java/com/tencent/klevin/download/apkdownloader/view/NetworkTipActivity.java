/*
 * Asks for confirmation before downloading an APK over mobile data. The ApkDownloadInfo arrives in
 * the "apkDownloadInfo" extra and bindIntent keeps it in a field, which onNewIntent overwrites so
 * the latest request wins. The positive button passes it to the download manager and logs the APK
 * name, while the negative button only dismisses. Errors in setup and clicks are reported through
 * KlevinManager.
 */
package com.tencent.klevin.download.apkdownloader.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.R;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;

public class NetworkTipActivity extends Activity {

    private static final String LOG_TAG = "KLEVINSDK" + NetworkTipActivity.class.getSimpleName();

    private ApkDownloadInfo downloadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.klevin_apkdownloader_activity_nowifi_tip);
            // The listeners are set after this call but read downloadInfo at click time, so a
            // later onNewIntent still changes what the positive button starts.
            bindIntent(getIntent());

            findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        NetworkTipActivity.this.finish();
                        NetworkTipActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } catch (Throwable throwable) {
                        KlevinManager.reportException(throwable);
                    }
                }
            });
            findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // finish runs before the log line, so the activity closes once
                        // startDownload returns. The fade transition is applied only if the log
                        // line also succeeds.
                        ApkDownloadManager.getInstance().startDownload(downloadInfo);
                        NetworkTipActivity.this.finish();
                        KlevinLog.info(LOG_TAG, "user agrees to download apk by mobile data Apk : " + downloadInfo.getApkName());
                        NetworkTipActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } catch (Throwable throwable) {
                        KlevinManager.reportException(throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            KlevinManager.reportException(throwable);
        }
    }

    /**
     * Only wraps the superclass call so an error there is reported, not thrown.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
        } catch (Throwable throwable) {
            KlevinManager.reportException(throwable);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        bindIntent(intent);
    }

    /**
     * Unlike the other dialogs, no views are bound here; the layout's own text is shown unchanged.
     */
    public void bindIntent(Intent intent) {
        downloadInfo = intent.getParcelableExtra("apkDownloadInfo");
    }
}
