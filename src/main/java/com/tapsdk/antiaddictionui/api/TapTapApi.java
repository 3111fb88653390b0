/*
 * Retrofit declaration of one GET endpoint that sends a client ID as a query parameter and emits
 * the parsed identity result as an RxJava Observable.
 */
package com.tapsdk.antiaddictionui.api;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import com.tapsdk.antiaddictionui.entities.response.TapTapIdentifyInfoResult;

public interface TapTapApi {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("account/compliance/v1")
    Observable<TapTapIdentifyInfoResult> fetchTapTapIdentifyInfo(@Query("client_id") String clientID);

}
