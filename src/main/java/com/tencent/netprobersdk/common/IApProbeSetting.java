package com.tencent.netprobersdk.common;

/**
 * When the access point counts as weak: signal levels and how long a weak state must last.
 */
public interface IApProbeSetting {
    int getWeakApSwitchTime();

    int getWeakSignalWaveTime();

    int getWeakSignalLevel();

    int getWeakWaveSignalLevel();
}
