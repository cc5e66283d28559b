/*
 * Provides the ThreadPoolExecutor that actually runs the proxy pools' tasks. Its SynchronousQueue
 * keeps no backlog: each submission goes directly to an idle thread or to a new one. Threads are
 * named by a shared counter, and rejections go to the supplied IVBRejectedExecutionHandler.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import app.util.LogStringUtil;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class VBRealThreadPool extends ThreadPoolExecutor {

    public VBRealThreadPool(IVBRejectedExecutionHandler rejectedExecutionHandler) {
        // Default settings: no core threads, no practical cap on threads, and idle threads exit
        // after 10 seconds, so the pool grows with demand and shrinks when idle.
        this(0, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, rejectedExecutionHandler);
    }

    public VBRealThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, IVBRejectedExecutionHandler rejectedExecutionHandler) {
        // Passing a SynchronousQueue means tasks are never buffered. Queuing and concurrency
        // limits are left to the proxy pools in front of it.
        super(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                new SynchronousQueue<>(),
                new ThreadFactory() {
                    // The counter starts at 1, belongs to this pool's factory, and is advanced
                    // atomically for each new thread.
                    private final AtomicInteger mCounter = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        StringBuilder builder = LogStringUtil.newBuilderWithString("Idle Thread-");
                        return new Thread(r, LogStringUtil.nextAtomicValue(mCounter, builder));
                    }
                },
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        // Forwards the rejected runnable and this ThreadPoolExecutor to the
                        // captured constructor argument.
                        rejectedExecutionHandler.rejectedExecution(r, executor);
                    }
                });
    }
}
