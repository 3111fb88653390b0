/*
 * Shows an app-information dialog before a download starts, filled from an ApkDownloadInfo
 * parcelable in the "apkDownloadInfo" extra: name, developer, version, update time and icon. Two
 * links open the permission-description and privacy-policy URLs in an external viewer, and a tip
 * appears when Wi-Fi is not connected. The single action button hands the same info to the
 * download manager and closes, while the close button only dismisses. bindIntent stores the info
 * in a field that every click handler reads at click time, and onNewIntent replaces it so a reused
 * instance acts on the latest request.
 */
package com.tencent.klevin.download.apkdownloader.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.R;
import com.tencent.klevin.base.log.KlevinLog;
import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;
import com.tencent.klevin.component.image.CacheControl;
import com.tencent.klevin.component.image.ImageLoader;
import com.tencent.klevin.utils.NetworkUtils;

public class ComplianceActivity extends Activity {

    private static final String LOG_TAG = "KLEVINSDK" + ComplianceActivity.class.getSimpleName();

    /**
     * Set only by bindIntent; it is null when the extra is missing. In that case the link handlers
     * do nothing and the text views keep their layout defaults.
     */
    private ApkDownloadInfo downloadInfo;
    private TextView appNameView;
    private TextView developerView;
    private TextView versionView;
    private TextView updateTimeView;
    private ImageView iconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.klevin_apkdownloader_activity_compliance);
            appNameView = findViewById(R.id.tv_app_name);
            developerView = findViewById(R.id.tv_app_developer);
            versionView = findViewById(R.id.tv_app_version);
            updateTimeView = findViewById(R.id.tv_app_updatetime);
            iconView = findViewById(R.id.iv_icon);
            bindIntent(getIntent());
            // The Wi-Fi tip is decided once, at creation; a later network change or a new intent
            // does not hide or show it again.
            boolean hasWifiConnected = NetworkUtils.isWifi(this);
            if (!hasWifiConnected) {
                findViewById(R.id.tv_wifi_tips).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.tv_permission_desc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (downloadInfo != null) {
                            // A malformed URL or one no app can handle makes startActivity throw.
                            // The inner catch turns that into a short toast, while errors outside
                            // it reach reportException.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadInfo.getPermissionUrl()));
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(ApkDownloadManager.getInstance().getContext(), "链接地址错误，打开失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Throwable throwable) {
                        KlevinManager.reportException(throwable);
                    }
                }
            });
            findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (downloadInfo != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadInfo.getPrivacyPolicyUrl()));
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(ApkDownloadManager.getInstance().getContext(), "链接地址错误，打开失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Throwable throwable) {
                        KlevinManager.reportException(throwable);
                    }
                }
            });
            findViewById(R.id.btn_single).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // downloadInfo is passed as is, even when null. The toast, log and finish
                        // run only if startDownload does not throw.
                        ApkDownloadManager.getInstance().startDownload(downloadInfo);
                        // The toast uses the download manager's context instead of this activity,
                        // which finishes on the next lines.
                        Toast.makeText(ApkDownloadManager.getInstance().getContext(), "已开始下载，可在通知栏查看", Toast.LENGTH_SHORT).show();
                        KlevinLog.info(LOG_TAG, "User agreed download apk in compliance dialog");
                        ComplianceActivity.this.finish();
                        ComplianceActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } catch (Throwable throwable) {
                        KlevinManager.reportException(throwable);
                    }
                }
            });
            findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ComplianceActivity.this.finish();
                        ComplianceActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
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

    public void bindIntent(Intent intent) {
        downloadInfo = intent.getParcelableExtra("apkDownloadInfo");
        if (downloadInfo != null) {
            appNameView.setText(downloadInfo.getAppName());
            developerView.setText(downloadInfo.getDeveloper());
            versionView.setText(downloadInfo.getVersion());
            updateTimeView.setText(downloadInfo.getUpdateTime());
            // The icon is loaded with NO_CACHE and NO_STORE and decoded as RGB_565, which takes
            // two bytes per pixel instead of four and drops transparency.
            ImageLoader.getInstance()
                    .load(downloadInfo.getIconUrl())
                    .cachePolicy(CacheControl.NO_CACHE, new CacheControl[]{CacheControl.NO_STORE})
                    .config(Bitmap.Config.RGB_565)
                    .into(iconView);
        }
    }
}
