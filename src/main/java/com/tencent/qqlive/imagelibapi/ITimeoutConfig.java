package com.tencent.qqlive.imagelibapi;

/**
 * Timeouts (ms) of image downloads.
 */
public interface ITimeoutConfig {
    int getConnectTimeout();

    int getReadTimeout();
}
