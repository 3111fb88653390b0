package com.tapsdk.tapad.internal.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the second signature, made with the second half of the media key over the same
 * timestamp and nonce the primary interceptor set.
 */
public class SecondaryAuthInterceptor implements Interceptor {

    private final CredentialConfig config;

    public SecondaryAuthInterceptor(CredentialConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String timestamp = request.header("X-Tap-Ts");
        String nonce = request.header("X-Tap-Nonce");
        if (timestamp == null || nonce == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("X-Tap-Sign2", AuthSigner.sign(config.key, request, timestamp, nonce))
                .build());
    }
}
