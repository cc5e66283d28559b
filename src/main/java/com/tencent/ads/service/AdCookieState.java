package com.tencent.ads.service;

/**
 * Whether the ad cookie (the one the host passed in its ad intent) is set for this run.
 */
public class AdCookieState {
    private static final AdCookieState INSTANCE = new AdCookieState();
    private volatile boolean hasCookie;

    public static AdCookieState getInstance() {
        return INSTANCE;
    }

    public void setHasCookie(boolean hasCookie) {
        this.hasCookie = hasCookie;
    }

    public boolean hasCookie() {
        return hasCookie;
    }
}
