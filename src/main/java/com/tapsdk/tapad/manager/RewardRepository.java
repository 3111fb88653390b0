/*
 * Builds a cold Observable that, on subscription, looks up the SDK's ApiService, posts a JSON body
 * to /sdk-ad/reward and emits the answer's data. A missing client or config, a JSON error and an
 * answer without data all end in onError. The request, the ad and the config supply the body
 * fields, and the ad's trackId ties the reward to that one ad.
 */
package com.tapsdk.tapad.manager;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.HttpClientRegistry;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.http.ApiResponse;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.http.exception.ApiException;
import com.tapsdk.tapad.internal.http.type.TypeToken;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.RewardResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Asks the ad server to grant the reward of a watched rewarded video.
 */
public class RewardRepository {

    public Observable<RewardResult> requestReward(final AdRequest request, final AdInfo adInfo, final TapAdConfig config) {
        // fromCallable runs nothing until subscription, works on the subscribing thread unless a
        // scheduler is set, and turns any thrown exception into onError.
        return Observable.fromCallable(new Callable<RewardResult>() {
            @Override
            public RewardResult call() throws Exception {
                // The client is looked up per subscription, so an SDK that is set up after this
                // Observable was built is still found.
                ApiService service = HttpClientRegistry.getInstance().getClient(Constants.Tags.SDK_TAG);
                if (service == null || config == null) {
                    throw new IllegalStateException("sdk not initialized");
                }
                // org.json's put drops the key when the value is null, so a missing user id or
                // extra is left out of the body rather than sent as null.
                JSONObject body = new JSONObject()
                        .put("media_id", config.mMediaId)
                        .put("space_id", request.spaceId)
                        .put("track_id", adInfo.trackId)
                        .put("user_id", request.userId)
                        .put("reward_name", request.rewardName)
                        .put("reward_amount", request.rewardAmount)
                        .put("extra", request.extra1);
                ApiResponse<RewardResult> response = service.requestSync(new TypeToken<ApiResponse<RewardResult>>() {
                }, "/sdk-ad/reward", new HashMap<String, String>(), new HashMap<String, String>(), body);
                // An answer that parsed but carries no data is reported as an ApiException with
                // code 200.
                if (response.data == null) {
                    throw new ApiException(200, "no data");
                }
                return response.data;
            }
        });
    }
}
