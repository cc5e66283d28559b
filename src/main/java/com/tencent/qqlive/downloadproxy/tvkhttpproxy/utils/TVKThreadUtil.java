/*
 * Hands out one process-wide scheduled executor with four threads, created on the first request.
 * The volatile field and a second null check under the class lock let later calls skip locking,
 * while the pool is still created only once.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TVKThreadUtil {
    private static volatile ScheduledExecutorService mScheduler = null;

    public static ScheduledExecutorService getScheduledExecutorServiceInstance() {
        if (TVKThreadUtil.mScheduler == null) {

            synchronized (TVKThreadUtil.class) {

                if (TVKThreadUtil.mScheduler == null) {

                    TVKThreadUtil.mScheduler = Executors.newScheduledThreadPool(4);
                }
            }
        }

        return TVKThreadUtil.mScheduler;
    }
}
