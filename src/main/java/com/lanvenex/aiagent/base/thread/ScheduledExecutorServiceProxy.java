/*
 * Wraps a ScheduledExecutorService so that every scheduling call is logged under the pool name and
 * then forwarded unchanged to the wrapped service. When DebugConfig.DEBUG is set, each Runnable is
 * wrapped so that every run measures its elapsed time with SystemClock.elapsedRealtime and logs
 * it. Callables are forwarded without wrapping, so no run time is recorded for them. The plain
 * executor methods and the name field come from ExecutorServiceProxy.
 */
package com.lanvenex.aiagent.base.thread;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.DebugConfig;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * ScheduledService 服务代理
 * <p>
 * 主要用于线程池 调试日志打印 以及任务耗时统计
 */

class ScheduledExecutorServiceProxy extends ExecutorServiceProxy implements ScheduledExecutorService {
    private static final String TAG = "ThreadPool";

    /**
     * Holds the same service that is handed to the superclass, typed as scheduled so the schedule
     * methods can reach it.
     */
    private ScheduledExecutorService scheduledExecutor;

    ScheduledExecutorServiceProxy(String name, ScheduledExecutorService service) {
        super(name, service);
        scheduledExecutor = service;
    }

    @Override
    public @NonNull ScheduledFuture<?> schedule(@NonNull Runnable command, long delay,
                                                @NonNull TimeUnit unit) {
        // The wrapper is built only in debug, so release builds hand the caller's Runnable
        // straight to the executor. The returned future belongs to the wrapper, so cancelling it
        // stops the wrapped command too.
        final Runnable finalCommand = DebugConfig.DEBUG ? new Runnable() {
            @Override
            public void run() {
                // elapsedRealtime is monotonic, so a wall-clock change during the run cannot
                // produce a negative or inflated duration.
                long _msStart = SystemClock.elapsedRealtime();
                // If the command throws, the timing log below is skipped and the exception reaches
                // the executor, which records it in the future.
                command.run();
                long _msTake = SystemClock.elapsedRealtime() - _msStart;
                ALog.i(TAG, "[" + name + "] a Runnable schedule, take millis: " + _msTake);
            }
        } : command;

        ALog.i(TAG, LogStringUtil.newBuilderWithString("[").append(name).append("] schedule a Runnable").toString());
        return scheduledExecutor.schedule(finalCommand, delay, unit);
    }

    @Override
    public @NonNull <V> ScheduledFuture<V> schedule(@NonNull Callable<V> callable, long delay,
                                                    @NonNull TimeUnit unit) {
        // The Callable is not wrapped, so no run time is logged, and the message is the same one
        // used for Runnables.
        ALog.i(TAG, LogStringUtil.newBuilderWithString("[").append(name).append("] schedule a Runnable").toString());
        return scheduledExecutor.schedule(callable, delay, unit);
    }

    @Override
    public @NonNull ScheduledFuture<?> scheduleAtFixedRate(@NonNull Runnable command,
                                                           long initialDelay, long period, @NonNull TimeUnit unit) {
        // The wrapper runs once per period, so one timing line is logged for each execution, for
        // example every 5 seconds when the period is 5 seconds.
        final Runnable finalCommand = DebugConfig.DEBUG ? new Runnable() {
            @Override
            public void run() {
                long _msStart = SystemClock.elapsedRealtime();
                // An exception here ends the repeating schedule, because a scheduled executor
                // stops later runs of a periodic task after a run throws.
                command.run();
                long _msTake = SystemClock.elapsedRealtime() - _msStart;
                ALog.i(TAG, "[" + name + "] a Runnable schedule, take millis: " + _msTake);
            }
        } : command;

        ALog.i(TAG, LogStringUtil.newBuilderWithString("[").append(name).append("] schedule a Runnable").toString());
        return scheduledExecutor.scheduleAtFixedRate(finalCommand, initialDelay, period, unit);
    }

    @Override
    public @NonNull ScheduledFuture<?> scheduleWithFixedDelay(@NonNull Runnable command,
                                                              long initialDelay, long delay, @NonNull TimeUnit unit) {
        // As with the fixed-rate variant, one timing line is logged per execution; the next run
        // starts after this run ends plus the delay.
        final Runnable finalCommand = DebugConfig.DEBUG ? new Runnable() {
            @Override
            public void run() {
                long _msStart = SystemClock.elapsedRealtime();
                command.run();
                long _msTake = SystemClock.elapsedRealtime() - _msStart;
                ALog.i(TAG, "[" + name + "] a Runnable schedule, take millis: " + _msTake);
            }
        } : command;

        ALog.i(TAG, LogStringUtil.newBuilderWithString("[").append(name).append("] schedule a Runnable").toString());
        return scheduledExecutor.scheduleWithFixedDelay(finalCommand, initialDelay, delay, unit);
    }
}
