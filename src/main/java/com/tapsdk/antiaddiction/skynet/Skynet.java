/*
 * Name-to-Retrofit registry that is filled once and then shared through INSTANCE. registerRetrofit
 * must run for a name before getService asks for it, or getService throws IllegalStateException.
 * Registering the same name again replaces the earlier Retrofit. The ConcurrentHashMap lets
 * registration and lookup happen on different threads.
 */
package com.tapsdk.antiaddiction.skynet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

/**
 * The Retrofits of the anti-addiction module, registered by name.
 */
public class Skynet {
    public static final String RETROFIT_FOR_IDENTIFY = "retrofit_for_identify";
    public static final String RETROFIT_FOR_ANTI_ADDICTION = "retrofit_for_anti_addiction";
    public static final String RETROFIT_FOR_TAPTAP_OPEN_SERVICE = "retrofit_for_taptap_open_service";

    private static final Skynet INSTANCE = new Skynet();
    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    public static Skynet getInstance() {
        return INSTANCE;
    }

    /**
     * Instance method, while getService is static; both use the same INSTANCE map.
     */
    public void registerRetrofit(String name, Retrofit retrofit) {
        retrofits.put(name, retrofit);
    }

    public static <T> T getService(String name, Class<T> service) {
        Retrofit retrofit = INSTANCE.retrofits.get(name);
        if (retrofit == null) {
            throw new IllegalStateException(name + " is not registered");
        }
        // Each call asks Retrofit for a new service proxy; nothing is cached per interface.
        return retrofit.create(service);
    }
}
