package com.tapsdk.tapad.exceptions;

/**
 * An SDK error with the code and message a listener's onError receives.
 */
public class AdException3 extends Exception {

    public final int errorCode;
    public final String errorMessage;

    public AdException3(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
