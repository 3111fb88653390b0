/*
 * Stamps each outgoing OkHttp request with the media id, media version, auth version, a timestamp,
 * a nonce and a signature from AuthSigner over the key, the request, the timestamp and the nonce.
 * SecondaryAuthInterceptor reads back the X-Tap-Ts and X-Tap-Nonce headers set here, so this
 * interceptor has to come before it in the chain for X-Tap-Sign2 to be added.
 */
package com.tapsdk.tapad.internal.auth;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the media's identity, a timestamp, a nonce and the first signature on each request.
 */
public class PrimaryAuthInterceptor implements Interceptor {

    private final CredentialConfig config;

    public PrimaryAuthInterceptor(CredentialConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Whole seconds since the epoch, not milliseconds: 1700000000123 ms becomes "1700000000".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // A random UUID without its dashes, 32 hex characters, so each request carries a different
        // nonce.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        Request signed = request.newBuilder()
                .header("X-Tap-Media-Id", String.valueOf(config.mediaId))
                .header("X-Tap-Media-Version", String.valueOf(config.mediaVersion))
                .header("X-Tap-Auth-Version", config.authVersion)
                .header("X-Tap-Ts", timestamp)
                .header("X-Tap-Nonce", nonce)
                .header("X-Tap-Sign", AuthSigner.sign(config.key, request, timestamp, nonce))
                .build();
        return chain.proceed(signed);
    }
}
