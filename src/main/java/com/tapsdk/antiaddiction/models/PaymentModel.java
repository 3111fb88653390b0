/*
 * Asks whether a payment amount is allowed and reports completed payments through
 * AntiAddictionApi. Both calls choose fake or real endpoints from a global flag.
 */
package com.tapsdk.antiaddiction.models;

import com.tapsdk.antiaddiction.AntiAddictionImpl;
import com.tapsdk.antiaddiction.entities.request.PayRequestParams;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;
import rx.Observable;
import com.tapsdk.antiaddiction.rest.api.AntiAddictionApi;
import com.tapsdk.antiaddiction.skynet.Skynet;

public class PaymentModel {
    public Observable<CheckPayResult> checkPay(long paidAmount, String user, String clientId, String clientToken) {
        // Zero passes; only negative amounts are rejected, and before the service is looked up.
        if (paidAmount < 0) {
            return Observable.error(new Throwable("The amount cannot be negative"));
        }

        AntiAddictionApi antiAddictionApi = Skynet.getService(Skynet.RETROFIT_FOR_ANTI_ADDICTION,
                AntiAddictionApi.class);

        PayRequestParams params = new PayRequestParams(paidAmount, user);

        // The static flag is read on every call, so changing it affects the next request.
        if (AntiAddictionImpl.runInFakeEnvironment) {
            return antiAddictionApi.checkFakePay(params, clientId, clientToken);
        }

        return antiAddictionApi.checkPay(params, clientId, clientToken);
    }

    public Observable<SubmitPayResult> paySuccess(long paidAmount, String user, String clientId, String clientToken) {
        // Same negative-amount rule and endpoint choice as checkPay, applied to the submit calls.
        if (paidAmount < 0) {
            return Observable.error(new Throwable("The amount cannot be negative"));
        }

        AntiAddictionApi antiAddictionApi = Skynet.getService(Skynet.RETROFIT_FOR_ANTI_ADDICTION,
                AntiAddictionApi.class);

        PayRequestParams params = new PayRequestParams(paidAmount, user);

        if (AntiAddictionImpl.runInFakeEnvironment) {
            return antiAddictionApi.submitFakePayResult(params, clientId, clientToken);
        }

        return antiAddictionApi.submitPayResult(params, clientId, clientToken);
    }
}
