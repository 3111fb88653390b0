/*
 * Sends one asynchronous JSON request through a shared API client and reports the outcome to
 * callbacks supplied by the caller. A constructor stores the target and the callbacks and makes
 * sure the static client is cached. execute() then picks the GET or POST call, runs it on the io
 * scheduler and delivers results on the Android main thread. A body that parses as a JSON object
 * goes to Listener. Parse failures, server errors and any other throwable are turned into an
 * integer code and a message for ErrorListener. A null Listener drops the parsed body, and a null
 * ErrorListener leaves failures only logged.
 */
package com.tapsdk.bootstrap.net;

import android.annotation.SuppressLint;

import com.tapsdk.bootstrap.utils.BootstrapLogger;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.net.exception.ServerException;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWithHeadRequest {

    /**
     * Called on the main thread with the parsed response object; it is not called when the body
     * fails to parse as a JSON object.
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /**
     * Receives one of three things: the server's own code and message, the HTTP status with the
     * raw body, or -1 for parse failures and non-server errors.
     */
    public interface ErrorListener {
        void onErrorResponse(int code, String msg);
    }

    /**
     * execute branches only on these values: METHOD_GET takes the GET path and any other value
     * takes the POST path.
     */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;


    private final Listener<JSONObject> listener;
    private final ErrorListener errorListener;

    private final JSONObject params;
    private final String url;
    /**
     * Every constructor path ends in the main constructor, which always overwrites this default.
     */
    private int method = METHOD_POST;
    /**
     * May be null; it is passed through unchanged to both getAsync and postAsync.
     */
    private final Map<String, String> queries;


    /**
     * All other constructors delegate here, and initApiClient runs first so the static client is
     * looked up before any execute call.
     */
    public JsonWithHeadRequest(int method,
                               String url,
                               Map<String, String> queries,
                               JSONObject params,
                               Listener<JSONObject> listener,
                               ErrorListener errorListener) {
        initApiClient();
        this.url = url;
        this.method = method;
        this.queries = queries;
        this.params = params;
        // A null body forces GET even if METHOD_POST was requested, so the POST branch never sends
        // a null params object. Example: the four-argument POST constructor called with params
        // null ends up issuing a GET.
        if (this.params == null) {
            this.method = METHOD_GET;
        }
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public JsonWithHeadRequest(String url,
                               JSONObject params,
                               Listener<JSONObject> listener,
                               ErrorListener errorListener) {
        // Convenience POST with no query map; it still becomes a GET when params is null.
        this(METHOD_POST, url, null, params, listener, errorListener);
    }

    public JsonWithHeadRequest(String url,
                               Listener<JSONObject> listener,
                               ErrorListener errorListener) {
        this(METHOD_GET, url, null, null, listener, errorListener);
    }

    public JsonWithHeadRequest(String url,
                               Map<String, String> queries,
                               Listener<JSONObject> listener,
                               ErrorListener errorListener) {
        this(METHOD_GET, url, queries, null, listener, errorListener);
    }



    /**
     * The subscriptions returned below are discarded, so a started request cannot be cancelled
     * from this class. Each call issues a new request with freshly built headers.
     */
    public void execute() {
        // The POST branch below mirrors this branch's handlers, so a change to the response or
        // error handling has to be made in both.
        if (this.method == METHOD_GET) {
            // The request runs on the io scheduler and both callbacks below run on the Android
            // main thread. Listeners may therefore touch UI, but they block that thread while they
            // run.
            tdsApiClient
                    .getAsync(url, queries, getHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<String>() {
                                @SuppressLint("LongLogTag")
                                @Override
                                public void call(String s) {
                                    // The response must be a JSON object. A JSON array or plain
                                    // text lands in the catch and is reported as code -1 with
                                    // "invalid json".
                                    try {
                                        JSONObject json = new JSONObject(s);
                                        if (null != JsonWithHeadRequest.this.listener) {
                                            JsonWithHeadRequest.this.listener.onResponse(json);
                                        }
                                    } catch (JSONException e) {
                                        BootstrapLogger.e("network error" + " url = " + JsonWithHeadRequest.this.url
                                                + " response = " + s + " responseFormatError :  " + e.getMessage());
                                        if (JsonWithHeadRequest.this.errorListener != null) {
                                            JsonWithHeadRequest.this.errorListener.onErrorResponse(-1,"invalid json");
                                        }
                                    }
                                }
                            },
                            new Action1<Throwable>() {
                                @SuppressLint("LongLogTag")
                                @Override
                                public void call(Throwable throwable) {
                                    // Only a ServerException carries an HTTP status and an
                                    // optional body; every other throwable, such as a connection
                                    // failure, is reported with code -1.
                                    if (throwable instanceof ServerException) {
                                        ServerException serverException = (ServerException) throwable;
                                        String msg = serverException.message;
                                        int code = serverException.statusCode;

                                        // A non-empty body overrides the HTTP status and message.
                                        // Example: the body {"code":401,"error":"x"} yields
                                        // onErrorResponse(401, "x"). The body "Bad Gateway" keeps
                                        // statusCode and uses "Bad Gateway" as msg.
                                        if (serverException.responseBody != null && serverException.responseBody.length() > 0) {
                                            try{
                                                JSONObject obj = new JSONObject(serverException.responseBody);
                                                code  = obj.getInt("code");
                                                msg = obj.getString("error");
                                            }catch (JSONException e){
                                                // If "code" parsed but "error" is missing, code has
                                                // already been replaced while msg falls back to the
                                                // whole body.
                                                msg = serverException.responseBody;
                                            }
                                        }

                                        BootstrapLogger.e("network error" + " url = " + JsonWithHeadRequest.this.url
                                                + " ServerException : code = " + code
                                                + " msg = " + msg);
                                        if (JsonWithHeadRequest.this.errorListener != null) {
                                            JsonWithHeadRequest.this.errorListener.onErrorResponse(code,msg);
                                        }
                                    } else {
                                        // When the throwable has no message the logged and
                                        // reported msg is an empty string, so the listener never
                                        // receives a null message.
                                        BootstrapLogger.e("network error" + " url = " + JsonWithHeadRequest.this.url
                                                + " Exception : code = " + -1
                                                + "  msg = " + (throwable.getMessage() == null ? "" : throwable.getMessage()));
                                        if (JsonWithHeadRequest.this.errorListener != null) {
                                            JsonWithHeadRequest.this.errorListener.onErrorResponse(-1, throwable.getMessage() != null ? throwable.getMessage() : "");
                                        }
                                    }
                                }
                            }
                    );
        } else {
            // This branch handles results and errors the same way as the GET branch but sends
            // params as the body. Params is non-null here, because the constructor turns a null
            // body into GET.
            tdsApiClient
                    .postAsync(url, queries, getHeaders(), params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<String>() {
                                @SuppressLint("LongLogTag")
                                @Override
                                public void call(String s) {
                                    try {
                                        JSONObject json = new JSONObject(s);
                                        if (null != JsonWithHeadRequest.this.listener) {
                                            JsonWithHeadRequest.this.listener.onResponse(json);
                                        }
                                    } catch (JSONException e) {
                                        BootstrapLogger.e("network error" + " url = " + JsonWithHeadRequest.this.url
                                                + " response = " + s + " responseFormatError :  " + e.getMessage());
                                        if (JsonWithHeadRequest.this.errorListener != null) {
                                            JsonWithHeadRequest.this.errorListener.onErrorResponse(-1,"invalid json");
                                        }
                                    }
                                }
                            },
                            new Action1<Throwable>() {
                                @SuppressLint("LongLogTag")
                                @Override
                                public void call(Throwable throwable) {
                                    if (throwable instanceof ServerException) {
                                        ServerException serverException = (ServerException) throwable;
                                        String msg = serverException.message;

                                        int code = serverException.statusCode;

                                        // Same override as the GET error path: the body's "code"
                                        // and "error" replace the status and message, and
                                        // unparseable text becomes the message.
                                        if (serverException.responseBody != null && serverException.responseBody.length() > 0) {
                                            try{
                                                JSONObject obj = new JSONObject(serverException.responseBody);
                                                code  = obj.getInt("code");
                                                msg = obj.getString("error");
                                            }catch (JSONException e){
                                                msg = serverException.responseBody;
                                            }
                                        }

                                        BootstrapLogger.e("network error" + " url = " + JsonWithHeadRequest.this.url
                                                + " ServerException : code = " + code
                                                + " msg = " + msg);
                                        if (JsonWithHeadRequest.this.errorListener != null) {
                                            JsonWithHeadRequest.this.errorListener.onErrorResponse(code, msg);
                                        }
                                    } else {
                                        BootstrapLogger.e("network error" + " url = " + JsonWithHeadRequest.this.url
                                                + " Exception : code = " + -1
                                                + "  msg = " + (throwable.getMessage() == null ? "" : throwable.getMessage()));
                                        if (JsonWithHeadRequest.this.errorListener != null) {
                                            JsonWithHeadRequest.this.errorListener.onErrorResponse(-1, throwable.getMessage() != null ? throwable.getMessage() : "");
                                        }
                                    }
                                }
                            }
                    );
        }

    }

    /**
     * Shared by every instance; once a non-null client is cached it is never replaced, so a later
     * registration under the same name is not picked up.
     */
    private static TdsApiClient tdsApiClient;

    /**
     * Looks the client up under the same name that NetUtil.initSkyNet registers its configured
     * client with.
     */
    private void initApiClient() {
        if (tdsApiClient == null) {
            tdsApiClient = Skynet.getInstance().getTdsApiClient("TapSDK");
        }
    }

    /**
     * A new map is built for each request. It asks the server to close the connection after the
     * response instead of keeping it alive.
     */
    private Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Connection", "close");
        return headers;
    }


}
