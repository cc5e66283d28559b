package com.lanvenex.aiagent.base.thread;

import java.util.concurrent.CountDownLatch;

/**
 * Lets one thread wait for the result another thread hands over once.
 *
 * @param <T> type of the result
 */
public class ResultWaitLock<T> {

    private final CountDownLatch mLatch = new CountDownLatch(1);
    private volatile T mResult;

    /** Hands over the result; only the first call counts. */
    public void notifyResult(T result) {
        if (mLatch.getCount() > 0) {
            mResult = result;
            mLatch.countDown();
        }
    }

    /** Blocks until the result is handed over; null when interrupted. */
    public T waitResult() {
        try {
            mLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return mResult;
    }
}
