/*
 * Retrofit description of the identification endpoints. Every call takes client_id and user_id as
 * query parameters, and unlike AntiAddictionApi none sends an Authorization header. Each call
 * returns an Observable of IdentifyState.
 */
package com.tapsdk.antiaddiction.rest.api;

import com.tapsdk.antiaddiction.entities.request.IdentifyDataRequestParams;
import com.tapsdk.antiaddiction.entities.response.IdentifyState;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface IdentificationApi {
    /**
     * Read-only query of a user's current state, with no identity data sent.
     */
    @GET("v1/identification/state")
    Observable<IdentifyState> inquireIdentifyState(@Query("client_id") String clientId, @Query("user_id") String userId);

    /**
     * The manual and fallback calls take the same IdentifyDataRequestParams body and differ only
     * in path.
     */
    @POST("v1/identification/manual")
    Observable<IdentifyState> identifyUserManual(@Query("client_id") String clientId, @Query("user_id") String userId,
                                                 @Body IdentifyDataRequestParams params);

    @POST("v1/identification/fallback")
    Observable<IdentifyState> identifyUserFallback(@Query("client_id") String clientId, @Query("user_id") String userId,
                                                   @Body IdentifyDataRequestParams params);

    /**
     * GET with the code and integrate values as query parameters instead of a body.
     */
    @GET("v1/identification/taptap")
    Observable<IdentifyState> identifyUserFromTapTap(@Query("client_id") String clientId, @Query("user_id") String userId,
                                                     @Query("code") String code, @Query("integrate") int integrate);
}
