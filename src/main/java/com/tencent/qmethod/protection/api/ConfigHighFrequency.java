package com.tencent.qmethod.protection.api;

/**
 * A call site that calls an API count times within durationSecond seconds is reported.
 */
public class ConfigHighFrequency {
    public final int durationSecond;
    public final int count;

    public ConfigHighFrequency(int durationSecond, int count) {
        this.durationSecond = durationSecond;
        this.count = count;
    }
}
