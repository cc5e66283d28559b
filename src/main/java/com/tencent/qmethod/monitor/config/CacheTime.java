package com.tencent.qmethod.monitor.config;

/**
 * How long a value cached by the memory or storage strategy stays valid.
 */
public enum CacheTime {
    QUARTER_HOUR(15 * 60 * 1000L);

    public final long millis;

    CacheTime(long millis) {
        this.millis = millis;
    }
}
