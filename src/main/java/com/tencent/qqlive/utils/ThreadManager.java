/*
 * Owns one process-wide set of executors. execTask and execIo feed two four-thread pools, and post
 * feeds a one-thread pool, so posted tasks run one at a time in posting order. postDelayed waits
 * on a lazily started looper thread before handing the task to the task pool, and every entry
 * point drops a null task silently.
 */
package com.tencent.qqlive.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work: a pool for short tasks, one for IO, and a worker thread for delayed tasks.
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();

    private final ExecutorService mTaskExecutor = newPool("qqlive-task", 4);
    private final ExecutorService mIoExecutor = newPool("qqlive-io", 4);
    private final ExecutorService mPostExecutor = newPool("qqlive-post", 1);
    /**
     * Volatile, so the double-checked creation in getDelayHandler publishes a fully built handler
     * to other threads.
     */
    private volatile Handler mDelayHandler;

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /** Runs the task on a background thread, after the tasks posted before it (callbacks keep their order). */
    public static void post(Runnable runnable) {
        if (runnable != null) {
            INSTANCE.mPostExecutor.execute(runnable);
        }
    }

    public void execTask(Runnable runnable) {
        if (runnable != null) {
            mTaskExecutor.execute(runnable);
        }
    }

    public void execIo(Runnable runnable) {
        if (runnable != null) {
            mIoExecutor.execute(runnable);
        }
    }

    public ExecutorService getIoExecutor() {
        return mIoExecutor;
    }

    public void postDelayed(final Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        // The delay thread only counts time; the task itself runs on the task pool, so a slow task
        // never holds back later delayed ones.
        getDelayHandler().postDelayed(() -> execTask(runnable), delayMillis);
    }

    private Handler getDelayHandler() {
        if (mDelayHandler == null) {
            synchronized (this) {
                if (mDelayHandler == null) {
                    HandlerThread thread = new HandlerThread("qqlive-delay");
                    thread.start();
                    mDelayHandler = new Handler(thread.getLooper());
                }
            }
        }
        return mDelayHandler;
    }

    private static ExecutorService newPool(final String name, int size) {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past size and extra tasks wait in the queue.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory);
        // Idle threads, core ones included, exit after 30 seconds, so an idle pool holds no
        // threads; thread numbers start at 1 in each pool, e.g. "qqlive-io-1".
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
