package com.tapsdk.tapad.internal.animation;

import android.hardware.SensorEvent;

/**
 * Tells a shake from accelerometer samples: the direction of the measured acceleration (gravity
 * plus motion) turns by at least the shake angle within one second. After a shake, samples are
 * ignored for a second so one shake counts once.
 */
public class ShakeDetector {
    private static final float DEFAULT_ANGLE = 30f;
    private static final long WINDOW_MILLIS = 1000;
    private static final long COOLDOWN_MILLIS = 1000;

    private float shakeAngle = DEFAULT_ANGLE;
    private float[] reference;
    private long referenceMillis;
    private long lastShakeMillis = Long.MIN_VALUE / 2;

    public void setShakeAngle(float angle) {
        this.shakeAngle = angle;
    }

    /**
     * True when this accelerometer sample completes a shake.
     */
    public boolean isShake(SensorEvent event) {
        if (event == null || event.values == null || event.values.length < 3) {
            return false;
        }
        float[] current = {event.values[0], event.values[1], event.values[2]};
        long nowMillis = event.timestamp / 1000000L;
        if (nowMillis - lastShakeMillis < COOLDOWN_MILLIS) {
            return false;
        }
        double currentLength = length(current);
        if (currentLength == 0) {
            return false;
        }
        if (reference == null || nowMillis - referenceMillis > WINDOW_MILLIS) {
            reference = current;
            referenceMillis = nowMillis;
            return false;
        }
        double cos = (reference[0] * current[0] + reference[1] * current[1] + reference[2] * current[2])
                / (length(reference) * currentLength);
        double angle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos))));
        if (angle < shakeAngle) {
            return false;
        }
        lastShakeMillis = nowMillis;
        reference = null;
        return true;
    }

    private static double length(float[] v) {
        return Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
    }
}
