package com.tapsdk.tapad.internal;

/**
 * The failure callback every ad listener shares.
 */
public interface CommonListener {

    void onError(int code, String message);
}
