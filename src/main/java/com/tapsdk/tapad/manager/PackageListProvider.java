/*
 * Collects the package names of apps on the device into one shared CopyOnWriteArrayList that other
 * calls read, add to or remove from. observePackageNames records the requested mode and the
 * QUERY_ALL_PACKAGES permission state. It then fills the list either from installed non-system
 * packages or from the packages behind the activities returned by DeviceUtils.queryActivities.
 * Both loaders run under the same class lock and return any non-empty list without reloading. A
 * latch makes a caller that finds a load in progress wait up to two seconds.
 */
package com.tapsdk.tapad.manager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.internal.packages.ApkPackageRegistry;
import com.tapsdk.tapad.internal.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PackageListProvider {

    private static final List<String> EMPTY_LIST = new ArrayList<>();

    private static final String QUERY_ALL_PACKAGES_PERMISSION = "android.permission.QUERY_ALL_PACKAGES";
    private volatile CopyOnWriteArrayList<String> packageNames = new CopyOnWriteArrayList<>();

    private volatile boolean queryAllPackagesGranted = false;
    private volatile boolean allPackagesMode = false;

    private volatile CountDownLatch loadLatch;

    private static final long TIMEOUT_MS = 2000L;

    static class Holder {
        public static PackageListProvider INSTANCE = new PackageListProvider();
    }

    private PackageListProvider() {
    }

    private void updatePermissionState(boolean useAllPackages) {
        allPackagesMode = useAllPackages;
        try {
            if (ContextHolder.appContext != null) {
                Context context = ContextHolder.appContext;
                String packageName = context.getPackageName();
                PackageManager pm = context.getPackageManager();
                // True when the permission is granted or the device runs SDK level 29 or lower. If
                // no context is set or the check throws, the previous value is kept.
                queryAllPackagesGranted = pm.checkPermission(QUERY_ALL_PACKAGES_PERMISSION, packageName)
                        == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT <= 29;
            }
        } catch (Exception ignored) {
        }
    }

    public static PackageListProvider getInstance() {
        return Holder.INSTANCE;
    }

    private List<String> getAllPackageNames() throws TimeoutException {
        synchronized (PackageListProvider.class) {
            // Any non-empty list is returned as it is, whether a loader or addPackageName filled
            // it, so a later call never switches sources.
            if (packageNames != null && packageNames.size() > 0) {
                return packageNames;
            }
            if (loadLatch != null) {
                try {
                    // Waits up to TIMEOUT_MS (2000 ms) for a pending load. If the wait times out
                    // or the list is still empty, the load is repeated here, and an interrupted
                    // wait becomes a TimeoutException.
                    if (loadLatch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS) && hasPackageNames()) {
                        return packageNames;
                    }
                } catch (Exception ignored) {
                    throw new TimeoutException("get all package list timeout");
                }
            }
            loadLatch = new CountDownLatch(1);
            List<ResolveInfo> resolveInfoList = DeviceUtils.queryActivities(ContextHolder.appContext);
            // The set removes duplicates, since one package can own several matching activities.
            // The result follows HashSet order, not query order.
            Set<String> set = new HashSet<>();
            for (ResolveInfo resolveInfo : resolveInfoList) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                set.add(activityInfo.packageName);
            }
            packageNames = new CopyOnWriteArrayList<>(set);
            loadLatch.countDown();
            return packageNames;
        }
    }

    public List<String> getPackageNames() {
        return packageNames != null ? packageNames : EMPTY_LIST;
    }

    /**
     * The name is passed to ApkPackageRegistry even when it is null or empty. Only a non-empty
     * name is appended, and there is no duplicate check, so the same name can appear twice.
     */
    public void addPackageName(String pk) {
        ApkPackageRegistry.register(pk);
        if (packageNames == null) {
            packageNames = new CopyOnWriteArrayList<>();
        }
        if (pk != null && pk.length() > 0) {
            packageNames.add(pk);
        }
    }

    public Observable<List<String>> observePackageNames(final boolean useAllPackages) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                // Runs on every subscription, so each subscriber refreshes the permission state
                // and mode before the list is read. A TimeoutException from a loader is delivered
                // through onError.
                updatePermissionState(useAllPackages);
                List<String> packageNames;
                if (useAllPackages) {
                    packageNames = getInstalledPackageNames();
                } else {
                    packageNames = getAllPackageNames();
                }
                emitter.onNext(packageNames);
                emitter.onComplete();
            }
        });
    }

    public void removePackageName(String pk) {
        if (packageNames != null && pk != null && pk.length() > 0) {
            // Removes only the first occurrence of the name.
            packageNames.remove(pk);
        }
    }

    public String[] getPackageNamesArray() {
        if (packageNames == null || packageNames.size() == 0) {
            return new String[0];
        }

        // Returns a copy, so later additions or removals do not change the returned array.
        String[] arr = new String[packageNames.size()];
        packageNames.toArray(arr);
        return arr;
    }

    public boolean isQueryAllPackagesGranted() {
        return queryAllPackagesGranted;
    }

    public boolean hasPackageNames() {
        return packageNames != null && packageNames.size() > 0;
    }

    public boolean isAllPackagesMode() {
        return allPackagesMode;
    }

    public List<String> getInstalledPackageNames() throws TimeoutException {
        synchronized (PackageListProvider.class) {
            if (packageNames != null && packageNames.size() > 0) {
                return packageNames;
            }
            if (loadLatch != null) {
                try {
                    if (loadLatch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS) && hasPackageNames()) {
                        return packageNames;
                    }
                } catch (Exception ignored) {
                    throw new TimeoutException("get install list timeout");
                }
            }
            loadLatch = new CountDownLatch(1);
            List<PackageInfo> apps = DeviceUtils.getInstalledPackages(ContextHolder.appContext);
            Set<String> set = new HashSet<>();
            for (PackageInfo app : apps) {
                // 如果非系统应用，则添加至集合
                if ((app.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    set.add(app.packageName);
                }
            }
            packageNames = new CopyOnWriteArrayList<>(set);
            if (packageNames.size() != 0) {
                loadLatch.countDown();
                return packageNames;
            }
            // When no non-system package is found, the latch is released and the activity-based
            // loader runs instead. The class lock is reentrant, so calling that loader while
            // holding the lock does not block.
            loadLatch.countDown();
            return getAllPackageNames();
        }
    }
}
