/*
 * Sets up the app-wide task execution services: a shared compute pool, a shared IO pool, a
 * main-thread Handler and two managers of tagged serial queues. Construction must run in a fixed
 * order, because the pool factory is needed to build both shared pools. The serial managers submit
 * through proxies that call execComputationalTask and execIOTask, so serial work runs on the same
 * shared pools as ordinary tasks. The newXxxThreadPool methods hand out further pools from the
 * same factory, so those pools share its monitor and rejection handler.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBThreadMonitor;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class VBThreadManager {

    /**
     * Read once when the class loads, and sets the size of both shared pools.
     */
    private static final int CPU_CORE_SIZE = Runtime.getRuntime().availableProcessors();
    // computational
    private ExecutorService mTaskExecutor;
    /**
     * Bound to the main Looper, so every execToMain runnable runs on the UI thread.
     */
    private Handler mHandler;

    private ExecutorService mIOExecutor;
    // 串行线程池管理器
    private VBSerialTaskManager mComputationalSerialTaskManager;
    /**
     * Each serial manager owns no threads and forwards work through a ThreadProxy to one of the
     * shared pools.
     */
    private VBSerialTaskManager mIOSerialTaskManager;

    // 创建线程池的工程类
    private VBThreadPoolFactory mThreadPoolFactory;

    @Deprecated
    VBThreadManager(boolean isOpenMonitor,
                    IVBThreadMonitor threadMonitor,
                    IVBRejectedExecutionHandler executionHandler) {
        initThreadPoolFactory(isOpenMonitor, threadMonitor, executionHandler);
        initTaskAndIOExecutors();
        initHandlerThread();
        initSerialTaskManager();
    }

    VBThreadManager(final boolean isOpenMonitor,
                    final IVBThreadMonitor threadMonitor,
                    VBThreadManagerInitTask.VBPoolConfig threadPoolConfig) {
        // The factory must exist before initTaskAndIOExecutors, which calls mThreadPoolFactory and
        // would throw a NullPointerException if the order were swapped.
        initThreadPoolFactory(isOpenMonitor, threadMonitor, threadPoolConfig);
        initTaskAndIOExecutors();
        initHandlerThread();
        initSerialTaskManager();
    }

    /**
     * 创建主线程 Handler
     */
    private void initHandlerThread() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 创建串行线程池管理器
     */
    private void initSerialTaskManager() {
        // realExecute forwards to execComputationalTask, so serial computational work shares
        // mTaskExecutor with all other compute tasks.
        mComputationalSerialTaskManager = new VBSerialTaskManager(new VBSerialExecutor.ThreadProxy() {
            @Override
            public void realExecute(Runnable command) {
                execComputationalTask(command);
            }
        });
        mIOSerialTaskManager = new VBSerialTaskManager(new VBSerialExecutor.ThreadProxy() {
            @Override
            public void realExecute(Runnable command) {
                execIOTask(command);
            }
        });
    }

    /**
     * 创建共用计算线程池以及共用IO线程池
     */
    private void initTaskAndIOExecutors() {
        mTaskExecutor = mThreadPoolFactory.newFixedThreadPool(CPU_CORE_SIZE,
                "public_task_pool",
                VBThreadPriority.THREAD_PRIORITY_DEFAULT);
        // The IO pool is sized at twice the core count plus one, because IO tasks mostly block; on
        // 4 cores the compute pool allows 4 and the IO pool allows 9.
        mIOExecutor = mThreadPoolFactory.newFixedThreadPool(CPU_CORE_SIZE * 2 + 1,
                "public_io_pool",
                VBThreadPriority.THREAD_PRIORITY_DEFAULT);
    }

    /**
     * 创建线程池工厂（不对外直接使用）
     */
    @Deprecated
    private void initThreadPoolFactory(boolean isOpenMonitor, IVBThreadMonitor threadMonitor, IVBRejectedExecutionHandler executionHandler) {
        mThreadPoolFactory = new VBThreadPoolFactory(new VBThreadMonitorWrapper(isOpenMonitor, threadMonitor), executionHandler);
    }

    // 使用 VBThreadMonitorWrapper 包装监控器，按配置创建线程池工厂
    private void initThreadPoolFactory(final boolean isOpenMonitor,
                                       final IVBThreadMonitor threadMonitor,
                                       VBThreadManagerInitTask.VBPoolConfig threadPoolConfig) {
        mThreadPoolFactory = new VBThreadPoolFactory(new VBThreadMonitorWrapper(isOpenMonitor, threadMonitor), threadPoolConfig);
    }

    /**
     * 将计算型任务加入线程池中执行
     *
     * @param command runnable 类型计算任务
     */
    public void execComputationalTask(Runnable command) {
        mTaskExecutor.execute(command);
    }

    /**
     * 将IO型任务加入线程池中执行
     *
     * @param command runnable 类型 IO任务
     */
    public void execIOTask(Runnable command) {
        mIOExecutor.execute(command);
    }

    /**
     * 提交任务进入指定队列——计算密集型串行。
     *
     * @param tag     tag 指定执行命令线程队列 tag
     * @param command runnable 类型 计算任务
     */
    public void execSerialComputationalTask(String tag, Runnable command) {
        mComputationalSerialTaskManager.execSerialComputationalTask(tag, command);
    }

    /**
     * 提交任务进入指定队列——IO密集型串行。
     *
     * @param tag     tag 指定执行命令线程队列 tag
     * @param command runnable 类型 IO任务
     */
    public void execSerialIOTask(String tag, Runnable command) {
        // The method name says computational, but this manager's proxy calls execIOTask, so these
        // tasks run on the IO pool.
        mIOSerialTaskManager.execSerialComputationalTask(tag, command);
    }

    /**
     * 目前直接交给计算线程池执行
     *
     * @param serializationTask runnable 类型任务
     */
    public void execSerializationTask(Runnable serializationTask) {
        execComputationalTask(serializationTask);// 交付给目前的实现
    }

    /**
     * 抛到主线程执行
     *
     * @param command runnable 类型 计算任务
     */
    public void execToMain(Runnable command) {
        execToMain(command, 0);
    }

    /**
     * 抛到主线程执行
     *
     * @param command     runnable 类型 计算任务
     * @param delayMillis 中所指定的单位为毫秒的时延
     */
    public void execToMain(Runnable command, long delayMillis) {
        // Null is rejected here, before it reaches the Handler; with delayMillis 0 the runnable is
        // queued at the end of the main message queue.
        if (command == null) {
            throw new RuntimeException("runnable must not be null");
        }

        mHandler.postDelayed(command, delayMillis);
    }

    public ExecutorService getIOExecutorService() {
        // Returns the same instance that execIOTask and the IO serial manager use, not a new pool.
        return mIOExecutor;
    }

    public ExecutorService getTaskExecutorService() {
        return mTaskExecutor;
    }

    /**
     * Each call creates a new pool from the shared factory, so it uses the same monitor and
     * rejection handler as the shared pools.
     */
    public ExecutorService newCacheThreadPool(String name, VBThreadPriority priority) {
        return mThreadPoolFactory.newCacheThreadPool(name, priority);
    }

    public ExecutorService newFixedThreadPool(int nThreads, String name, VBThreadPriority priority) {
        return mThreadPoolFactory.newFixedThreadPool(nThreads, name, priority);
    }

    public ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String name, VBThreadPriority priority) {
        return mThreadPoolFactory.newScheduledThreadPool(corePoolSize, name, priority);
    }

    public ExecutorService newSingleThreadPool(String name, VBThreadPriority priority) {
        return mThreadPoolFactory.newSingleThreadPool(name, priority);
    }
}
