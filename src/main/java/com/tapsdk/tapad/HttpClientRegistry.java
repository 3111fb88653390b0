/*
 * Process-wide map from a client name to its ApiService. The Holder class creates the single
 * instance on the first getInstance call; other code looks clients up by name.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.http.ApiService;

import java.util.HashMap;
import java.util.Map;

public class HttpClientRegistry {
    final Map<String, ApiService> clients = new HashMap<>();

    private HttpClientRegistry() {}

    private static class SingletonHolder {
        private static final HttpClientRegistry instance = new HttpClientRegistry();
    }

    public static HttpClientRegistry getInstance() {
        return HttpClientRegistry.SingletonHolder.instance;
    }

    public ApiService getClient(String name) {
        // Returns null when nothing was stored under this name.
        return clients.get(name);
    }

    public void putClient(String name, ApiService service) {
        // Replaces any service already stored under the same name.
        clients.put(name, service);
    }
}
