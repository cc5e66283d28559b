package com.tencent.qqlive.utils;

/**
 * Runs a task off the calling thread, on the shared background pool.
 */
public class ThreadUtils {
    public static void post(Runnable runnable) {
        ThreadManager.getInstance().execTask(runnable);
    }
}
