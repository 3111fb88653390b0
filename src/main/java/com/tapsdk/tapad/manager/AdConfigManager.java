/*
 * Fetches the SDK's global ad configuration from the server, caches it in memory, and exposes
 * derived values such as the splash timeout and the default image URLs. fetchConfigAsync wraps the
 * blocking queryConfigSync in an Observable. queryConfigSync holds a class-wide lock and serves
 * the cached value when one exists. Otherwise it posts the media id to the global config endpoint,
 * copies any feature flags into ConfigStore, and counts consecutive 5xx failures. After three such
 * failures it stops calling the server and keeps returning whatever configuration it already has,
 * which may be null.
 */
package com.tapsdk.tapad.manager;

import com.tapsdk.tapad.HttpClientRegistry;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.config.ConfigStore;
import com.tapsdk.tapad.internal.http.ApiResponse;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.http.exception.ApiException;
import com.tapsdk.tapad.internal.http.type.TypeToken;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdConfiguration;
import com.tapsdk.tapad.model.entities.FeatureFlag;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigManager {

    private AdConfigManager() {
    }

    /**
     * Counts consecutive 5xx failures and is reset to 0 by any request that finishes without an
     * ApiException.
     */
    private final AtomicInteger failCount = new AtomicInteger(0);

    /**
     * Once true, it stays true; no method here clears it.
     */
    private volatile boolean disabled = false;

    private volatile AdConfiguration configuration = null;

    private volatile CountDownLatch fetchLatch;

    public static AdConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    public AdConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * This is a cold Observable: the request runs again on each subscription, on whatever
     * scheduler subscribes. It emits the result and then completes, and exceptions thrown by
     * queryConfigSync reach onError.
     */
    public Observable<AdConfiguration> fetchConfigAsync(final TapAdConfig config) {
        return Observable.create(new ObservableOnSubscribe<AdConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<AdConfiguration> emitter) throws Exception {
                AdConfiguration adConfiguration = queryConfigSync(config);
                emitter.onNext(adConfiguration);
                emitter.onComplete();
            }
        });
    }

    public AdConfiguration queryConfigSync(TapAdConfig tapAdConfig) throws IOException, JSONException, ApiException {
        TapADLogger.d("queryAdConfigurationSync");
        // The whole check-and-fetch sequence runs under the class lock, so concurrent callers wait
        // here and then find the cached configuration instead of issuing a second request.
        synchronized (AdConfigManager.class) {
            if (disabled) {
                TapADLogger.e("configuration api is abnormal");
                return configuration;
            }
            if (configuration != null) {
                TapADLogger.d("configuration got from memory cache");
                return configuration;
            }
            if (fetchLatch != null) {
                try {
                    // A latch that is still present means another fetch is pending. The call waits
                    // up to TIMEOUT_MS (2000 ms) and returns the cached value if that fetch
                    // finishes; otherwise it falls through and fetches again.
                    if (fetchLatch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                        return configuration;
                    }
                } catch (Exception ignored) {
                    return configuration;
                }
            }
            ApiService apiService = HttpClientRegistry.getInstance().getClient(Constants.Tags.SDK_TAG);
            Map<String, String> queryParams = new HashMap<>();
            Map<String, String> headers = new HashMap<>();
            JSONObject body = new JSONObject();
            body.put("media_id", tapAdConfig.mMediaId);
            fetchLatch = new CountDownLatch(1);
            try {
                ApiResponse<AdConfiguration> adConfigurationApiResponse =
                        apiService.requestSync(new TypeToken<ApiResponse<AdConfiguration>>() {
                                }, "/sdk-config/global_config", queryParams,
                                headers, body);
                // A response without data leaves the previous configuration in place, but it still
                // resets the failure count.
                if (adConfigurationApiResponse != null && adConfigurationApiResponse.data != null) {
                    configuration = adConfigurationApiResponse.data;
                    if (configuration.featureFlags != null) {
                        if (configuration.featureFlags.flags.size() > 0) {
                            applyFeatureFlags(configuration.featureFlags.flags);
                        }
                    }
                    TapADLogger.d("configuration fetched from network success");
                }
                failCount.set(0);
            } catch (ApiException e) {
                TapADLogger.e("configuration fetched from network fail status code:" + e.statusCode);
                // three consecutive server errors disable further requests
                if (e.statusCode >= 500 && e.statusCode < 600) {
                    int curCount = failCount.addAndGet(1);
                    if (curCount >= 3) {
                        disabled = true;
                    }
                }
            } finally {
                // The latch is released in finally, so an IOException or JSONException from the
                // request still clears it before the exception propagates.
                fetchLatch.countDown();
                fetchLatch = null;
            }
        }
        return configuration;
    }

    private void applyFeatureFlags(List<FeatureFlag> list) {
        for (int i = 0; i < list.size(); i++) {
            FeatureFlag item = list.get(i);
            // Flags with an empty name or value are skipped. A value that parses as an int is
            // stored as an Integer ("30" becomes 30), and any other value is stored as its string
            // ("on" stays "on").
            if (item.name.length() > 0 && item.value.length() > 0) {
                try {
                    int val = Integer.parseInt(item.value);
                    ConfigStore.getInstance().put(item.name, val);
                } catch (Exception ignored) {
                    ConfigStore.getInstance().put(item.name, item.value);
                }
            }
        }
    }

    private static final long TIMEOUT_MS = 2000L;

    static class Holder {
        public static AdConfigManager INSTANCE = new AdConfigManager();
    }

    /**
     * Returns -1 until a configuration has been fetched.
     */
    public long getSplashTimeoutMillis() {
        if (configuration != null) {
            return configuration.splashTimeoutDurationInMillis;
        }
        return -1;
    }

    /**
     * Returns an empty string while no configuration is cached.
     */
    public String getHorizontalImageUrl() {
        String url = "";
        if (configuration != null) {
            url = configuration.defaultImages.horizontalDefaultImageInfo.imageUrl;
        }
        return url;
    }

    public String getVerticalImageUrl() {
        String url = "";
        if (configuration != null) {
            url = configuration.defaultImages.verticalDefaultImageInfo.imageUrl;
        }
        return url;
    }
}
