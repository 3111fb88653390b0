/*
 * Keeps one shared map from service type to instance. The map is filled once, when the class
 * loads, with the download manager, the remote config and a new OnlinePlayer. getService and its
 * alias get look a type up in that map.
 */
package com.tencent.klevin.base.router;

import com.tencent.klevin.config.RemoteConfig;
import com.tencent.klevin.download.ApkDownloadManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloader;
import com.tencent.klevin.service.OnlinePlayer;

import java.util.HashMap;
import java.util.Map;

/** Looks up the SDK's services by their interface or class. */
public class ServiceRouter {

    private static final ServiceRouter INSTANCE = new ServiceRouter();
    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceRouter() {
        services.put(ApkDownloader.class, ApkDownloadManager.getInstance());
        services.put(RemoteConfig.class, RemoteConfig.getInstance());
        services.put(OnlinePlayer.class, new OnlinePlayer());
    }

    public static ServiceRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Lookup is by exact class: an unregistered type, or a subtype or supertype of a registered
     * one, gives null, since Class.cast passes null through.
     */
    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    public <T> T get(Class<T> type) {
        return getService(type);
    }
}
