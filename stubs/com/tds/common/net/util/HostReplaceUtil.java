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

    /** Entries "address replacement", as in the app's string-array tds_host_replacements. */
    public void load(String[] entries) {
        for (String entry : entries) {
            String[] pair = entry.trim().split("\\s+");
            if (pair.length == 2) {
                setReplacedHost(pair[0], pair[1]);
            }
        }
    }

    public String getReplacedHost(String host) {
        String replacement = host == null ? null : replacements.get(host);
        return replacement == null ? host : replacement;
    }
}
