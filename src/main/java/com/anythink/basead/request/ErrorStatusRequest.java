/*
 * Builds an HTTP request from a URL template, filling its {key} placeholders from a parameter map,
 * and adds a User-Agent header when the ad settings allow it. The response is never parsed, the
 * error callbacks are empty and retries are always off. Once setNeedStatusCheck(true) has been
 * called, a status code that StatusCodeChecker selects is handed to that checker with the request
 * URL, the headers as JSON and the ad's extra info.
 */
package com.anythink.basead.request;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.basead.action.ClickHelper;
import com.anythink.core.api.AdError;
import com.anythink.core.common.StatusCodeChecker;
import com.anythink.core.common.entity.AdInfo;
import com.anythink.core.common.entity.AdSetting;
import com.anythink.core.common.net.BaseHttpRequest;
import com.anythink.core.common.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;

import org.json.JSONObject;

public class ErrorStatusRequest extends BaseHttpRequest {
    private static String TAG = "e";

    int format;
    /**
     * Holds the template at first, but getUrl overwrites it with the filled URL, so later calls
     * find no placeholders left.
     */
    String urlTemplate;
    AdInfo adInfo;
    Map<String, Object> params;

    /**
     * Off by default, so handleErrorStatusCode does nothing until the setter turns it on.
     */
    boolean needStatusCheck = false;

    public ErrorStatusRequest(int format, String url, AdInfo adInfo, Map<String, Object> params) {
        this.format = format;
        this.urlTemplate = url;
        this.adInfo = adInfo;
        this.params = params;
    }

    public final void setNeedStatusCheck(boolean needStatusCheck) {
        this.needStatusCheck = needStatusCheck;
    }

    // Replaces each {key} placeholder in the URL with the matching parameter value.
    @Override
    protected final String getUrl() {
        if (params != null && !TextUtils.isEmpty(urlTemplate)) {
            try {
                Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Entry<String, Object> entry = iterator.next();
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // The key goes into the regex unescaped, while quoteReplacement makes any $ or
                    // \ in the value literal. For example, "a/{id}" with id "7" becomes "a/7". A
                    // value that is not a String throws, and the catch below then leaves every key
                    // not yet visited unreplaced.
                    urlTemplate = urlTemplate.replaceAll("\\{" + key + "\\}", Matcher.quoteReplacement((String) value));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return urlTemplate;
    }

    @Override
    protected final Map<String, String> getHeaders() {
        // Returns null without adInfo; otherwise it returns a map that may be empty. The user
        // agent is added only when a setting exists, the click helper allows it for this format,
        // and the agent string is non-empty.
        if (adInfo != null) {
            Map<String, String> headers = new HashMap<String, String>();

            AdSetting setting = adInfo.getAdSetting();
            if (setting != null && ClickHelper.shouldUseUserAgent(format, setting)) {
                String userAgent = DeviceUtils.getUserAgent();

                if (!TextUtils.isEmpty(userAgent)) {
                    headers.put("User-Agent", userAgent);
                }

            }

            return headers;
        }

        return null;
    }

    @Override
    protected final byte[] getRequestBody() {
        return new byte[0];
    }

    @Override
    protected final int getRequestMethod() {
        return 2;
    }

    @Override
    protected final Object parseResponse(Object json) {
        return null;
    }

    @Override
    protected final void onRequestError(AdError error) {

    }

    @Override
    protected final String getAppId() {
        return "";
    }

    @Override
    protected final String getAppKey() {
        return null;
    }

    @Override
    protected final Context getContext() {
        return null;
    }

    @Override
    protected final String getApiVersion() {
        return null;
    }

    @Override
    protected final Map<String, Object> getReportParams() {
        return null;
    }

    @Override
    protected final boolean shouldRetry(int responseCode) {
        return false;
    }


    @Override
    protected final void handleErrorStatusCode(int statusCode) {
        if (needStatusCheck) {
            new StringBuilder("handleErrorStatusCode, start to check, url: ").append(urlTemplate);
            StatusCodeChecker.getInstance();
            // Only status codes that the checker's static test accepts lead to a check.
            if (StatusCodeChecker.shouldCheck(statusCode)) {
                String headers;
                try {
                    // Serializes the same headers sent with the request; if building the JSON
                    // fails, an empty JSON object is sent instead.
                    headers = new JSONObject(getHeaders()).toString();
                } catch (Throwable e) {
                    headers = new JSONObject().toString();
                }

                // This uses requestUrl from the base request rather than urlTemplate, and it reads
                // adInfo without a null test, so adInfo must be set whenever this branch runs.
                StatusCodeChecker.getInstance().startCheck(requestUrl, headers, adInfo.getExtraInfo());
            }
        }
    }

    @Override
    protected final void onErrorReported(AdError error) {

    }

    /**
     * Runs the same header serialization and checker call as handleErrorStatusCode, but without
     * the flag or the status-code test.
     */
    private void sendErrorReport() {
        String headers;
        try {
            headers = new JSONObject(getHeaders()).toString();
        } catch (Throwable e) {
            headers = new JSONObject().toString();
        }
        StatusCodeChecker.getInstance().startCheck(requestUrl, headers, this.adInfo.getExtraInfo());
    }
}
