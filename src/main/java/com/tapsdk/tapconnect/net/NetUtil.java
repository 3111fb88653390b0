/*
 * Sets up the HTTP client that JsonWithHeadRequest later fetches from Skynet. It builds a client
 * whose interceptor adds common XUA headers and registers it under the SDK name, so initSkyNet
 * must run before the first request is constructed.
 */
package com.tapsdk.tapconnect.net;

import android.app.Application;

import com.tapsdk.tapconnect.constants.Constants;
import com.tapsdk.tapconnect.utils.LogUtil;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.net.TdsHttp;
import com.tds.common.net.XUAParams;
import com.tds.common.net.intercerptor.AddXUAInterceptor;
import com.tds.common.utils.GUIDHelper;

/**
 * 自己封装网络
 * */
public class NetUtil {

    public static void initSkyNet(final Application context) {
        TdsHttp.Client client = TdsHttp.newClientBuilder().trustAllCerts(false)
                .addInterceptor(new AddXUAInterceptor(makeCommonHeaders(context))).build();
        // The base URL is empty because requests pass full URLs, as ConfigService does.
        TdsApiClient apiClient = new TdsApiClient.Builder().baseUrl("")
                .tdsClient(client).build();

        Skynet.getInstance().registerTdsClient(Constants.SDK_INFO.SDK_NAME, apiClient);
    }

    public static XUAParams makeCommonHeaders(final Application context) {
        // GUIDHelper is initialized with the application before the XUA parameters are built.
        GUIDHelper.INSTANCE.init(context);

        return XUAParams.getCommonXUAParams(Constants.SDK_INFO.SDK_NAME, 32802001, Constants.SDK_INFO.SDK_VERSION);
    }
}
