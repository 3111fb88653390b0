package com.tapsdk.tapad.internal;

/**
 * Result of one asynchronous internal lookup.
 */
public interface Callback<T> {

    void onSuccess(T t);

    void onFail(Exception e);
}
