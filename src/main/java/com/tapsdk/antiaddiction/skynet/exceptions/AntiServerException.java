package com.tapsdk.antiaddiction.skynet.exceptions;

/**
 * A server answer that is an error: statusCode is the HTTP status (-1 when the server could not be
 * reached), msg the server's message, code the server's error code.
 */
public class AntiServerException extends RuntimeException {
    public final int statusCode;
    public final String msg;
    public final int code;

    public AntiServerException(int statusCode, String msg, int code) {
        super(msg);
        this.statusCode = statusCode;
        this.msg = msg;
        this.code = code;
    }
}
