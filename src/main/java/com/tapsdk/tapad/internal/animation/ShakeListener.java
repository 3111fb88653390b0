package com.tapsdk.tapad.internal.animation;

/**
 * Told by a ShakeController when the device is shaken, or when shaking cannot be detected at all
 * (no accelerometer).
 */
public interface ShakeListener {
    void onShake();

    void onShakeDisabled();
}
