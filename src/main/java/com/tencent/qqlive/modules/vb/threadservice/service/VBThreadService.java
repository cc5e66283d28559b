/*
 * Has no fields, so every instance behaves the same. Each method fetches the manager anew and
 * passes its arguments and return value through unchanged. @RServiceImpl binds it as the
 * IVBThreadService implementation. Which manager create() returns, and when the pools are built,
 * is up to VBThreadManagerFactory.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.impl.VBThreadManager;
import com.tencent.qqlive.modules.vb.threadservice.impl.VBThreadManagerFactory;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Registered with RAFT as the thread service; every call goes to the process's VBThreadManager.
 */
@RServiceImpl(bindInterface = IVBThreadService.class)
public class VBThreadService implements IVBThreadService {

    /**
     * The manager is fetched on every call rather than cached in a field, so this class holds no
     * reference to it between calls.
     */
    private VBThreadManager manager() {
        return VBThreadManagerFactory.create();
    }

    @Override
    public void execComputationalTask(Runnable command) {
        // Nothing is checked here; a null command or a rejection is left to the manager.
        manager().execComputationalTask(command);
    }

    @Override
    public void execIOTask(Runnable command) {
        manager().execIOTask(command);
    }

    @Override
    public void execSerialComputationalTask(String tag, Runnable command) {
        manager().execSerialComputationalTask(tag, command);
    }

    @Override
    public void execSerialIOTask(String tag, Runnable command) {
        // The tag passes through untouched, so serial ordering is decided entirely by the manager.
        manager().execSerialIOTask(tag, command);
    }

    @Override
    public void execSerializationTask(Runnable serializationTask) {
        manager().execSerializationTask(serializationTask);
    }

    @Override
    public void execToMain(Runnable command) {
        manager().execToMain(command);
    }

    @Override
    public void execToMain(Runnable command, long delayMillis) {
        // delayMillis passes through unchanged; how it is applied is the manager's concern.
        manager().execToMain(command, delayMillis);
    }

    @Override
    public ExecutorService getIOExecutorService() {
        return manager().getIOExecutorService();
    }

    @Override
    public ExecutorService getTaskExecutorService() {
        return manager().getTaskExecutorService();
    }

    @Override
    public ExecutorService newCacheThreadPool(String name, VBThreadPriority priority) {
        // The factory methods keep no reference to the pools they return; the caller holds the
        // only reference this class hands out.
        return manager().newCacheThreadPool(name, priority);
    }

    @Override
    public ExecutorService newFixedThreadPool(int nThreads, String name, VBThreadPriority priority) {
        return manager().newFixedThreadPool(nThreads, name, priority);
    }

    @Override
    public ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String name, VBThreadPriority priority) {
        return manager().newScheduledThreadPool(corePoolSize, name, priority);
    }

    @Override
    public ExecutorService newSingleThreadPool(String name, VBThreadPriority priority) {
        return manager().newSingleThreadPool(name, priority);
    }
}
