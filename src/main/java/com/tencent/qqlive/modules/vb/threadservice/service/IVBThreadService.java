/*
 * Declares the calls that VBThreadService forwards: fire-and-forget submission to the
 * computational or IO pool, per-tag serial submission, a serialization task, and posting to the
 * main thread now or after a delay. It also gives access to the two shared executors and factories
 * for named pools at a VBThreadPriority.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The thread service: shared computational and IO pools, serial queues per tag, the main thread, and new pools.
 */
public interface IVBThreadService {
    void execComputationalTask(Runnable command);

    void execIOTask(Runnable command);

    /**
     * Serial calls take a tag; in this module VBSerialTaskManager keeps one FIFO per tag, and
     * tasks under the same tag run one at a time.
     */
    void execSerialComputationalTask(String tag, Runnable command);

    void execSerialIOTask(String tag, Runnable command);

    void execSerializationTask(Runnable serializationTask);

    void execToMain(Runnable command);

    /**
     * delayMillis counts from the time of this call.
     */
    void execToMain(Runnable command, long delayMillis);

    ExecutorService getIOExecutorService();

    ExecutorService getTaskExecutorService();

    ExecutorService newCacheThreadPool(String name, VBThreadPriority priority);

    ExecutorService newFixedThreadPool(int nThreads, String name, VBThreadPriority priority);

    ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String name, VBThreadPriority priority);

    ExecutorService newSingleThreadPool(String name, VBThreadPriority priority);
}
