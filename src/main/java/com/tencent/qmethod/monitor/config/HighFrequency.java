package com.tencent.qmethod.monitor.config;

/**
 * More than count calls within durationMillis count as calling the API too often.
 */
public class HighFrequency {
    public final long durationMillis;
    public final int count;

    public HighFrequency(long durationMillis, int count) {
        this.durationMillis = durationMillis;
        this.count = count;
    }
}
