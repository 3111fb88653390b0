// Stand-in for the TDS common HTTP client factory: an OkHttp client with the given interceptors.
package com.tds.common.net;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class TdsHttp {

    public static Builder newClientBuilder() {
        return new Builder();
    }

    public static class Client {
        public final OkHttpClient okHttpClient;

        Client(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
        }
    }

    public static class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** With true, any server certificate and host name is accepted (debug builds). */
        public Builder trustAllCerts(boolean trustAll) {
            if (!trustAll) {
                return this;
            }
            try {
                X509TrustManager trustManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                builder.sslSocketFactory(context.getSocketFactory(), trustManager);
                builder.hostnameVerifier((host, session) -> true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        public Client build() {
            return new Client(builder.build());
        }
    }
}
