package com.tencent.qqlive.adhelper;

/**
 * Play-position limits of the video ads.
 */
public class AdTimeConfig {

    /**
     * The play position (ms) from which a pre-roll ad is no longer requested; no limit is configured,
     * so every position is under it.
     */
    public static long getLimitTime() {
        return Long.MAX_VALUE;
    }
}
