/*
 * Builds threads for executors, naming each with the given prefix, a dash and a per-factory
 * counter, so the first thread gets suffix 1.
 */
package com.tencent.adcore.utility;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the threads it makes "name-1", "name-2", ... */
public class NamedThreadFactory implements ThreadFactory {
    private final String mName;
    private final AtomicInteger mCount = new AtomicInteger();

    public NamedThreadFactory(String name) {
        mName = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet is atomic, so threads made at the same time from one factory still get
        // distinct numbers.
        return new Thread(r, mName + "-" + mCount.incrementAndGet());
    }
}
