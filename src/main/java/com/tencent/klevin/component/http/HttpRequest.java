/*
 * Holds just a URL and a retry count; every request is a GET.
 */
package com.tencent.klevin.component.http;

/** A GET request. */
public class HttpRequest {
    final String url;
    /**
     * Starts at 0; only HttpRequests.setRetryCount changes it.
     */
    int retryCount;

    private HttpRequest(String url) {
        this.url = url;
    }

    public static class Builder {
        private String url;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Does nothing, since GET is the only method.
         */
        public Builder get() {
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(url);
        }
    }
}
