// Stand-in for the TDS common api client: GET/POST of JSON text over OkHttp, as RxJava 1 Observables.
package com.tds.common.net;

import com.tds.common.net.exception.ServerException;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

import org.json.JSONObject;

public class TdsApiClient {
    private final String baseUrl;
    private final TdsHttp.Client client;

    TdsApiClient(Builder builder) {
        this.baseUrl = builder.baseUrl == null ? "" : builder.baseUrl;
        this.client = builder.client == null ? TdsHttp.newClientBuilder().build() : builder.client;
    }

    public Observable<String> getAsync(String url, Map<String, String> queries, Map<String, String> headers) {
        return Observable.fromCallable(() -> execute(request(url, queries, headers).get().build()));
    }

    public Observable<String> postAsync(String url, Map<String, String> queries, Map<String, String> headers,
                                        JSONObject body) {
        String json = body == null ? "{}" : body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return Observable.fromCallable(() -> execute(request(url, queries, headers).post(requestBody).build()));
    }

    private Request.Builder request(String url, Map<String, String> queries, Map<String, String> headers) {
        String full = url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url;
        HttpUrl.Builder urlBuilder = HttpUrl.get(full).newBuilder();
        if (queries != null) {
            for (Map.Entry<String, String> entry : queries.entrySet()) {
                if (entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    private String execute(Request request) throws Exception {
        try (Response response = client.okHttpClient.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new ServerException(response.code(), response.message(), text);
            }
            return text;
        }
    }

    public static class Builder {
        private String baseUrl;
        private TdsHttp.Client client;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder tdsClient(TdsHttp.Client client) {
            this.client = client;
            return this;
        }

        public TdsApiClient build() {
            return new TdsApiClient(this);
        }
    }
}
