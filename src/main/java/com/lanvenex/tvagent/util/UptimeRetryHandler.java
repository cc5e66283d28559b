package com.lanvenex.tvagent.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Tries an action on the main thread until it succeeds: first at once, then again after each
 * interval, at most maxRetryTimes more times.
 */
public abstract class UptimeRetryHandler {

    private final int mMaxRetryTimes;
    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mRetryCount;

    private final Runnable mRetryRunnable = new Runnable() {
        @Override
        public void run() {
            if (!retry(mRetryCount) && mRetryCount < mMaxRetryTimes) {
                mRetryCount++;
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public UptimeRetryHandler(int maxRetryTimes, long interval) {
        mMaxRetryTimes = maxRetryTimes;
        mInterval = interval;
    }

    /** One try; true when it succeeded and no more tries are needed. */
    protected abstract boolean retry(int retryCount);

    public void start() {
        mHandler.removeCallbacks(mRetryRunnable);
        mRetryCount = 0;
        mHandler.post(mRetryRunnable);
    }

    public void stop() {
        mHandler.removeCallbacks(mRetryRunnable);
    }
}
