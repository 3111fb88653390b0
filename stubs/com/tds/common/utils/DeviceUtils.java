// Stand-in for the TDS common device checks: the sandbox flag is the system property
// flag_running_in_sandbox.
package com.tds.common.utils;

public class DeviceUtils {

    public static boolean isRunInSandbox() {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "flag_running_in_sandbox");
            return "true".equals(value) || "1".equals(value);
        } catch (Throwable t) {
            return false;
        }
    }
}
