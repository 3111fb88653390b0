package com.tapsdk.tapad.internal.packages;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Package names seen installed while the process runs (from install broadcasts), in arrival order.
 */
public class ApkPackageRegistry {
    private static final Set<String> packages = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static void register(String packageName) {
        if (packageName != null && packageName.length() > 0) {
            packages.add(packageName);
        }
    }
}
