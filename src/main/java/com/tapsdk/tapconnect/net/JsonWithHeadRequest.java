/*
 * Sends one JSON request through the shared SDK API client and delivers the parsed reply on the
 * Android main thread. The constructors choose GET or POST and lazily fill two static values that
 * every request shares: the API client and a map of device and app parameters. execute runs the
 * call on the io scheduler and parses the body as a JSON object for Listener. It turns parse
 * failures, server errors and other throwables into ErrorListener calls with a code and message.
 * Either listener may be null, in which case its results are dropped.
 */
package com.tapsdk.tapconnect.net;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.tapsdk.tapconnect.constants.Constants;
import com.tapsdk.tapconnect.utils.LogUtil;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.net.exception.ServerException;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.tds.common.widgets.TdsActivityManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用网络请求
 * */
public class JsonWithHeadRequest {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /**
     * Shared by all instances and looked up from Skynet on construction. It stays null until
     * NetUtil.initSkyNet has registered a client under the SDK name, and each later construction
     * retries the lookup until then.
     */
    private static TdsApiClient tdsApiClient = null;
    /**
     * Built on the first construction and then reused. Values missing at that moment, such as
     * package info when no activity is current, are never added later.
     */
    private static HashMap<String, String> commonParams = null;

    private final String url;
    private final Listener<JSONObject> listener;
    private final ErrorListener errorListener;
    private final JSONObject params;

    private int method = METHOD_POST;

    /**
     * POST constructor; a null params still becomes a GET in the main constructor.
     */
    public JsonWithHeadRequest(String url, JSONObject params,
                               Listener<JSONObject> listener, ErrorListener errorListener) {
        this(METHOD_POST, url, params, listener, errorListener);
    }

    public JsonWithHeadRequest(String url, Listener<JSONObject> listener, ErrorListener errorListener) {
        this(METHOD_GET, url, null, listener, errorListener);
    }

    /**
     * A null params forces GET, so METHOD_POST with no body is sent as a GET.
     */
    public JsonWithHeadRequest(int method, String url, JSONObject params, Listener<JSONObject> listener, ErrorListener errorListener) {
        initApiClient();
        initCommonParams();
        this.url = url;
        this.method = method;
        this.params = params;
        if (params == null){
            this.method = METHOD_GET;
        }
        this.listener = listener;
        this.errorListener = errorListener;
    }


