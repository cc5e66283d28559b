package com.tencent.qqlive.tvkplayer.tools.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The player's background threads: a shared pool for most work, one serial thread for work that
 * must keep its order, and a scheduler for timers.
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService mSharedExecutor = Executors.newCachedThreadPool();
    private final ExecutorService mSerialExecutor = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService mScheduledExecutor = Executors.newScheduledThreadPool(1);

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        mSharedExecutor.execute(task);
    }

    public ExecutorService getSharedExecutor() {
        return mSharedExecutor;
    }

    public Executor getExecutor() {
        return mSharedExecutor;
    }

    public Executor getCommonExecutor() {
        return mSharedExecutor;
    }

    public ExecutorService getSerialExecutor() {
        return mSerialExecutor;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return mScheduledExecutor;
    }
}
