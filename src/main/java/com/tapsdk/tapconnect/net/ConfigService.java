/*
 * Fetches one app's connect configuration and hands it to a Callback as a TapConnectConfig.
 * getConfig builds the URL, runs a GET through JsonWithHeadRequest, and maps that request's
 * success and error listeners onto the callback. Results arrive on the main thread, because
 * JsonWithHeadRequest observes there.
 */
package com.tapsdk.tapconnect.net;

import com.tapsdk.tapconnect.constants.Constants;
import com.tapsdk.tapconnect.constants.ServerApi;
import com.tapsdk.tapconnect.entity.TapConnectConfig;
import com.tds.common.net.util.HostReplaceUtil;

import org.json.JSONObject;

/**
 * 初始化服务
 * */
public class ConfigService {
    /**
     * 获取单实例
     * */
    public static ConfigService getInstance() {
        // The instance lives in the Single enum and is created once, when that enum is first used.
        return Single.INSTANCE.service;
    }

    /**
     * 获取配置信息
     * */
    public void getConfig(String App_Id, boolean isCN, final Callback<TapConnectConfig> callback) {
        // isCN picks the regional host, and HostReplaceUtil may then swap that host before the
        // path is appended. For App_Id "abc", the path part is "/connect/v1/clients/abc/config".
        String baseUrl = isCN ? ServerApi.BASE_URL.url : ServerApi.BASE_URL_IO.url;
        String api = HostReplaceUtil.getInstance().getReplacedHost(baseUrl);
        String url = api + String.format(ServerApi.INIT_CONFIG.url, App_Id);

        // The three-argument constructor makes a GET with no body.
        JsonWithHeadRequest request = new JsonWithHeadRequest(url,
                new JsonWithHeadRequest.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A reply is accepted only when its "success" flag is true. A missing
                        // "data" object then throws and is reported as OTHER with the exception
                        // message.
                        if (response != null && response.optBoolean("success")) {
                            try {
                                JSONObject data = response.getJSONObject("data");
                                if (callback != null) {
                                    callback.onSuccess(TapConnectConfig.getFromJson(data));
                                }
                            } catch (Throwable t) {
                                if (callback != null) {
                                    callback.onFail(Constants.ERROR_CODE.OTHER, t.getMessage());
                                }
                            }
                        } else {
                            if (callback != null) {
                                // A null reply, or one without success set to true, is reported as
                                // OTHER with the raw reply text in the message.
                                callback.onFail(Constants.ERROR_CODE.OTHER, "data = " + response);
                            }
                        }
                    }
                }, new JsonWithHeadRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(int code, String message) {
                        if (callback != null) {
                            // Transport and server errors pass through with the code and message
                            // that JsonWithHeadRequest derived.
                            callback.onFail(code, message);
                        }
                    }
                });
        request.execute();
    }

    /**
     * The enum holder gives a single, lazily built ConfigService without explicit locking.
     */
    enum Single {
        INSTANCE;
        ConfigService service = new ConfigService();
    }
}
