// Stand-in for the TDS common logger: named loggers writing to logcat.
package com.tds.common.log;

import android.util.Log;

public class Logger {
    private static final Logger COMMON = new Logger("common_log");
    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger get(String name) {
        return "common_log".equals(name) ? COMMON : new Logger(name);
    }

    public static Logger getCommonLogger() {
        return COMMON;
    }

    public void i(String message) {
        Log.i(name, message);
    }

    public void i(String tag, String message) {
        Log.i(name, tag + ": " + message);
    }
}
