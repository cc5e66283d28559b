package com.tencent.qqlive.utils;

/**
 * Runs ad tasks on the shared background pool.
 */
public class AdThreadUtils {
    public static void execute(Runnable runnable) {
        ThreadManager.getInstance().execTask(runnable);
    }
}
