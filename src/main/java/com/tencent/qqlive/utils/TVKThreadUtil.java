/*
 * Hands out two lazily created process-wide executors, a cached pool and a two-thread scheduled
 * pool; all three methods share the class lock, so concurrent first calls create only one of each.
 */
package com.tencent.qqlive.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The executors that the player kit runs its background work on; the scheduled one may be replaced.
 */
public class TVKThreadUtil {
    private static volatile ExecutorService sThreadExecutor;
    private static volatile ScheduledExecutorService sScheduledExecutor;

    public static synchronized ExecutorService obtainThreadExcutor() {
        if (sThreadExecutor == null) {
            sThreadExecutor = Executors.newCachedThreadPool();
        }
        return sThreadExecutor;
    }

    public static synchronized ScheduledExecutorService getScheduledExecutorServiceInstance() {
        if (sScheduledExecutor == null) {
            sScheduledExecutor = Executors.newScheduledThreadPool(2);
        }
        return sScheduledExecutor;
    }

    public static synchronized void setScheduledExecutorServiceInstance(ScheduledExecutorService executor) {
        // Passing null makes the next get build a fresh two-thread pool, while callers that
        // already hold the previous executor keep using it.
        sScheduledExecutor = executor;
    }
}
