package com.tencent.qqlive.modules.vbrouter.thread;

import java.util.concurrent.CountDownLatch;

/**
 * A countdown that can be cut short: cancel counts it down to zero at once.
 */
public class CancelableCountDownLatch extends CountDownLatch {
    public CancelableCountDownLatch(int count) {
        super(count);
    }

    public void cancel() {
        while (getCount() > 0) {
            countDown();
        }
    }
}
