/*
 * Lazily builds and caches one fixed-size pool per group, and builds a new pool once the cached
 * one has been shut down.
 */
package com.tencent.adcore.tad.core;

import com.tencent.adcore.utility.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The network pools, one a group; group 0 carries the ad core's requests. */
public class ThreadManger {
    private static final int POOL_SIZE = 3;
    private static final ThreadPoolExecutor[] POOLS = new ThreadPoolExecutor[2];

    public static synchronized ThreadPoolExecutor getPool(int group) {
        // Clamps group into 0..1, so a negative group uses pool 0 and any group above 1 uses pool
        // 1.
        int index = Math.max(0, Math.min(group, POOLS.length - 1));
        if (POOLS[index] == null || POOLS[index].isShutdown()) {
            ThreadPoolExecutor pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("AdCoreNet" + index));
            // Lets even the three core threads end after 30 idle seconds, so an idle pool holds no
            // threads.
            pool.allowCoreThreadTimeOut(true);
            POOLS[index] = pool;
        }
        return POOLS[index];
    }
}
