/*
 * Runs SDK start-up once and builds the HTTP clients. init stores the config and context,
 * registers three clients in HttpClientRegistry and then starts TapAdManager and MonitorReporter.
 * NetworkTrackingListener turns each finished request on the main client into a TrackingEvent. It
 * sends that event to the tracker set up in initAdNet.
 */
package com.tapsdk.tapad;

import android.app.Application;
import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tapsdk.tapad.manager.OaidManager;
import com.tapsdk.tapad.manager.PackageListProvider;
import com.tapsdk.tapad.manager.SystemInfoProvider;
import com.tapsdk.tapad.internal.auth.CredentialConfig;
import com.tapsdk.tapad.internal.auth.PrimaryAuthInterceptor;
import com.tapsdk.tapad.internal.auth.SecondaryAuthInterceptor;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.logging.HttpLoggingInterceptor;
import com.tapsdk.tapad.internal.netstat.TrackingInterceptor;
import com.tapsdk.tapad.internal.netstat.adapter.NetworkTrackingAdapter;
import com.tapsdk.tapad.internal.netstat.monitor.NetworkCallback;
import com.tapsdk.tapad.internal.netstat.monitor.NetworkMonitor;
import com.tapsdk.tapad.internal.netstat.record.NetworkRecord;
import com.tapsdk.tapad.internal.netstat.source.NetworkEventSource;
import com.tapsdk.tapad.internal.monitor.MonitorReporter;
import com.tapsdk.tapad.internal.tracker.experiment.ExpTdsTrackerConfig;
import com.tapsdk.tapad.internal.tracker.experiment.ExperimentTracker;
import com.tapsdk.tapad.internal.tracker.experiment.event.TrackingEvent;
import com.tapsdk.tapad.internal.utils.OaidHelper;
import com.tapsdk.tapad.internal.utils.TapADLogger;

import java.net.URL;

import okhttp3.OkHttpClient;

public class TapAdImpl implements ITapAd {

    /**
     * Read by NetworkTrackingListener on each request event, so it sees the config held at that
     * moment.
     */
    private volatile TapAdConfig tapAdConfig;

    /**
     * Set only after every step of init finishes. If a step throws, the flag stays false and a
     * later init runs all steps again.
     */
    private volatile boolean initialized = false;

    @Override
    public void init(Context context, TapAdConfig tapAdConfig) {
        synchronized (TapAdImpl.class) {
            // A null config makes init a no-op, and so does a second call after success.
            if (initialized || tapAdConfig == null) {
                return;
            }

            this.tapAdConfig = tapAdConfig;
            // The log level is set first so that the setup steps below log at the level chosen.
            TapADLogger.setLevel(tapAdConfig.mIsDebug ? TapADLogger.Level.DEBUG : TapADLogger.Level.INFO);
            ContextHolder.init(context);
            OaidHelper.init(context);

            initAdNet(context, tapAdConfig);

            initAdSrcNet(tapAdConfig);

            initAdRecordNet();

            // The manager is initialised after all three clients are registered, so it can look
            // them up by name.
            TapAdManager.get().init(context, tapAdConfig);
            MonitorReporter.start();
            initialized = true;
        }
    }

    @Override
    public void updateAdConfig(TapAdConfig tapAdConfig) {
        synchronized (TapAdImpl.class) {
            // Only the data field is copied, and only after init has succeeded. Every other field
            // of the new config is ignored, and a null data keeps the old value.
            if (initialized && this.tapAdConfig != null && tapAdConfig != null) {
                if (tapAdConfig.data != null) {
                    this.tapAdConfig.data = tapAdConfig.data;
                }
            }
        }
    }

