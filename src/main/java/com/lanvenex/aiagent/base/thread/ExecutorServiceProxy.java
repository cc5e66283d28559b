package com.lanvenex.aiagent.base.thread;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.DebugConfig;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An executor service that hands everything to a real one, named for the debug logs: in debug
 * builds each executed runnable logs how long it took.
 */
class ExecutorServiceProxy implements ExecutorService {
    private static final String TAG = "ThreadPool";

    protected final String name;
    private final ExecutorService executor;

    ExecutorServiceProxy(String name, ExecutorService executor) {
        this.name = name;
        this.executor = executor;
    }

    private Runnable timed(final Runnable command) {
        if (!DebugConfig.DEBUG) {
            return command;
        }
        return new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                command.run();
                ALog.i(TAG, "[" + name + "] a Runnable run, take millis: "
                        + (SystemClock.elapsedRealtime() - start));
            }
        };
    }

    @Override
    public void execute(@NonNull Runnable command) {
        executor.execute(timed(command));
    }

    @Override
    public @NonNull Future<?> submit(@NonNull Runnable task) {
        return executor.submit(timed(task));
    }

    @Override
    public @NonNull <T> Future<T> submit(@NonNull Runnable task, T result) {
        return executor.submit(timed(task), result);
    }

    @Override
    public @NonNull <T> Future<T> submit(@NonNull Callable<T> task) {
        return executor.submit(task);
    }

    @Override
    public void shutdown() {
        executor.shutdown();
    }

    @Override
    public @NonNull List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, @NonNull TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    @Override
    public @NonNull <T> List<Future<T>> invokeAll(@NonNull Collection<? extends Callable<T>> tasks)
            throws InterruptedException {
        return executor.invokeAll(tasks);
    }

    @Override
    public @NonNull <T> List<Future<T>> invokeAll(@NonNull Collection<? extends Callable<T>> tasks,
            long timeout, @NonNull TimeUnit unit) throws InterruptedException {
        return executor.invokeAll(tasks, timeout, unit);
    }

    @Override
    public @NonNull <T> T invokeAny(@NonNull Collection<? extends Callable<T>> tasks)
            throws ExecutionException, InterruptedException {
        return executor.invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(@NonNull Collection<? extends Callable<T>> tasks, long timeout,
            @NonNull TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        return executor.invokeAny(tasks, timeout, unit);
    }
}
