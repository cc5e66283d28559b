/*
 * Provides lazily created shared pools plus factories for private ones. The IO pool is sized at
 * twice the CPU count, the computation pool at one more than the CPU count, and the scheduler at
 * the CPU count. The default pool is the IO pool itself. Each shared pool is created on first use
 * through double-checked locking on volatile fields, with all pools sharing the class monitor.
 * Shared pools are wrapped in logging proxies and let idle core threads exit. newFixedPool and
 * newSinglePool build a fresh pool on every call, and nothing here keeps or shuts those pools
 * down.
 */
package com.lanvenex.aiagent.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台线程池类，提供了线程池的 IO 和 Computation 异步方法
 */

public class ThreadPool {
    /**
     * An idle scheduler thread exits after 10 seconds without work.
     */
    private static final long SCHEDULED_THREAD_KEEP_ALIVE_SECONDS = 10L;
    /**
     * An idle IO or computation thread exits after 60 seconds without work.
     */
    private static final long THREAD_KEEP_ALIVE_SECONDS = 60L;
    /**
     * Volatile, so a thread that sees a non-null reference without taking the lock also sees the
     * fully built proxy.
     */
    private static volatile ExecutorService sComputationPool;
    /**
     * Once set, this refers to the same object as sIoPool, so tasks passed to execute and to doIO
     * share threads and one queue.
     */
    private static volatile ExecutorService sDefaultPool;
    private static volatile ExecutorService sIoPool;
    private static volatile ScheduledExecutorService sScheduledPool;

    /**
     * 返回 Computation 线程池，供外部调用
     * @return Computation 线程池
     */
    public static ExecutorService computation() {
        initComputationPool();
        return sComputationPool;
    }

    /**
     * Computation 线程池 执行任务
     * @param runnable 待执行的 Runnable 子类
     */
    public static void doComputation(Runnable runnable) {
        initComputationPool();
        // The caller's Runnable is queued on the proxy; with an unbounded queue it is queued, not
        // rejected, when every thread is busy.
        sComputationPool.execute(runnable);
    }

    /**
     * IO 线程池 执行任务
     * @param runnable 待执行的 Runnable 子类
     */
    public static void doIO(Runnable runnable) {
        initIoPool();
        sIoPool.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        initDefaultPool();
        sDefaultPool.execute(runnable);
    }

    // 创建 Computation 线程池
    private static void initComputationPool() {
        // The first null check avoids locking once the pool exists; the second stops two racing
        // threads from each creating a pool.
        if (sComputationPool == null) {
            synchronized (ThreadPool.class) {
                if (sComputationPool == null) {
                    // 创建线程池
                    ExecutorService realExecutor = newFixedThreadTimeOutPool(Runtime.getRuntime().availableProcessors() + 1, "Computation-Pool");
                    // 引用 ExecutorServiceProxy 类，主要用于线程池 调试日志打印
                    sComputationPool = new ExecutorServiceProxy("Computation-Pool", realExecutor);
                }
            }
        }
    }

    // 默认线程池为空，创建 IO 线程池
    // 然后设置默认线程池为 IO 线程池
    private static void initDefaultPool() {
        if (sDefaultPool == null) {
            synchronized (ThreadPool.class) {
                if (sDefaultPool == null) {
                    // 确保 IO 线程池已经创建
                    initIoPool();
                    // 将默认线程池指向 IO 线程池
                    sDefaultPool = sIoPool;
                }
            }
        }
    }

    // 创建 IO 线程池
    private static void initIoPool() {
        if (sIoPool == null) {
            synchronized (ThreadPool.class) {
                if (sIoPool == null) {
                    // 创建线程池
                    ExecutorService realExecutor = newFixedThreadTimeOutPool(Runtime.getRuntime().availableProcessors() * 2, "IO-Pool");
                    // 引用 ExecutorServiceProxy 类，主要用于线程池 调试日志打印
                    sIoPool = new ExecutorServiceProxy("IO-Pool", realExecutor);
                }
            }
        }
    }

    // 创建定时任务调度线程池
    private static void initScheduledPool() {
        if (sScheduledPool == null) {
            synchronized (ThreadPool.class) {
                if (sScheduledPool == null) {
                    // On a 4-core device this keeps up to 4 scheduler threads.
                    ScheduledExecutorService executor = newScheduledThreadTimeOutPool(Runtime.getRuntime().availableProcessors(), "Scheduled-Pool");
                    sScheduledPool = new ScheduledExecutorServiceProxy("Scheduled-Pool", executor);
                }
            }
        }
    }

    /**
     * 返回 IO 线程池，供外部调用
     * @return IO 线程池
     */
    public static ExecutorService io() {
        initIoPool();
        return sIoPool;
    }

    /**
     * 创建固定线程数的线程池
     * @param name 线程池名字
     * @param nThreads 线程数
     * @return ExecutorService
     */
    public static ExecutorService newFixedPool(String name, int nThreads) {
        // Each call returns a new pool that is not stored here, so the caller must shut it down.
        ExecutorService realExecutor = Executors.newFixedThreadPool(nThreads, new CustomThreadFactory(name));
        return new ExecutorServiceProxy(name, realExecutor);
    }

    /**
     * 创建固定线程数且核心线程可超时回收的线程池
     * @param maxThreads 线程池最大的线程数
     * @param name 线程池名字
     * @return 线程池
     */
    private static ExecutorService newFixedThreadTimeOutPool(int maxThreads, final String name) {
        CustomThreadFactory factory = new CustomThreadFactory(name);
        // Core and maximum sizes are equal, and the queue is unbounded, so extra tasks wait in the
        // queue instead of creating threads beyond maxThreads.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                maxThreads,
                maxThreads,
                THREAD_KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                factory);
        // 若在保持活动时间内仍然没有新的任务出现，核心线程均会被终止
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    /**
     * 创建定时任务调度线程池
     * @param maxThreads 线程池的核心线程数
     * @param name 线程池名字
     * @return 定时任务调度线程池
     */
    private static ScheduledExecutorService newScheduledThreadTimeOutPool(int maxThreads, final String name) {
        CustomThreadFactory factory = new CustomThreadFactory(name);
        final ScheduledThreadPoolExecutor threadPoolExecutor = new ScheduledThreadPoolExecutor(maxThreads, factory);
        // allowCoreThreadTimeOut rejects a zero keep-alive time, so the keep-alive is set first;
        // reversing these two calls can throw IllegalArgumentException.
        threadPoolExecutor.setKeepAliveTime(SCHEDULED_THREAD_KEEP_ALIVE_SECONDS, TimeUnit.SECONDS);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    /**
     * 创建只有一个线程的线程池
     * @param name 线程池名字
     * @return ExecutorService
     */
    public static ExecutorService newSinglePool(String name) {
        // As with newFixedPool, the caller owns the returned single-thread pool and must shut it
        // down.
        ExecutorService realExecutor = Executors.newSingleThreadExecutor(new CustomThreadFactory(name));
        return new ExecutorServiceProxy(name, realExecutor);
    }

    /**
     * 返回默认的定时任务调度线程池
     */
    public static ScheduledExecutorService scheduler() {
        initScheduledPool();
        return sScheduledPool;
    }
}
