/*
 * Forwards the app's sensor lookups and listener registrations to SensorManager unchanged, so a
 * null sensor or a failed registration reaches the caller as the system reports it.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The app's sensor use.
 */
public class SensorMonitor {
    public static Sensor getDefaultSensor(SensorManager manager, int type) {
        return manager.getDefaultSensor(type);
    }

    public static boolean registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor,
            int samplingPeriodUs) {
        return manager.registerListener(listener, sensor, samplingPeriodUs);
    }
}
