package com.tencent.qmethod.monitor.config;

/**
 * A quiet time after start, in milliseconds, during which the API is not called.
 */
public class Silence {
    public final long durationMillis;

    public Silence(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
