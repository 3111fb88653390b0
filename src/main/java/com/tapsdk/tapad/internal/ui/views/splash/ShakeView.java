/*
 * Shows a shake animation and watches the accelerometer, calling a listener once when the phone is
 * shaken hard enough. Each constructor inflates the layout and registers the sensor at once.
 * onSensorChanged takes at most one sample every 55 ms, works out how fast acceleration changed
 * since the last sample, and hands readings at or above the threshold to notifyShake. notifyShake
 * enforces a cooldown, calls the listener, then drops it and unregisters the sensor. Samples are
 * ignored until a listener is set, and detaching from the window or calling detachListener also
 * unregisters.
 */
package com.tapsdk.tapad.internal.ui.views.splash;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tapsdk.tapad.R;

public class ShakeView extends LinearLayout implements SensorEventListener {

    private ImageView shakeImageView;

    /**
     * Compared against the force from onSensorChanged, which is in acceleration change per second.
     */
    private final static int SHAKE_THRESHOLD = 250;

    /**
     * Minimum gap between two callbacks, measured from the last accepted shake.
     */
    private final static int SHAKE_COOLDOWN_MILLIS = 1024;

    private final static int SENSOR_INTERVAL_MILLIS = 55;

    private OnShakeListener shakeListener;

    private long lastShakeTimeMillis = 0;
    /**
     * Both times start at 0, so the first sample and the first shake always pass their time
     * checks.
     */
    private long lastSensorTimeMillis = 0;

    /**
     * Start at 0, so the first delta is the raw reading; with a time delta of the whole epoch in
     * milliseconds, that first force is near zero and never triggers.
     */
    private float lastX = 0;
    private float lastY = 0;
    private float lastZ = 0;

    /**
     * Set to null once unregistered, which makes unregisterSensor safe to call twice; nothing
     * registers the sensor again afterwards.
     */
    SensorManager sensorManager = null;

    Sensor accelerometer = null;

    public ShakeView(Context context) {
        super(context);

        initSensor();
    }

    public ShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initSensor();
    }

    public ShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initSensor();
    }

    public ShakeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initSensor();
    }

    private void notifyShake(double force) {
        long nowTimeMillis = System.currentTimeMillis();

        // A shake dropped here does not restart the cooldown.
        if (nowTimeMillis - lastShakeTimeMillis < SHAKE_COOLDOWN_MILLIS) {
            return;
        }

        lastShakeTimeMillis = nowTimeMillis;

        if (shakeListener != null) {
            shakeListener.onShake(force);

            // Clearing the listener makes any later sensor events return early in onSensorChanged.
            shakeListener = null;//回调之后释放回调对象

            unregisterSensor();//释放传感器
        }
    }

    private void initSensor() {
        View view = inflate(getContext(), R.layout.tapad_view_splash_shake, this);

        shakeImageView = view.findViewById(R.id.shakeAnimImageView);

        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void unregisterSensor() {
        // Skips the call when the sensor was never found or is already released.
        if (sensorManager != null && accelerometer != null) {
            sensorManager.unregisterListener(this, accelerometer);

            sensorManager = null;

            accelerometer = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterSensor();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (shakeListener == null) {
            return;
        }

        if (event == null) {
            return;
        }

        long nowTimeMillis = System.currentTimeMillis();

        // Measured from the last accepted sample, not the last event, so skipped events lengthen
        // the next interval.
        long timeDeltaMillis = nowTimeMillis - lastSensorTimeMillis;

        if (timeDeltaMillis < SENSOR_INTERVAL_MILLIS) {
            return;
        }

        if (event.values.length < 3) {
            return;
        }

        lastSensorTimeMillis = nowTimeMillis;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // change of acceleration per second since the last sample
        double force = 1000 * (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)) / timeDeltaMillis;

        // Deltas of (3, 4, 0) over 100 ms give 1000 * 5 / 100 = 50, below the threshold; a change
        // of 15 over 55 ms gives about 272.7 and triggers.
        if (force >= SHAKE_THRESHOLD) {
            notifyShake(force);
        }

    }

    public void setOnShakeListener(OnShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    /**
     * Builds a new looping drawable on each call; one cycle lasts 200 + 100 + 100 + 100 + 200 =
     * 700 ms.
     */
    public void startShakeAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();

        animationDrawable.addFrame(getResources().getDrawable(R.drawable.tapad_anim_shake_01), 200);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.tapad_anim_shake_02), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.tapad_anim_shake_01), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.tapad_anim_shake_03), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.tapad_anim_shake_01), 200);

        animationDrawable.setOneShot(false);

        shakeImageView.setImageDrawable(animationDrawable);

        animationDrawable.start();
    }

    /**
     * Stops callbacks and releases the sensor without a shake having happened.
     */
    public void detachListener() {
        shakeListener = null;

        unregisterSensor();
    }

    public interface OnShakeListener {
        void onShake(double force);
    }

}
