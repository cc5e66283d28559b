package com.lanvenex.aiagent.base.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of a pool "name-1", "name-2", ...
 */
public class CustomThreadFactory implements ThreadFactory {

    private final String mName;
    private final AtomicInteger mCount = new AtomicInteger();

    public CustomThreadFactory(String name) {
        mName = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, mName + "-" + mCount.incrementAndGet());
    }
}
