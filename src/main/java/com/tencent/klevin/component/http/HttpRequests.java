package com.tencent.klevin.component.http;

public class HttpRequests {

    /** How many more times the request is tried when the connection fails. */
    public static void setRetryCount(HttpRequest request, int retryCount) {
        request.retryCount = retryCount;
    }
}
