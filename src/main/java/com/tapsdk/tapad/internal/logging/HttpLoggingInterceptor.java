/*
 * Logs each HTTP call through the given Logger, but only when the interceptor was built with debug
 * on and a non-null logger, and the level is above NONE. In every other case the request goes on
 * untouched. A params map collects the method and URL, plus the headers at HEADERS, then either
 * the status code and elapsed milliseconds or the IOException text. One log line is written per
 * call.
 */
package com.tapsdk.tapad.internal.logging;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands each request's outcome to a logger when debug is on: at BASIC the method, URL, status
 * and time; at HEADERS the request headers too.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS
    }

    /**
     * Receives one log line and its fields.
     */
    public interface Logger {
        void log(String message, Map<String, String> params);
    }

    private final boolean debug;
    private final Logger logger;
    /**
     * Volatile so that a setLevel call from another thread is seen by the next intercepted call.
     * It starts at NONE, so nothing is logged until a level is set.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(boolean debug, Logger logger) {
        this.debug = debug;
        this.logger = logger;
    }

    /**
     * Sets the level.
     */
    public void setLevel(Level level) {
        // A null level is stored as NONE, so intercept never has to test for null.
        this.level = level == null ? Level.NONE : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!debug || level == Level.NONE || logger == null) {
            return chain.proceed(request);
        }
        Map<String, String> params = new HashMap<>();
        params.put("method", request.method());
        params.put("url", request.url().toString());
        if (level == Level.HEADERS) {
            params.put("headers", request.headers().toString());
        }
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            params.put("code", String.valueOf(response.code()));
            // Nanoseconds divided by 1,000,000 give whole milliseconds, rounded down: 2,499,999 ns
            // is logged as 2.
            params.put("ms", String.valueOf((System.nanoTime() - start) / 1000000));
            logger.log("<-- " + response.code() + " " + request.url(), params);
            return response;
        } catch (IOException e) {
            params.put("error", String.valueOf(e));
            logger.log("<-- HTTP FAILED " + request.url(), params);
            // The failure is logged and then rethrown, so the caller still sees the IOException.
            throw e;
        }
    }
}
