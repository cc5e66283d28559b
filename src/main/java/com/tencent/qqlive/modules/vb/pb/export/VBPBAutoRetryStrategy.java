package com.tencent.qqlive.modules.vb.pb.export;

/**
 * Whether a failed request is sent again, and after how long.
 */
public class VBPBAutoRetryStrategy {
    public boolean mCanBeRetry;
    public long mAutoRetryDelayMillis;
}
