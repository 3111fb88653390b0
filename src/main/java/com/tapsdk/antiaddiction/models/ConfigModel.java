/*
 * Loads the server configs into AntiAddictionSettings as a cold Observable, so no request runs
 * until something subscribes. Both requests block on the subscribing thread through toBlocking(),
 * and they run in order: common config first, then stand-alone config. A failure of the common
 * config ends the stream with onError and leaves settings untouched. A failure of the stand-alone
 * config is only logged, and the stream still emits true.
 */
package com.tapsdk.antiaddiction.models;

import android.app.Activity;

import com.tapsdk.antiaddiction.entities.CommonConfig;
import com.tapsdk.antiaddiction.rest.api.AntiAddictionApi;
import com.tapsdk.antiaddiction.settings.AntiAddictionSettings;
import com.tapsdk.antiaddiction.skynet.Skynet;
import com.tapsdk.antiaddiction.utils.AntiAddictionLogger;
import com.tapsdk.antiaddiction.utils.UIConfigHelper;

import rx.Observable;
import rx.Subscriber;

public class ConfigModel {

    /**
     * Fetches the game's common config (and its stand-alone config) and sets up the prompts; emits
     * true once done, or the error of the config request.
     */
    public Observable<Boolean> fetchAndSetupCommonConfigAsync(Activity activity, final String clientId) {
        // Observable.create defers the work to subscription, and each subscription fetches again
        // and overwrites the settings again.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                AntiAddictionApi api = Skynet.getService(Skynet.RETROFIT_FOR_ANTI_ADDICTION, AntiAddictionApi.class);
                CommonConfig commonConfig;
                try {
                    // first() takes the single emitted config; a network or server error is thrown
                    // here and sent to onError, before any setting changes.
                    commonConfig = api.fetchCommonConfig(clientId).toBlocking().first();
                } catch (Throwable throwable) {
                    subscriber.onError(throwable);
                    return;
                }
                // Settings are stored before the UI helper is set up from the same config object.
                AntiAddictionSettings.getInstance().setCommonConfig(commonConfig);
                UIConfigHelper.INSTANCE.init(commonConfig);
                try {
                    // No setter call happens on failure, so the stand-alone config from an earlier
                    // run stays in settings, or stays null if none was ever fetched.
                    AntiAddictionSettings.getInstance().setStandAloneConfig(api.fetchStandAloneConfig(clientId).toBlocking().first());
                } catch (Throwable throwable) {
                    AntiAddictionLogger.e("stand-alone config: " + throwable.getMessage());
                }
                // Exactly one true is emitted, even when the stand-alone fetch failed, so
                // subscribers cannot tell from the value whether stand-alone mode has a config.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }
}
