package com.tapsdk.tapad.exceptions;

/**
 * The ad's orientation does not match the screen's.
 */
public class OrientationException extends AdException3 {

    public OrientationException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
