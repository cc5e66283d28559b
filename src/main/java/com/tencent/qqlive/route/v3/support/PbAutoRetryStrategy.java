package com.tencent.qqlive.route.v3.support;

/**
 * Whether a failed request is sent again, and after how long.
 */
public class PbAutoRetryStrategy {
    public boolean mCanBeRetry;
    public long mAutoRetryDelayMillis;
}
