/*
 * Builds the shared HTTP stack: a client with a header-adding interceptor and an auth interceptor,
 * wrapped in an API client pointed at the configured server URL. That API client is registered
 * with Skynet under the name JsonWithHeadRequest looks up. The config is kept in a static field
 * because the auth interceptor reads its client id and token on each request rather than at setup.
 */
package com.tapsdk.bootstrap.net;

import android.app.Application;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.account.LCAccount;
import com.tds.common.account.TdsAccount;
import com.tds.common.entities.TapConfig;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.net.TdsHttp;
import com.tds.common.net.XUAParams;
import com.tds.common.net.intercerptor.AddXUAInterceptor;
import com.tds.common.net.intercerptor.AuthInterceptor;
import com.tds.common.utils.GUIDHelper;

public class NetUtil {


    protected static TapConfig tapConfig;

    public static void initSkyNet(final Application application, TapConfig tapConfig) {

        AddXUAInterceptor xuaInterceptor = new AddXUAInterceptor(makeCommonHeaders(application));

        // Evaluated for each request. If a current user holds a non-empty session token, it
        // supplies an account built from that token and the stored client credentials; otherwise,
        // or if anything throws, it returns null.
        AuthInterceptor authInterceptor = new AuthInterceptor(new AuthInterceptor.TDSAccountProvider() {
            @Override
            public TdsAccount<?> getTdsAccount() {
                TdsAccount mTdsAccount = null;

                try {
                    if (TDSUser.getCurrentUser() != null) {
                        String sessionToken = TDSUser.getCurrentUser().getSessionToken();
                        if (sessionToken != null && !sessionToken.isEmpty()) {
                            mTdsAccount  = new LCAccount(NetUtil.tapConfig.clientId, NetUtil.tapConfig.clientToken, sessionToken);
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e.toString());
                }

                return mTdsAccount;
            }
        });

        TdsHttp.Client tdsHttpClient =
                TdsHttp.newClientBuilder()
                        .addInterceptor(xuaInterceptor)
                        .addInterceptor(authInterceptor)
                        .build();

        // The provider above reads this field lazily. If a request ran while it was still null,
        // the resulting exception would be caught and the provider would supply no account.
        NetUtil.tapConfig = tapConfig ;

        String serverUrl = tapConfig.serverUrl;

        TdsApiClient client = new TdsApiClient.Builder()
                .baseUrl(serverUrl)
                .tdsClient(tdsHttpClient)
                .build();

        Skynet.getInstance().registerTdsClient("TapSDK",client);

    }

    /**
     * Initialises the GUID helper with the application before building the common header
     * parameters from the fixed client name and version values.
     */
    public static XUAParams makeCommonHeaders(Application app) {
        GUIDHelper.INSTANCE.init(app);
        return XUAParams.getCommonXUAParams("TapSDK", 32802001, "3.28.2");
    }

}
