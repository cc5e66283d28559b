/*
 * A ThreadPoolExecutor subclass that only forwards its constructor arguments and overrides no
 * behaviour.
 */
package com.tencent.netprobersdk.utils.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The prober's pools; a full pool turns a task down with RejectedExecutionException.
 */
public class TaskThreadPoolExecutor extends ThreadPoolExecutor {
    public TaskThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        // The superclass validates the sizes and throws IllegalArgumentException for negative or
        // inconsistent ones, or NullPointerException for a null queue or factory.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
