package com.tencent.odk.player.client.util;

import com.tencent.odk.player.StatConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs the client's network work: on StatConfig's send pool when the host app set one, else on
 * an own pool. Delayed work goes to the scheduler.
 */
public class TaskExecutor {
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private static final ExecutorService defaultPool = Executors.newFixedThreadPool(2);

    public static void execute(Runnable task) {
        ExecutorService pool = StatConfig.getSendDataThreadPool();
        (pool != null ? pool : defaultPool).execute(task);
    }
}
