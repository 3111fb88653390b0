/*
 * Reports a login outcome: success carries no data, failure carries the error.
 */
package com.tapsdk.antiaddiction;

public interface AntiAddictionLoginCallback {
    void onSuccess();

    void onError(Throwable throwable);
}
