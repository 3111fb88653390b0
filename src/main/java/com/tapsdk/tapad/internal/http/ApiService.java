/*
 * Sends requests through one OkHttpClient; relative paths are resolved against the base URL, and
 * the user agent header is added when one is set. Every call except get goes through execute,
 * which reads the whole body and turns a status outside 2xx into an ApiException with that code.
 * requestSync and requestAsync then decode the bytes with Gson into the TypeToken's type.
 * Instances come only from Builder, which defaults the base URL to empty and the client to a new
 * OkHttpClient.
 */
package com.tapsdk.tapad.internal.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.http.exception.ApiException;
import com.tapsdk.tapad.internal.http.type.TypeToken;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP client of the SDK: a base URL, a user agent and an OkHttpClient with its
 * interceptors. JSON answers are parsed with Gson into the type a TypeToken names.
 */
public class ApiService {

    /**
     * The content type of the JSON bodies that requestSync sends.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String baseUrl;
    private final String userAgent;
    private final OkHttpClient client;
    private final Gson gson = new Gson();

    private ApiService(Builder builder) {
        // With an empty base URL, resolve returns relative paths unchanged.
        this.baseUrl = builder.baseUrl == null ? "" : builder.baseUrl;
        this.userAgent = builder.userAgent;
        this.client = builder.client != null ? builder.client : new OkHttpClient();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * POSTs the JSON body to baseUrl + path (a GET when body is null) and parses the answer.
     */
    public <T> T requestSync(TypeToken<T> typeToken, String path, Map<String, String> queryParams,
                             Map<String, String> headers, JSONObject body) throws IOException, ApiException {
        HttpUrl url = HttpUrl.parse(resolve(path));
        if (url == null) {
            // HttpUrl.parse returns null for text that is not an http or https URL, such as a
            // relative path with an empty base URL.
            throw new IOException("invalid url: " + resolve(path));
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        if (queryParams != null) {
            for (Map.Entry<String, String> e : queryParams.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header replaces any earlier value of the same name, so a user agent given here
                // is overwritten in execute when the builder set one.
                request.header(e.getKey(), e.getValue());
            }
        }
        // Without a body the request stays OkHttp's default GET.
        if (body != null) {
            request.post(RequestBody.create(JSON, body.toString()));
        }
        return parse(typeToken, execute(request));
    }

    /**
     * GETs the URL (relative to baseUrl) on subscription and parses the answer.
     */
    public <T> Observable<T> requestAsync(final TypeToken<T> typeToken, final String url) {
        // The request runs only on subscription, on the subscriber's scheduler, and failures
        // arrive as onError.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return parse(typeToken, execute(new Request.Builder().url(resolve(url))));
            }
        });
    }

    /**
     * POSTs raw bytes of the given content type to baseUrl + path and returns the answer's bytes.
     */
    public byte[] postBytes(String path, String contentType, byte[] body) throws IOException, ApiException {
        // The answer bytes are returned as they are, with no JSON parsing.
        return execute(new Request.Builder().url(resolve(path))
                .post(RequestBody.create(MediaType.parse(contentType), body)));
    }

    /**
     * GETs an absolute URL and returns its HTTP status; the body is dropped.
     */
    public int get(String url) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (userAgent != null) {
            request.header(Constants.HttpHeader.USER_AGENT, userAgent);
        }
        // Unlike execute, a status outside 2xx is returned, not thrown; try-with-resources closes
        // the response.
        try (Response response = client.newCall(request.build()).execute()) {
            return response.code();
        }
    }

    /**
     * GETs a URL (relative to baseUrl) into the file, through a temporary file beside it.
     */
    public void download(String url, File target) throws IOException, ApiException {
        byte[] bytes = execute(new Request.Builder().url(resolve(url)));
        // The whole body is in memory before it is written to a .tmp file beside the target, which
        // is then renamed onto it.
        File tmp = new File(target.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        }
        if (!tmp.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
    }

    private String resolve(String path) {
        if (path == null) {
            return baseUrl;
        }
        // Absolute URLs skip the base URL.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            return baseUrl + path.substring(1);
        }
        return baseUrl + path;
    }

    private byte[] execute(Request.Builder request) throws IOException, ApiException {
        if (userAgent != null) {
            request.header(Constants.HttpHeader.USER_AGENT, userAgent);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            // The body is read before the status check, and a missing body reads as zero bytes.
            byte[] bytes = response.body() != null ? response.body().bytes() : new byte[0];
            if (!response.isSuccessful()) {
                // The ApiException carries the HTTP status code.
                throw new ApiException(response.code(), "http " + response.code());
            }
            return bytes;
        }
    }

    private <T> T parse(TypeToken<T> typeToken, byte[] bytes) throws ApiException {
        try {
            // The bytes are decoded as UTF-8. Gson returns null for empty input, which becomes the
            // "empty answer" error.
            T result = gson.fromJson(new String(bytes, "UTF-8"), typeToken.getType());
            if (result == null) {
                throw new ApiException(200, "empty answer");
            }
            return result;
        } catch (JsonParseException | java.io.UnsupportedEncodingException e) {
            // Parse failures and empty answers both carry code 200, since the HTTP status already
            // passed the check in execute; only the message tells them apart.
            throw new ApiException(200, "malformed answer: " + e.getMessage());
        }
    }

    /**
     * Fluent setters; any value left unset takes the default given in the ApiService constructor.
     */
    public static class Builder {
        private String baseUrl;
        private String userAgent;
        private OkHttpClient client;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ApiService build() {
            return new ApiService(this);
        }
    }
}
