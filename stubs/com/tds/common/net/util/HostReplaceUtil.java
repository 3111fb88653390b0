// Stand-in for the TDS common host replacement: a server address is swapped for the one set for it
// (here the loopback stand-in servers); an address with no replacement is returned unchanged.
package com.tds.common.net.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HostReplaceUtil {
    private static final HostReplaceUtil INSTANCE = new HostReplaceUtil();
    private final Map<String, String> replacements = new ConcurrentHashMap<>();

    public static HostReplaceUtil getInstance() {
        return INSTANCE;
    }

    public void setReplacedHost(String host, String replacement) {
        replacements.put(host, replacement);
    }

    public String getReplacedHost(String host) {
        String replacement = host == null ? null : replacements.get(host);
        return replacement == null ? host : replacement;
    }
}
