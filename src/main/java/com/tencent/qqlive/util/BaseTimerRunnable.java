package com.tencent.qqlive.util;

/**
 * The ad SDK's timer loop (doPreparation once, then doRepeatedWork on a fixed interval until
 * stop()), for the ad players of this package's callers.
 */
public abstract class BaseTimerRunnable extends com.tencent.ads.v2.utils.BaseTimerRunnable {
}
