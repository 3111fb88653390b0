/*
 * Carries one HttpRequest to a background thread and hands the outcome to an HttpCallback. enqueue
 * tries execute up to retryCount + 1 times. Each execute opens a fresh GET connection with 10 s
 * connect and 15 s read timeouts and reads the whole body into a string.
 */
package com.tencent.klevin.component.http;

import com.tencent.klevin.utils.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One request on its way. */
public class HttpCall {
    private final HttpRequest request;

    HttpCall(HttpRequest request) {
        this.request = request;
    }

    public void enqueue(final HttpCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                IOException failure = null;
                // A retryCount of 0 gives one attempt, and 2 gives three. Only IOExceptions are
                // retried: any HTTP status, 404 and 500 included, comes back as a response.
                // onFailure gets the last exception.
                for (int attempt = 0; attempt <= request.retryCount; attempt++) {
                    try {
                        callback.onResponse(HttpCall.this, execute());
                        return;
                    } catch (IOException e) {
                        failure = e;
                    }
                }
                callback.onFailure(HttpCall.this, failure);
            }
        });
    }

    private HttpResponse execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        try {
            int code = conn.getResponseCode();
            // Statuses of 400 and above read the error stream, which can be null, in which case
            // the body is empty.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = stream.read(buffer)) > 0) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new HttpResponse(code, conn.getResponseMessage(), body.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }
}
