/*
 * One shared instance serves all callers; getInstance swaps its listener, and startObserverNotice
 * captures that listener once, so a later getInstance does not redirect a request already started.
 * A request needs the moment activity and the TdsApiClient registered under TapMoment.SDK_NAME; it
 * builds the notice URL with the client id, adds a MAC Authorization header from macAuthorization
 * and makes one GET on the io scheduler. Each failure path ends in onGetNoticeFail; a response
 * with a data object ends in onGetNoticeSuccess with that object as a JSON string.
 */
package com.tapsdk.moment;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;

import com.rennelia.tap.slmlm.R;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.net.exception.ServerException;
import com.tds.common.net.util.HostReplaceUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fetches the game's moment notices for the signed-in user from the moment server (the setting
 * moment_server_url, through HostReplaceUtil), signing the request with the token's MAC key.
 * The listener hears on the main thread.
 */
class NoticeHandler {
    static final String NOTICE_PATH = "/moment/v1/notice";
    private static final NoticeHandler INSTANCE = new NoticeHandler();
    /**
     * Volatile so a listener set on one thread is seen by startObserverNotice on another; the last
     * getInstance call wins.
     */
    private volatile NoticeListener listener;

    static NoticeHandler getInstance(NoticeListener listener) {
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    void startObserverNotice(String clientId, AccessToken accessToken) {
        // Captured here so every later callback of this request goes to the listener current at
        // start, even if getInstance is called again meanwhile.
        final NoticeListener noticeListener = listener;
        Activity activity = TapTapMomentPlatform.getActivity();
        TdsApiClient client = Skynet.getInstance().getTdsApiClient(TapMoment.SDK_NAME);
        // The activity comes from TapTapMomentPlatform.init; without it or the client the listener
        // fails at once with "moment not initialized" and no request is made.
        if (activity == null || client == null) {
            noticeListener.onGetNoticeFail("moment not initialized");
            return;
        }
        String url = HostReplaceUtil.getInstance().getReplacedHost(activity.getString(R.string.moment_server_url))
                + NOTICE_PATH + "?client_id=" + Uri.encode(clientId);
        Map<String, String> headers = new HashMap<>();
        try {
            // Any exception while signing, such as from a null token, is reported as "invalid
            // token" and no request is sent.
            headers.put("Authorization", macAuthorization(url, "GET", accessToken));
        } catch (Exception e) {
            noticeListener.onGetNoticeFail("invalid token");
            return;
        }
        client.getAsync(url, null, headers)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String body) {
                        JSONObject data = null;
                        try {
                            // A body that is not JSON or has no "data" object leaves data null and
                            // is reported as a failure with the raw body; the parse exception
                            // itself is dropped.
                            data = new JSONObject(body).optJSONObject("data");
                        } catch (Exception ignore) {
                        }
                        if (data == null) {
                            noticeListener.onGetNoticeFail("invalid response " + body);
                        } else {
                            noticeListener.onGetNoticeSuccess(data.toString());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // String.valueOf turns a null message into "null"; a ServerException
                        // instead gives status code and body, e.g. "401 " followed by the response
                        // text.
                        String message = String.valueOf(throwable.getMessage());
                        if (throwable instanceof ServerException) {
                            ServerException exception = (ServerException) throwable;
                            message = exception.statusCode + " " + exception.responseBody;
                        }
                        noticeListener.onGetNoticeFail(message);
                    }
                });
    }

    /**
     * MAC access authentication: HMAC-SHA1 with the token's mac key over
     * ts, nonce, method, path and query, host and port, each followed by a newline, then one more.
     */
    static String macAuthorization(String url, String method, AccessToken token) throws Exception {
        Uri uri = Uri.parse(url);
        int port = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        // Timestamp in whole seconds; the nonce is the first 8 characters of a random UUID, which
        // are all hex digits.
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = UUID.randomUUID().toString().substring(0, 8);
        // Path and query are taken in encoded form, as sent; e.g. ts 1000, nonce "ab12cd34" and
        // the URL above give "1000\nab12cd34\nGET\n/moment/v1/notice?client_id=x\nh\n443\n\n".
        String normalized = ts + "\n" + nonce + "\n" + method + "\n" + uri.getEncodedPath()
                + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery()) + "\n"
                + uri.getHost() + "\n" + port + "\n\n";
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(token.macKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // NO_WRAP keeps the Base64 signature on one line so it fits inside the header value.
        String signature = Base64.encodeToString(mac.doFinal(normalized.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        // Header value: id is the token's kid, then ts, nonce and mac, each quoted and separated
        // by commas.
        return "MAC id=\"" + token.kid + "\",ts=\"" + ts + "\",nonce=\"" + nonce + "\",mac=\"" + signature + "\"";
    }

    interface NoticeListener {
        void onGetNoticeSuccess(String data);

        void onGetNoticeFail(String errorMsg);
    }
}
