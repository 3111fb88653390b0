package com.tapsdk.tapad.exceptions;

/**
 * A failure handed to a public Callback; the cause is the error that ended the call.
 */
public class AdException extends Exception {

    public AdException(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
