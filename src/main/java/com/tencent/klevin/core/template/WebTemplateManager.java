/*
 * Gets an ad's HTML template: a template already stored on the AdInfo is returned at once,
 * otherwise the template URL is fetched with an asynchronous GET and a successful non-empty body
 * is stored on the AdInfo and passed on. A missing URL, a network error, a failed status or an
 * empty body all end in onFailed.
 */
package com.tencent.klevin.core.template;

import android.text.TextUtils;

import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.component.http.HttpCall;
import com.tencent.klevin.component.http.HttpCallback;
import com.tencent.klevin.component.http.HttpClient;
import com.tencent.klevin.component.http.HttpRequest;
import com.tencent.klevin.component.http.HttpResponse;

import java.io.IOException;

/** Fetches the HTML template an ad names (its web template URL), keeping it on the AdInfo once fetched. */
public class WebTemplateManager {

    public interface TemplateCallback {
        void onSuccess(String template);

        void onFailed();
    }

    private static final WebTemplateManager INSTANCE = new WebTemplateManager();

    public static WebTemplateManager getInstance() {
        return INSTANCE;
    }

    public void requestTemplate(final AdInfo adInfo, final TemplateCallback callback) {
        // The stored-template path answers synchronously on the caller's thread, before
        // requestTemplate returns.
        if (!TextUtils.isEmpty(adInfo.getWebTemplate())) {
            callback.onSuccess(adInfo.getWebTemplate());
            return;
        }
        if (TextUtils.isEmpty(adInfo.getWebTemplateUrl())) {
            callback.onFailed();
            return;
        }
        HttpClient.newCall(new HttpRequest.Builder().url(adInfo.getWebTemplateUrl()).get().build())
                .enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(HttpCall call, IOException e) {
                        callback.onFailed();
                    }

                    @Override
                    public void onResponse(HttpCall call, HttpResponse response) {
                        if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                            // Stored before the callback so later requests for this ad skip the
                            // network; two requests made before the first response each send their
                            // own GET.
                            adInfo.setWebTemplate(response.body());
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailed();
                        }
                    }
                });
    }
}
