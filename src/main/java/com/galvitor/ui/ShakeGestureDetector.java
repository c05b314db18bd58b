/*
 * Turns raw accelerometer readings into a running shake count for one listener. The last counted
 * shake time and the count are the only state, and they persist across events. No event is handled
 * until setOnShakeListener has supplied a listener.
 */
package com.galvitor.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports shakes: a jolt above 2.7 g counts, jolts closer than
 * 500 ms together are one, and the count restarts after 3 s without a shake.
 */
public class ShakeGestureDetector implements SensorEventListener {

    public interface OnShakeListener {
        void onShake(int count);
    }

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final int SHAKE_SLOP_TIME_MS = 500;
    private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

    private OnShakeListener listener;
    private long shakeTimestamp;
    private int shakeCount;

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener == null) {
            return;
        }
        // Dividing each axis by standard gravity makes a still phone read about 1 g in total:
        // values (0, 0, 9.81) give gForce 1.0, well under the threshold.
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // A jolt inside the slop window is dropped without moving the timestamp. With a shake
            // counted at 1000 ms, a jolt at 1300 is ignored and one at 1600 counts as the second
            // shake.
            if (shakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            // shakeTimestamp starts at 0, so the first shake always resets the count and reports
            // 1.
            if (shakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                shakeCount = 0;
            }
            shakeTimestamp = now;
            shakeCount++;
            listener.onShake(shakeCount);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
