package com.tencent.adcore.utility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The SDK's thread pools: a cached pool for short work, a small background pool for downloads and
 * file work, and a scheduled pool. The host may hand in its own executors for the background
 * (low priority) and cached (high priority) work.
 */
public class WorkThreadManager {
    private static final WorkThreadManager INSTANCE = new WorkThreadManager();

    private ExecutorService mCachedThreadPool;
    private ExecutorService mBackgroundThreadPool;
    private ScheduledExecutorService mScheduledThreadPool;
    private ExecutorService mHighPriorityExecutor;
    private ExecutorService mLowPriorityExecutor;

    /** A task that carries a priority; a higher priority sorts first. */
    public abstract static class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
        protected int priority;

        public int getPriority() {
            return priority;
        }

        @Override
        public int compareTo(PriorityRunnable another) {
            return Integer.compare(another.priority, priority);
        }
    }

    public static WorkThreadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setHighPriorityExecutor(ExecutorService executor) {
        mHighPriorityExecutor = executor;
    }

    public synchronized void setLowPriorityExecutor(ExecutorService executor) {
        mLowPriorityExecutor = executor;
    }

    public synchronized ExecutorService getCachedThreadPool() {
        if (usable(mHighPriorityExecutor)) {
            return mHighPriorityExecutor;
        }
        if (!usable(mCachedThreadPool)) {
            mCachedThreadPool = Executors.newCachedThreadPool(new NamedThreadFactory("AdCoreCached"));
        }
        return mCachedThreadPool;
    }

    public synchronized ExecutorService getBackgroundThreadPool() {
        if (usable(mLowPriorityExecutor)) {
            return mLowPriorityExecutor;
        }
        if (!usable(mBackgroundThreadPool)) {
            mBackgroundThreadPool = Executors.newFixedThreadPool(3, new NamedThreadFactory("AdCoreBackground"));
        }
        return mBackgroundThreadPool;
    }

    public synchronized ScheduledExecutorService getScheduledThreadPool() {
        if (mScheduledThreadPool == null || mScheduledThreadPool.isShutdown()) {
            mScheduledThreadPool = Executors.newScheduledThreadPool(2, new NamedThreadFactory("AdCoreScheduled"));
        }
        return mScheduledThreadPool;
    }

    /** Stops the SDK's own pools; executors the host handed in stay its own. */
    public synchronized void shutdown() {
        for (ExecutorService pool : new ExecutorService[]{mCachedThreadPool, mBackgroundThreadPool, mScheduledThreadPool}) {
            if (pool != null) {
                pool.shutdown();
            }
        }
        mCachedThreadPool = null;
        mBackgroundThreadPool = null;
        mScheduledThreadPool = null;
    }

    private static boolean usable(ExecutorService executor) {
        return executor != null && !executor.isShutdown();
    }
}
