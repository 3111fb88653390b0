/*
 * Links the accelerometer to a ShakeDetector and reports shakes to a ShakeListener. The
 * constructor looks up the sensor and reports onShakeDisabled at once when there is none, which
 * includes a null activity. start registers at UI rate, and stop unregisters and detaches any
 * bound ShakeView. Samples are judged only while started.
 */
package com.tapsdk.tapad.internal.animation;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tapsdk.tapad.internal.ui.views.splash.ShakeView;

/**
 * Listens to the accelerometer while started and hands each sample to a ShakeDetector; a shake
 * goes to the listener's onShake. Without an accelerometer the listener is told onShakeDisabled
 * right away.
 */
public class ShakeController implements SensorEventListener {
    private final ShakeListener listener;
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private ShakeDetector detector;
    private ShakeView shakeView;
    private boolean started;

    public ShakeController(Activity activity, ShakeListener listener) {
        this.listener = listener;
        sensorManager = activity == null ? null : (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null && listener != null) {
            listener.onShakeDisabled();
        }
    }

    /**
     * The detector is replaced even when already started or without a sensor, so calling start
     * again swaps detectors without registering twice.
     */
    public void start(ShakeDetector detector) {
        this.detector = detector;
        if (accelerometer == null || started) {
            return;
        }
        // A failed registration also counts as disabled, so start can report onShakeDisabled.
        started = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        if (!started && listener != null) {
            listener.onShakeDisabled();
        }
    }

    /**
     * The prompt view whose own sensor is released when this controller stops.
     */
    public void bindView(ShakeView view) {
        this.shakeView = view;
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
        // The bound view is detached on every stop, even if this controller never started.
        if (shakeView != null) {
            shakeView.detachListener();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The started check drops samples still delivered after stop.
        if (started && detector != null && detector.isShake(event) && listener != null) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
