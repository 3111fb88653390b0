/*
 * Fetches the server timestamp with a blocking Retrofit call and returns -1 when it cannot get
 * one.
 */
package com.tapsdk.antiaddiction.models;

import com.tapsdk.antiaddiction.entities.response.ServerTime;
import com.tapsdk.antiaddiction.rest.api.AntiAddictionApi;
import com.tapsdk.antiaddiction.skynet.Skynet;
import retrofit2.Call;
import retrofit2.Response;
import com.tapsdk.antiaddiction.utils.AntiAddictionLogger;

public class ServerTimeModel {

    /**
     * 同步获取服务器时间，请在子线程调用
     */
    public static Long getServerTimeSync() {
        AntiAddictionApi antiAddictionApi = Skynet.getService(Skynet.RETROFIT_FOR_ANTI_ADDICTION,
                AntiAddictionApi.class);

        Call<ServerTime> call = antiAddictionApi.fetchServerTimeSync();

        try {
            // execute() blocks the calling thread until the response arrives, which is why this
            // must run off the main thread.
            Response<ServerTime> response = call.execute();

            // A non-success status, or any exception thrown inside the try, ends at the -1L return
            // below.
            if (response.isSuccessful()) {
                return response.body().timestamp;
            }
        } catch (Exception e) {
            AntiAddictionLogger.printStackTrace(e);
        }

        return -1L;
    }
}
