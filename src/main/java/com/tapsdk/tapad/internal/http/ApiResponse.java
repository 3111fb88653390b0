package com.tapsdk.tapad.internal.http;

/**
 * The JSON envelope of the SDK's API answers: {"code":0,"message":"","data":{...}}.
 */
public class ApiResponse<T> {

    public int code;
    public String message;
    public T data;
}
