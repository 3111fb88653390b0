/*
 * Generic result listener with one method for failure and one for success carrying the typed
 * result.
 */
package com.tapsdk.antiaddictionui;

public interface Callback<T> {
    void onError(Throwable throwable);

    void onSuccess(T result);
}
