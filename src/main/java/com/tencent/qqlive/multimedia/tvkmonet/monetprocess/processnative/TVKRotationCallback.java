package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

/**
 * Told when the accelerometer finds the device turned to another rotation (in degrees).
 */
public interface TVKRotationCallback {
    void notifyRotationChanged(int rotation);
}
