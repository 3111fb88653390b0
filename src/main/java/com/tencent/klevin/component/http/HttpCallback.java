package com.tencent.klevin.component.http;

import java.io.IOException;

/** The outcome of an enqueued call, on a background thread. */
public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response);
}
