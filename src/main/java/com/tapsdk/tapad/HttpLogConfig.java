/*
 * Static settings for the SDK's HTTP logging and base URL, read by the client setup code. Until
 * configure is called the logger does nothing and the level is NONE. Interceptors copy these
 * values when they are built, so configure must run before SDK init to affect them.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.tracking.macro.MacroReplacer;
import com.tapsdk.tapad.internal.logging.HttpLoggingInterceptor;

import java.util.Map;

public class HttpLogConfig {

    private static volatile boolean debugEnabled;
    private static volatile String baseUrl = "";
    private static volatile HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message, Map<String, String> params) {

        }
    };

    private static volatile HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        // A URL that MacroReplacer.isValidUrl rejects is dropped, and the previous value, empty by
        // default, stays.
        if (MacroReplacer.isValidUrl(url)) {
            baseUrl = url;
        }
    }

    /**
     * All three values are replaced together. Clients already built keep the logger and level they
     * were given.
     */
    public static void configure(boolean debug, HttpLoggingInterceptor.Logger logger, HttpLoggingInterceptor.Level level) {
        HttpLogConfig.debugEnabled = debug;
        HttpLogConfig.logger = logger;
        HttpLogConfig.logLevel = level;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static HttpLoggingInterceptor.Level getLogLevel() {
        return logLevel;
    }

    public static HttpLoggingInterceptor.Logger getLogger() {
        return logger;
    }
}