    public void execute(){
        // Logs the full request, including every common parameter and header, before sending.
        LogUtil.logd("send request  url = " + url + " params = " + params +
                "\ncommonParams" + commonParams  + " \nheaders = " + getHeaders());

        // Both branches handle results the same way. They differ only in the client call and in
        // the code used for non-server failures: -1 here, OTHER on POST.
        if (method == METHOD_GET) {
            tdsApiClient.getAsync(url, commonParams, getHeaders())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            LogUtil.logd("request " + url + " response = " + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (listener != null) {
                                    listener.onResponse(jsonObject);
                                }
                            } catch (JSONException exception) {
                                if (errorListener != null) {
                                    errorListener.onErrorResponse(-1, "invalid json");
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // For a ServerException, the HTTP status and the exception message are
                            // the defaults, and a JSON body overrides them with its "code" and
                            // "error" fields. For example, status 400 with body
                            // {"code":9304,"error":"bad"} reports (9304, "bad"), while status 400
                            // with body "oops" reports (400, "oops").
                            if (throwable instanceof ServerException) {
                                ServerException exception = (ServerException) throwable;
                                LogUtil.logd("request  " + url + " error statusCode= " + exception.statusCode + " msg = " + exception.responseBody);

                                if (errorListener != null) {
                                    String error = exception.message;
                                    int code = exception.statusCode;
                                    if (!TextUtils.isEmpty(exception.responseBody)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(exception.responseBody);
                                            // If "code" parses but "error" is missing, the body's
                                            // code is kept and the message becomes the raw body.
                                            code = jsonObject.getInt("code");
                                            error = jsonObject.getString("error");
                                        } catch (JSONException ignore) {
                                            error = exception.responseBody;
                                        }
                                    }
                                    errorListener.onErrorResponse(code, error);
                                }
                            } else {
                                LogUtil.logd("request  " + url + " error " + throwable.getMessage());
                                if (errorListener != null) {
                                    // Other failures, such as connection errors, report -1, with
                                    // an empty message when the throwable has none.
                                    errorListener.onErrorResponse(-1, throwable.getMessage() == null ? "" : throwable.getMessage());
                                }
                            }
                        }
                    });
        } else {
            // POST sends params as the body, along with the same common parameters and headers as
            // GET.
            tdsApiClient.postAsync(url, commonParams, getHeaders(), params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            LogUtil.logd("request " + url + " response = " + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (listener != null) {
                                    listener.onResponse(jsonObject);
                                }
                            } catch (JSONException exception) {
                                if (errorListener != null) {
                                    errorListener.onErrorResponse(-1, "invalid json");
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (throwable instanceof ServerException) {
                                ServerException exception = (ServerException) throwable;
                                LogUtil.logd("request  " + url + " error statusCode= " + exception.statusCode +
                                        " msg = " + exception.responseBody);

                                if (errorListener != null) {
                                    String error = exception.message;
                                    int code = exception.statusCode;
                                    if (!TextUtils.isEmpty(exception.responseBody)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(exception.responseBody);
                                            code = jsonObject.getInt("code");
                                            error = jsonObject.getString("error");
                                        } catch (JSONException ignore) {
                                            error = exception.responseBody;
                                        }
                                    }
                                    errorListener.onErrorResponse(code, error);
                                }
                            } else {
                                LogUtil.logd("request  " + url + " error = " + throwable.getMessage());
                                if (errorListener != null) {
                                    // Non-server failures on POST report OTHER instead of -1.
                                    errorListener.onErrorResponse(Constants.ERROR_CODE.OTHER,
                                            throwable.getMessage() == null ? "" : throwable.getMessage());
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Returns early only once a client has been found. A null lookup is logged and left for the
     * next request to retry.
     */
    private void initApiClient() {
        if (tdsApiClient != null) {
            return;
        }

        tdsApiClient = Skynet.getInstance().getTdsApiClient(Constants.SDK_INFO.SDK_NAME);
        if (tdsApiClient == null) {
            LogUtil.loge("sdk not init before send request");
        }
    }

    /**
     * Builds a new map on each call, asking the server to close the connection after the reply.
     */
    private Map<String, String> getHeaders() {
        Map<String, String> header = new HashMap<>();
        header.put("Connection", "close");
        return header;
    }

    /**
     * Device fields come from Build and are set before the try block, so they are always present.
     * Package name and app version need a current activity from TdsActivityManager; any failure
     * there is only logged, and the device fields are kept.
     */
    private void initCommonParams() {
        if (commonParams != null) {
            return;
        }
        commonParams = new HashMap<>();

        int sdkVersion = Build.VERSION.SDK_INT;
        String brand = Build.BRAND;
        String model = Build.MODEL;

        commonParams.put("sdk_ver", Constants.SDK_INFO.SDK_VERSION);
        commonParams.put("pt", "Android");
        commonParams.put("os", sdkVersion + "");
        commonParams.put("brand", brand);
        commonParams.put("mod", model);

        try {
            Activity activity = TdsActivityManager.getInstance().getCurrentActivity();
            if (activity != null) {
                String pkg = activity.getPackageName();
                PackageManager manager = activity.getPackageManager();
                PackageInfo pinfo = manager.getPackageInfo(activity.getPackageName(), 0);
                String version = pinfo.versionName;
                int versionCode = pinfo.versionCode;

                commonParams.put("pkg_name", pkg);
                commonParams.put("app_ver", version);
                commonParams.put("app_ver_code", versionCode + "");
            }
        } catch (Throwable t) {
            LogUtil.loge("init common params fail error = " + t.getMessage());
        }
    }

    /**
     * Called on the main thread with the parsed JSON object.
     */
    public interface Listener<T> {
        public void onResponse(T response);
    }

    /**
     * Called on the main thread. The code is a server body code, an HTTP status, -1 or OTHER,
     * depending on which failure path produced it.
     */
    public interface ErrorListener {
        public void onErrorResponse(int code, String message);
    }
}
