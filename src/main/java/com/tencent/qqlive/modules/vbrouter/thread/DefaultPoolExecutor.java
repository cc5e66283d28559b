/*
 * Runs the router's background work on one shared pool that is built the first time it is asked
 * for. getInstance uses double-checked locking on a volatile field, so every caller gets the same
 * executor. The pool has a fixed size of CPU count plus one, an unbounded queue and daemon threads
 * named in creation order. Core threads may time out after 30 idle seconds.
 */
package com.tencent.qqlive.modules.vbrouter.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The router's own pool for interceptors and remote calls, used when the app gives none.
 */
public class DefaultPoolExecutor extends ThreadPoolExecutor {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static volatile DefaultPoolExecutor sInstance;

    private DefaultPoolExecutor() {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past CPU_COUNT + 1 and extra tasks wait in the queue. For example, 8 cores give 9
        // threads.
        super(CPU_COUNT + 1, CPU_COUNT + 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    private final AtomicInteger mCount = new AtomicInteger();

                    @Override
                    public Thread newThread(Runnable r) {
                        // The counter starts at 0 and is incremented before use, so names run
                        // VBRouter-1, VBRouter-2, and so on.
                        Thread thread = new Thread(r, "VBRouter-" + mCount.incrementAndGet());
                        // Daemon threads do not keep the JVM alive.
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // Even core threads die after 30 s idle, so an idle pool holds no threads.
        allowCoreThreadTimeOut(true);
    }

    public static DefaultPoolExecutor getInstance() {
        if (sInstance == null) {
            synchronized (DefaultPoolExecutor.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from building two pools.
                if (sInstance == null) {
                    sInstance = new DefaultPoolExecutor();
                }
            }
        }
        return sInstance;
    }
}
