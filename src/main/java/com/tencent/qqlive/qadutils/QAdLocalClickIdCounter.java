/*
 * Hands out ids shared across threads; AtomicInteger keeps two concurrent callers from getting the
 * same one.
 */
package com.tencent.qqlive.qadutils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the clicks of this run: 0, 1, 2...
 */
public class QAdLocalClickIdCounter {
    private static final AtomicInteger sCounter = new AtomicInteger();

    public static int getLocalClickId() {
        return sCounter.getAndIncrement();
    }
}
