/*
 * Makes an HttpCall for a request; nothing is sent until enqueue.
 */
package com.tencent.klevin.component.http;

public class HttpClient {

    public static HttpCall newCall(HttpRequest request) {
        return new HttpCall(request);
    }
}
