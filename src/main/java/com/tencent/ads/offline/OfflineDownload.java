/*
 * Process-wide singleton that hands runnables to a background pool taken from WorkThreadManager.
 * start must be called before execute, since the pool field stays null until then; start keeps an
 * existing pool that is not shut down.
 */
package com.tencent.ads.offline;

import com.tencent.adcore.utility.WorkThreadManager;

import java.util.concurrent.ExecutorService;

public class OfflineDownload {

    private static final OfflineDownload DOWNLOAD = new OfflineDownload();

    private ExecutorService threadPool;

    private OfflineDownload() {
    }

    public static OfflineDownload get() {
        return DOWNLOAD;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            threadPool.execute(runnable);
        }
    }

    public boolean isRunning() {
        try {
            // If the check itself throws, the pool is treated as running.
            return threadPool != null && !threadPool.isShutdown();
        } catch (Throwable t) {
            return true;
        }

    }

    public void start() {
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = WorkThreadManager.getInstance().getBackgroundThreadPool();
        }
    }

    public void stop() {
    }
}
