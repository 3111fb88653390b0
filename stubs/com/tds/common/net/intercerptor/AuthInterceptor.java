// Stand-in for the TDS common interceptor that signs requests with the current account: LeanCloud's
// X-LC-Id / X-LC-Sign (md5 of timestamp + client token) / X-LC-Session headers.
package com.tds.common.net.intercerptor;

import com.tds.common.account.LCAccount;
import com.tds.common.account.TdsAccount;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private final TDSAccountProvider provider;

    public AuthInterceptor(TDSAccountProvider provider) {
        this.provider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        TdsAccount<?> account = provider.getTdsAccount();
        if (!(account instanceof LCAccount)) {
            return chain.proceed(chain.request());
        }
        LCAccount lcAccount = (LCAccount) account;
        String timestamp = String.valueOf(System.currentTimeMillis());
        Request request = chain.request().newBuilder()
                .header("X-LC-Id", lcAccount.clientId)
                .header("X-LC-Sign", md5(timestamp + lcAccount.clientToken) + "," + timestamp)
                .header("X-LC-Session", lcAccount.sessionToken)
                .build();
        return chain.proceed(request);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public interface TDSAccountProvider {
        TdsAccount<?> getTdsAccount();
    }
}
