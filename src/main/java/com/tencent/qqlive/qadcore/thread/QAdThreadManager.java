/*
 * Sends runnables to one of three places through the single INSTANCE: a cached pool that grows
 * with demand, one io thread that runs tasks one at a time in submission order, or the main
 * looper's handler.
 */
package com.tencent.qqlive.qadcore.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the ad modules: a pool for tasks, a single thread for file and network io, and the
 * main thread.
 */
public enum QAdThreadManager {
    INSTANCE;

    private final ExecutorService mTaskExecutor = Executors.newCachedThreadPool();
    private final ExecutorService mIoExecutor = Executors.newSingleThreadExecutor();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    public void execTask(Runnable runnable) {
        // A null runnable is dropped without error here and in every other exec method.
        if (runnable != null) {
            mTaskExecutor.execute(runnable);
        }
    }

    public void execIo(Runnable runnable) {
        if (runnable != null) {
            mIoExecutor.execute(runnable);
        }
    }

    public void execOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs inline and finishes before this returns; from any
        // other thread it is only queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mUiHandler.post(runnable);
        }
    }

    public void execOnUiThreadDelay(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            mUiHandler.postDelayed(runnable, delayMillis);
        }
    }
}
