/*
 * Reports an asynchronous load's result, or an error code and message.
 */
package com.tapsdk.tapconnect.net;

/**
 * 网络加载
 * */
public interface Callback<T> {
    void onSuccess(T data);

    void onFail(int code, String message);
}