    /**
     * Builds the main ad client. mMediaKey must have at least 32 characters, or substring throws.
     * The first 32 go to the primary credentials and the rest to the secondary; a 48-character key
     * gives 32 and 16.
     */
    private void initAdNet(Context context, TapAdConfig tapAdConfig) {
        // 创建鉴权配置
        CredentialConfig primaryConfig = new CredentialConfig(
                tapAdConfig.mMediaId,
                tapAdConfig.mMediaKey.substring(0, 32),
                tapAdConfig.mMediaVersion, "1"
        );
        CredentialConfig secondaryConfig = new CredentialConfig(
                tapAdConfig.mMediaId,
                tapAdConfig.mMediaKey.substring(32),
                tapAdConfig.mMediaVersion, "1"
        );
        // An empty or null base URL in HttpLogConfig falls back to the built-in endpoint.
        String baseUrl = HttpLogConfig.getBaseUrl() != null && HttpLogConfig.getBaseUrl().length() > 0 ? HttpLogConfig.getBaseUrl() : "https://api.adnetwork.example";
        NetworkTrackingListener callback = new NetworkTrackingListener();
        NetworkMonitor networkMonitor = new NetworkMonitor(context);
        networkMonitor.setCallback(callback);

        NetworkTrackingAdapter networkAdapter = new NetworkTrackingAdapter(new NetworkEventSource(networkMonitor));

        // The cast needs the application context to be an Application. The tracker config is built
        // from it.
        Application applicationContext = (Application) context.getApplicationContext();
        // accessKeyId joins media id, media version and 1 with underscores: media id 1000 with
        // version 2 gives 1000_1_1… that is, 1000_2_1.
        ExpTdsTrackerConfig config = new ExpTdsTrackerConfig.Builder()
                .trackerId(268435470)
                .accessKeyId(tapAdConfig.mMediaId + "_" + tapAdConfig.mMediaVersion + "_" + 1)
                .accessKeySecret(tapAdConfig.mMediaKey)
                .endpoint("log.adnetwork.example")
                .logStore("tap-ad-log")
                .project("adn-sdk")
                .sdkVersionName("3.16.3.21")
                .sdkVersionCode(31603021)
                .build(applicationContext);

        // The tracker must be set up before any request completes, because the listener looks it
        // up by the same trackerId.
        ExperimentTracker.getInstance().init(config, applicationContext);

        // 创建网络监控拦截器
        TrackingInterceptor trackingInterceptor = new TrackingInterceptor.Builder()
                .adapter(networkAdapter)
                .enabled(true)
                .build();

        // As a network interceptor it sees each request as sent on the wire, after the three
        // application interceptors. Those run in the order added: primary auth, tracking, then
        // secondary auth.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLogConfig.isDebugEnabled(), HttpLogConfig.getLogger());
        loggingInterceptor.setLevel(HttpLogConfig.getLogLevel());

        // 构建OkHttpClient并添加拦截器
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new PrimaryAuthInterceptor(primaryConfig))
                .addInterceptor(trackingInterceptor)
                .addInterceptor(new SecondaryAuthInterceptor(secondaryConfig))
                .addNetworkInterceptor(loggingInterceptor)
                .build();
        // Registered under the name other code uses to fetch the main client.
        ApiService apiService = new ApiService.Builder()
                .baseUrl(baseUrl)
                .userAgent("TapADNSdk/3.16.3.21")
                .client(client)
                .build();
        HttpClientRegistry.getInstance().putClient("TapAdSDK", apiService);
    }

    /**
     * Each callback builds a fresh event from the NetworkRecord and sends it to the tracker
     * registered in initAdNet.
     */
    private class NetworkTrackingListener implements NetworkCallback {
        @Override
        public void onRequestSuccess(NetworkInfo info, NetworkRecord record) {
            TrackingEvent builder = new TrackingEvent();

            // url may be null, and then the event carries no URL.
            URL url = record.url;
            if (url != null) {
                builder.url(url.toString());
            }
            // costTime is endTime minus startTime; a start of 1000 and an end of 1200 give 200.
            builder.method(record.method)
                    .statusCode(record.statusCode)
                    .requestBytes(record.requestBytes)
                    .responseBytes(record.responseBytes)
                    .costTime(record.endTime - record.startTime)
                    .networkType(record.networkType);

            // Client id, OAID and system info are added only when a config exists. OAID and system
            // info also need a custom controller.
            if (tapAdConfig != null) {
                if (!TextUtils.isEmpty(tapAdConfig.mTapClientId)) {
                    builder.clientId(tapAdConfig.mTapClientId);
                }

                if (tapAdConfig.mCustomController != null) {
                    // A non-empty OAID from the developer wins over the one OaidManager holds.
                    builder.oaid(!TextUtils.isEmpty(tapAdConfig.mCustomController.getDevOaid())
                            ? tapAdConfig.mCustomController.getDevOaid()
                            : OaidManager.getInstance().getOaid());

                    String systemInfo = SystemInfoProvider.getInstance().getSystemInfo();
                    if (!TextUtils.isEmpty(systemInfo)) {
                        builder.systemInfo(systemInfo);
                    }
                }
            }

            // The three package-list flags are added on every success, with or without a config.
            builder.queryAllPackagesGranted(PackageListProvider.getInstance().isQueryAllPackagesGranted());
            builder.hasPackageNames(PackageListProvider.getInstance().hasPackageNames());
            builder.allPackagesMode(PackageListProvider.getInstance().isAllPackagesMode());
            ExperimentTracker.getInstance().getTracker(268435470).track(builder);
        }

        @Override
        public void onRequestFailure(NetworkInfo info, NetworkRecord record, Exception exception) {
            TrackingEvent builder = new TrackingEvent();

            // 构建基础事件信息
            URL url = record.url;
            if (url != null) {
                builder.url(url.toString());
            }

            builder.method(record.method)
                    .statusCode(record.statusCode)
                    .requestBytes(record.requestBytes)
                    .responseBytes(record.responseBytes)
                    .costTime(record.endTime - record.startTime)
                    .networkType(record.networkType)
                    .errorMessage(exception.getMessage());

            ExperimentTracker.getInstance().getTracker(268435470).track(builder);
        }
    }

    /**
     * Builds the AdMaterial client with the same key split as the main client, so the same
     * 32-character minimum holds. It has no tracking interceptor.
     */
    private void initAdSrcNet(TapAdConfig tapAdConfig) {
        CredentialConfig primaryConfig = new CredentialConfig(
                tapAdConfig.mMediaId,
                tapAdConfig.mMediaKey.substring(0, 32),
                tapAdConfig.mMediaVersion, "1"
        );
        CredentialConfig secondaryConfig = new CredentialConfig(
                tapAdConfig.mMediaId,
                tapAdConfig.mMediaKey.substring(32),
                tapAdConfig.mMediaVersion, "1"
        );

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLogConfig.isDebugEnabled(), HttpLogConfig.getLogger());
        loggingInterceptor.setLevel(HttpLogConfig.getLogLevel());

        // 构建OkHttpClient并添加拦截器
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new PrimaryAuthInterceptor(primaryConfig))
                .addInterceptor(new SecondaryAuthInterceptor(secondaryConfig))
                .addNetworkInterceptor(loggingInterceptor)
                .build();
        // The base URL is empty, unlike the main client.
        ApiService apiService = new ApiService.Builder()
                .client(client)
                .baseUrl("")
                .userAgent("TapADNSdk/3.16.3.21")
                .build();
        HttpClientRegistry.getInstance().putClient("AdMaterial", apiService);
    }

    /**
     * Builds the AdRecord client with only the logging interceptor: no auth headers and no
     * tracking.
     */
    private void initAdRecordNet() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpLogConfig.isDebugEnabled(), HttpLogConfig.getLogger());
        loggingInterceptor.setLevel(HttpLogConfig.getLogLevel());

        // 构建OkHttpClient并添加拦截器
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(loggingInterceptor)
                .build();
        ApiService apiService = new ApiService.Builder()
                .client(client)
                .baseUrl("")
                .userAgent("TapADNSdk/3.16.3.21")
                .build();
        HttpClientRegistry.getInstance().putClient("AdRecord", apiService);
    }
}
