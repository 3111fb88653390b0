/*
 * Retrofit description of the anti-addiction endpoints. Paths are relative to the base URL of the
 * Retrofit it is created from; ConfigModel gets it through Skynet under
 * RETROFIT_FOR_ANTI_ADDICTION. Every call except the server-time one sends client_id as a query
 * parameter. All calls return RxJava Observables except fetchServerTimeSync, whose Call the caller
 * executes or enqueues itself. When that Retrofit uses the module's GsonConverterFactory, an
 * answer with "success": false surfaces as an AntiServerException on the stream.
 */
package com.tapsdk.antiaddiction.rest.api;

import com.tapsdk.antiaddiction.entities.CheckPlayResult;
import com.tapsdk.antiaddiction.entities.CommonConfig;
import com.tapsdk.antiaddiction.entities.StandAloneConfig;
import com.tapsdk.antiaddiction.entities.request.PayRequestParams;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.ServerTime;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The token is the user's anti-addiction token, sent as the Authorization header.
 */
public interface AntiAddictionApi {
    /**
     * The amount and user id go in the JSON body, while the client id and token go in the query
     * and the header.
     */
    @POST("v1/payment/check")
    Observable<CheckPayResult> checkPay(@Body PayRequestParams params, @Query("client_id") String clientId, @Header("Authorization") String token);

    /**
     * Same body, query and header as checkPay, sent to a separate fake path.
     */
    @POST("v1/payment/fake/check")
    Observable<CheckPayResult> checkFakePay(@Body PayRequestParams params, @Query("client_id") String clientId, @Header("Authorization") String token);

    @POST("v1/payment/submit")
    Observable<SubmitPayResult> submitPayResult(@Body PayRequestParams params, @Query("client_id") String clientId, @Header("Authorization") String token);

    /**
     * Same body, query and header as submitPayResult, sent to a separate fake path.
     */
    @POST("v1/payment/fake/submit")
    Observable<SubmitPayResult> submitFakePayResult(@Body PayRequestParams params, @Query("client_id") String clientId, @Header("Authorization") String token);

    /**
     * Returns a Call rather than an Observable, so it can be run synchronously with execute() on
     * the calling thread.
     */
    @GET("v1/time")
    Call<ServerTime> fetchServerTimeSync();

    @GET("v1/config")
    Observable<CommonConfig> fetchCommonConfig(@Query("client_id") String clientId);

    @GET("v1/config/standalone")
    Observable<StandAloneConfig> fetchStandAloneConfig(@Query("client_id") String clientId);

    /**
     * POST with no body; the user is identified only by the token header.
     */
    @POST("v1/play/check")
    Observable<CheckPlayResult> checkPlay(@Query("client_id") String clientId, @Header("Authorization") String token);

    /**
     * The seconds count goes as a query parameter, not in a body.
     */
    @POST("v1/play/time")
    Observable<CheckPlayResult> submitPlayTime(@Query("client_id") String clientId, @Header("Authorization") String token,
                                               @Query("seconds") long seconds);
}
