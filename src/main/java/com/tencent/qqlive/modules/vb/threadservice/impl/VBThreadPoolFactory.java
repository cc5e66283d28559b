/*
 * Builds executors for the thread manager. The cached, fixed and single pools are all
 * VBProxyThreadPool views over one VBRealThreadPool created in the constructor, and they differ
 * only in the concurrency limit given: Integer.MAX_VALUE, nThreads or 1. Every proxy gets the same
 * monitor wrapper and rejection handler. Scheduled pools are the exception: they use a standard
 * JDK scheduled executor with threads of their own, and get neither the monitor nor the real pool.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Process;

import app.util.LogStringUtil;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class VBThreadPoolFactory {

    /**
     * 模型：直接分发
     * 考虑点：
     * 1）需要分发，对于子线程到底是怎么类别，是可以配置的，才最好
     * 这点的话，我们需要使用者自己定义来做，所以选择直接分发
     * 2）配置化，having-a, be-a都行，这点不需要过渡考虑，很少变
     */
    private final ExecutorService mRealThreadPool;

    private VBThreadMonitorWrapper mThreadMonitorWrapper;
    /**
     * Passed to each proxy pool; in the config constructor it is the same handler that the real
     * pool receives.
     */
    private IVBRejectedExecutionHandler mRejectedExecutionHandler;

    @Deprecated
    public VBThreadPoolFactory(VBThreadMonitorWrapper threadMonitorWrapper, IVBRejectedExecutionHandler rejectedExecutionHandler) {
        this.mRealThreadPool = new VBRealThreadPool(rejectedExecutionHandler);
        this.mThreadMonitorWrapper = threadMonitorWrapper;
        this.mRejectedExecutionHandler = rejectedExecutionHandler;
    }

    /**
     * 创建不限并发数的代理线程池，任务交给共享的真实线程池执行
     *
     * @param name     线程池名称
     * @param priority 线程优先级
     * @return the newly created thread pool
     */
    public ExecutorService newCacheThreadPool(String name, VBThreadPriority priority) {
        // Integer.MAX_VALUE as the limit means this proxy caps nothing itself; actual concurrency
        // is bounded by the shared real pool.
        return new VBProxyThreadPool(
                Integer.MAX_VALUE,
                name,
                priority,
                mRealThreadPool,
                mThreadMonitorWrapper,
                mRejectedExecutionHandler
        );
    }

    /**
     * 创建并发数为 {@code nThreads} 的代理线程池，任务交给共享的真实线程池执行
     *
     * @param nThreads 最大并发数
     * @param name     线程池名称
     * @param priority 线程优先级
     * @return the newly created thread pool
     */
    public ExecutorService newFixedThreadPool(int nThreads, String name, VBThreadPriority priority) {
        return new VBProxyThreadPool(
                nThreads,
                name,
                priority,
                mRealThreadPool,
                mThreadMonitorWrapper,
                mRejectedExecutionHandler
        );
    }

    public ScheduledExecutorService newScheduledThreadPool(int nThreads, String name, final VBThreadPriority priority) {
        return Executors.newScheduledThreadPool(nThreads, new ThreadFactory() {
            // Each scheduled pool has its own counter starting at 1, so thread numbers restart for
            // each pool.
            private final AtomicInteger mCounter = new AtomicInteger(1);

            @Override
            public Thread newThread(final Runnable r) {
                Runnable wrapperRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Process.setThreadPriority without a thread id affects the calling
                        // thread, so it must run inside the new thread before the task, not in
                        // newThread.
                        Process.setThreadPriority(priority.getThreadPriority());
                        r.run();
                    }
                };
                StringBuilder builder = new StringBuilder().append(name)
                        .append("-");
                // The thread name is the pool name followed by "-" and a value taken from
                // mCounter.
                String threadFullName = LogStringUtil.nextAtomicValue(mCounter, builder);
                return new Thread(wrapperRunnable, threadFullName);
            }
        });
    }

    /**
     * 创建并发数为 1 的代理线程池，任务交给共享的真实线程池执行
     *
     * @param name     线程池名称
     * @param priority 线程优先级
     * @return the newly created single-threaded Executor
     */
    public ExecutorService newSingleThreadPool(String name, VBThreadPriority priority) {
        return new VBProxyThreadPool(
                1,
                name,
                priority,
                mRealThreadPool,
                mThreadMonitorWrapper,
                mRejectedExecutionHandler
        );
    }

    // 配置化构造期使用
    public VBThreadPoolFactory(VBThreadMonitorWrapper threadMonitorWrapper,
                               VBThreadManagerInitTask.VBPoolConfig vbPoolConfig) {
        // The config constructor sizes the shared real pool from VBPoolConfig; the handler may be
        // null if the config was built with a null handler.
        this.mRealThreadPool = new VBRealThreadPool(
                vbPoolConfig.getCorePoolSize(),
                vbPoolConfig.getMaximumPoolSize(),
                vbPoolConfig.getKeepAliveTime(),
                vbPoolConfig.getUnit(),
                vbPoolConfig.getRejectedExecutionHandler()
        );
        this.mThreadMonitorWrapper = threadMonitorWrapper;
        this.mRejectedExecutionHandler = vbPoolConfig.getRejectedExecutionHandler();
    }

}
