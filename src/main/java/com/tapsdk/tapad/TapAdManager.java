/*
 * Singleton that prepares SDK state and hands out ad loaders. init runs once and stores the
 * config, which createAdNative and uploadUserAction read later. init also starts background
 * fetches of the ad config and package list, sets up location and OAID from the custom controller,
 * and registers a package install receiver. The RxJava work runs on io threads and delivers
 * results on the main thread.
 */
package com.tapsdk.tapad;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tapsdk.tapad.manager.AdConfigManager;
import com.tapsdk.tapad.manager.LocationProvider;
import com.tapsdk.tapad.manager.OaidManager;
import com.tapsdk.tapad.manager.PackageListProvider;
import com.tapsdk.tapad.manager.UserActionModel;
import com.tapsdk.tapad.exceptions.AdException;
import com.tapsdk.tapad.internal.cache.SimpleCache;
import com.tapsdk.tapad.internal.config.ConfigStore;
import com.tapsdk.tapad.internal.receiver.TapAdnPackageInstallReceiver;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.GUIDHelper;
import com.tapsdk.tapad.internal.utils.PermissionUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdConfiguration;
import com.tapsdk.tapad.model.entities.UserActionResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 顶级入口
 */
public class TapAdManager {

    /**
     * Null until init has run, so loaders created earlier receive a null config.
     */
    public volatile TapAdConfig tapAdConfig;

    /**
     * Static, so the once-only guard is shared across the whole process.
     */
    private static volatile boolean initialized;

    /**
     * Holds every loader from createAdNative until releaseAdNative removes it. Adding an equal
     * loader again has no effect.
     */
    private final Set<TapAdNative> tapAdNativeSet = new HashSet<>();

    private final UserActionModel userActionModel = new UserActionModel();

    public static class TapAdManagerHolder {
        public static TapAdManager instance = new TapAdManager();
    }

    public static TapAdManager get() {
        return TapAdManagerHolder.instance;
    }

    /**
     * 注册安装、卸载广播监听
     */
    private void registerPackageInstallReceiver(Context context) {
        // Any Throwable during registration is swallowed, so a failure here never stops init.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            // The receiver is registered on the application context, so it is not tied to the
            // context passed in.
            context.getApplicationContext().registerReceiver(new TapAdnPackageInstallReceiver(), filter);
        } catch (Throwable ignore) {
        }
    }

    public void init(Context context, TapAdConfig tapAdConfig) {
        synchronized (TapAdManager.class) {
            // A null config or an earlier successful init makes this a no-op. The flag is set only
            // at the end.
            if (initialized || tapAdConfig == null) {
                return;
            }

            this.tapAdConfig = tapAdConfig;

            if (tapAdConfig.mIsDebug) {
                ConfigStore.enableDebugMode();
            }

            GUIDHelper.INSTANCE.init(context);

            SimpleCache simpleCache = new SimpleCache(context);
            // Writes the value 0 under the volume-state key on every init.
            simpleCache.put("settings_volume_state", "0");

            // 预取广告配置
            AdConfigManager.getInstance().fetchConfigAsync(tapAdConfig)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<AdConfiguration>() {
                        // The fetched config is discarded here. Passing an error consumer keeps
                        // RxJava from sending a failure to its global error handler.
                        @Override
                        public void accept(AdConfiguration adConfiguration) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });

            // 预加载包名
            boolean isAlistEnable = false;
            if (tapAdConfig.mCustomController != null) {
                // The alist flag from the controller decides the package mode; with no controller
                // it stays false.
                isAlistEnable = tapAdConfig.mCustomController.alist();
            }
            PackageListProvider.getInstance().observePackageNames(isAlistEnable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<String>>() {
                        // The package list is discarded here. As with the config fetch, errors are
                        // consumed quietly.
                        @Override
                        public void accept(List<String> packageList) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });

            // 位置
            if (tapAdConfig.mCustomController != null) {
                // Without a custom controller, neither the location nor the OAID setup below runs.
                if (tapAdConfig.mCustomController.isCanUseLocation()) {
                    LocationProvider.getInstance().refreshLocation();
                } else {
                    // When location use is not allowed, the controller's manual location is used
                    // instead.
                    LocationProvider.getInstance().setManualLocation(tapAdConfig.mCustomController.getTapAdLocation());
                }

                //  oaid 优先级是：调用方获取>sdk获取
                if (tapAdConfig.mCustomController.getDevOaid() != null && tapAdConfig.mCustomController.getDevOaid().length() != 0) {
                    // A non-empty developer OAID is stored as is; otherwise OaidManager loads one
                    // itself.
                    OaidManager.getInstance().setOaid(tapAdConfig.mCustomController.getDevOaid());
                } else {
                    OaidManager.getInstance().loadOaid();
                }
            }

            registerPackageInstallReceiver(context);

            initialized = true;
        }
    }

    /**
     * The loader gets whatever config is stored now.
     */
    public TapAdNative createAdNative(Context context) {
        TapAdNativeImpl tapAdNative = new TapAdNativeImpl(context, tapAdConfig);
        tapAdNativeSet.add(tapAdNative);
        return tapAdNative;

    }

    public void releaseAdNative(TapAdNative tapAdNative) {
        tapAdNativeSet.remove(tapAdNative);
    }

    public void requestPermissionIfNecessary(Context context) {
        List<String> permissionList = new ArrayList<>();
        // Collects only the permissions among these two that are not yet granted.
        for (String permission : Arrays.asList(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (!PermissionUtils.hasPermission(context, permission)) {
                permissionList.add(permission);
            }
        }

        // Nothing is requested when both are granted. A failure while finding the Activity or
        // requesting is only logged.
        if (permissionList.size() > 0) {
            try {
                PermissionUtils.requestPermissions(ContextUtils.getActivity(context), permissionList);
            } catch (Throwable t) {
                TapADLogger.e("request permission error:" + t);
            }
        }
    }

    /**
     * 提交用户行为
     *
     * @param actions  行为值
     * @param callback 回调
     */
    public void uploadUserAction(UserAction[] actions, final Callback callback) {
        // Reads the config through the singleton. The callback runs on the main thread, and any
        // error reaches it wrapped in an AdException.
        userActionModel.uploadUserActions(actions, TapAdManager.get().tapAdConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserActionResult>() {
                    @Override
                    public void accept(UserActionResult userActionResult) throws Exception {
                        callback.onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(new AdException(throwable));
                    }
                });
    }
}
