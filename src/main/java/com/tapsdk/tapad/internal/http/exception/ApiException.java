package com.tapsdk.tapad.internal.http.exception;

/**
 * An API answer that is not usable: an HTTP status outside 2xx, or a body that cannot be parsed
 * (statusCode is then the HTTP status it came with).
 */
public class ApiException extends Exception {

    public final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
