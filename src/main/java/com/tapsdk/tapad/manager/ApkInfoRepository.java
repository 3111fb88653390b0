/*
 * Looks up APK details for a package name. It takes the ApiService registered under the
 * MATERIAL_TABLE tag, issues an asynchronous request keyed by the package name, and maps the
 * wrapped AdMaterialResponse to its apkInfoDetails. Nothing runs until the returned Observable is
 * subscribed.
 */
package com.tapsdk.tapad.manager;

import com.tapsdk.tapad.HttpClientRegistry;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.http.ApiResponse;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.http.type.TypeToken;
import com.tapsdk.tapad.model.entities.AdMaterialResponse;
import com.tapsdk.tapad.model.entities.ApkInfoDetails;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ApkInfoRepository {
    public Observable<ApkInfoDetails> fetchApkInfo(String packageName) {
        ApiService client = HttpClientRegistry.getInstance().getClient(Constants.Tags.MATERIAL_TABLE);
        return client.requestAsync(
                new TypeToken<ApiResponse<AdMaterialResponse>>() {
                },
                packageName
        ).map(new Function<ApiResponse<AdMaterialResponse>, ApkInfoDetails>() {
            @Override
            public ApkInfoDetails apply(ApiResponse<AdMaterialResponse> adMaterialResponseApiResponse) throws Exception {
                // When the response carries no data, the mapper yields null instead of details.
                if (adMaterialResponseApiResponse.data != null) {
                    return adMaterialResponseApiResponse.data.apkInfoDetails;
                }
                return null;
            }
        });
    }
}
