/*
 * Listener with a single no-argument method that signals completion without a result.
 */
package com.tapsdk.antiaddictionui;

public interface Callback0 {
    void onResult();
}
