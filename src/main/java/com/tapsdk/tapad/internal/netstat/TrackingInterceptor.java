/*
 * Measures each HTTP call in an OkHttp chain into a NetworkRecord and hands it to a
 * NetworkTrackingAdapter, with an exception when the call failed. Instances come only from
 * Builder, which defaults to disabled with no adapter; while disabled or without an adapter the
 * interceptor just proceeds. A non-2xx answer is reported with a made-up IOException naming the
 * code, but the response is still returned. A thrown IOException is reported and then rethrown.
 */
package com.tapsdk.tapad.internal.netstat;

import com.tapsdk.tapad.internal.netstat.adapter.NetworkTrackingAdapter;
import com.tapsdk.tapad.internal.netstat.record.NetworkRecord;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Records each call (URL, method, status, sizes, times) and gives it to the adapter.
 */
public class TrackingInterceptor implements Interceptor {

    private final NetworkTrackingAdapter adapter;
    private final boolean enabled;

    private TrackingInterceptor(Builder builder) {
        this.adapter = builder.adapter;
        this.enabled = builder.enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled || adapter == null) {
            return chain.proceed(request);
        }
        NetworkRecord record = new NetworkRecord();
        record.url = request.url().url();
        record.method = request.method();
        // A request body's contentLength can be -1 when unknown; a request with no body counts as
        // 0.
        record.requestBytes = request.body() != null ? request.body().contentLength() : 0;
        record.startTime = System.currentTimeMillis();
        try {
            Response response = chain.proceed(request);
            record.endTime = System.currentTimeMillis();
            record.statusCode = response.code();
            // The length is read without consuming the body, so it can be -1 when the server sent
            // no length.
            record.responseBytes = response.body() != null ? response.body().contentLength() : 0;
            // Null marks success, and the monitor downstream then calls onRequestSuccess. A 404,
            // for example, instead yields IOException("http 404") and a failure callback.
            adapter.onCompleted(record, response.isSuccessful() ? null : new IOException("http " + response.code()));
            return response;
        } catch (IOException e) {
            // statusCode stays 0 here because no response arrived.
            record.endTime = System.currentTimeMillis();
            adapter.onCompleted(record, e);
            throw e;
        }
    }

    public static class Builder {
        private NetworkTrackingAdapter adapter;
        private boolean enabled;

        public Builder adapter(NetworkTrackingAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public TrackingInterceptor build() {
            return new TrackingInterceptor(this);
        }
    }
}
