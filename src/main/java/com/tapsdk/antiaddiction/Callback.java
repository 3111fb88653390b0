/*
 * Generic result listener: success delivers a typed value, failure delivers a Throwable.
 */
package com.tapsdk.antiaddiction;

public interface Callback<T> {
    void onSuccess(T result);

    void onError(Throwable throwable);
}
