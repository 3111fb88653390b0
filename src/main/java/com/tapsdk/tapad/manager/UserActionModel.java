/*
 * Returns a cold Observable that, on subscription, turns each UserAction into a JSON object, wraps
 * the list together with the media id, posts it to /sdk-ad/user_action and emits the answer's
 * data. A missing client or config, a JSON error and an answer without data end in onError instead
 * of a value.
 */
package com.tapsdk.tapad.manager;

import com.tapsdk.tapad.HttpClientRegistry;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.UserAction;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.http.ApiResponse;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.http.exception.ApiException;
import com.tapsdk.tapad.internal.http.type.TypeToken;
import com.tapsdk.tapad.model.entities.UserActionResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Uploads the host's user actions (type, time, amount, win status) to the ad server.
 */
public class UserActionModel {

    public Observable<UserActionResult> uploadUserActions(final UserAction[] actions, final TapAdConfig config) {
        return Observable.fromCallable(new Callable<UserActionResult>() {
            @Override
            public UserActionResult call() throws Exception {
                // The client is looked up per subscription, so an SDK that is set up after this
                // Observable was built is still found.
                ApiService service = HttpClientRegistry.getInstance().getClient(Constants.Tags.SDK_TAG);
                if (service == null || config == null) {
                    throw new IllegalStateException("sdk not initialized");
                }
                JSONArray list = new JSONArray();
                // A null array or a null element throws inside the callable and reaches onError;
                // an empty array sends an empty actions list.
                for (UserAction action : actions) {
                    // The actions keep the order they have in the array.
                    list.put(new JSONObject()
                            .put("action_type", action.actionType)
                            .put("action_time", action.actionTime)
                            .put("amount", action.amount)
                            .put("win_status", action.winStatus));
                }
                JSONObject body = new JSONObject().put("media_id", config.mMediaId).put("actions", list);
                ApiResponse<UserActionResult> response = service.requestSync(new TypeToken<ApiResponse<UserActionResult>>() {
                }, "/sdk-ad/user_action", new HashMap<String, String>(), new HashMap<String, String>(), body);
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
