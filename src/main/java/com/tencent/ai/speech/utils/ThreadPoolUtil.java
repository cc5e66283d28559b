package com.tencent.ai.speech.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads of the speech SDK's components: each runnable (a read, upload or feedback loop) gets a
 * thread of one shared pool.
 */
public class ThreadPoolUtil {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void executeRunnable(Runnable runnable) {
        POOL.execute(runnable);
    }
}
