/*
 * Holds process-wide static settings for the preferences library: main-thread and non-main-thread
 * wait limits with a fixed 5 ms wait step, an optional migration-finish callback, a lazily built
 * thread pool, and the logger installed into Log. Public setters overwrite package-private statics
 * that other package code reads directly. An executor set before the first getExecutorService call
 * means the default pool is never built.
 */
package com.tencent.qqlive.oneprefs;

import app.util.LogStringUtil;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 可选的初始化配置。
 */
public class OnePrefsConfig {
    /**
     * SP首次迁移完成的回调
     */
    public interface SharedPreferenceMigrateCallback {
        /**
         * @param name 迁移完成的SP名字
         */
        boolean onMigrateFinish(String name);
    }

    /**
     * 日志接口
     */
    public interface Logger {
        void v(String tag, String msg);

        void d(String tag, String msg);

        void i(String tag, String msg);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable throwable);
    }

    /**
     * 主线程与非主线程的等待时间
     */
    static int sMainThreadWaitTime = 1500;
    /**
     * Both limits are milliseconds, as setWaitTimeParams names them, and are kept above zero.
     */
    static int sNonMainThreadWaitTime = 3000;

    /**
     * 单次等待的间隔
     */
    static final int sWaitUnitInterval = 5;

    static SharedPreferenceMigrateCallback sMigrateCallback = null;

    private static final AtomicInteger COUNTER = new AtomicInteger(1);

    /**
     * Volatile so the unlocked first check in getExecutorService sees a fully built pool.
     */
    private static volatile ExecutorService sExecutorService;

    /**
     * default threadPool.
     */
    static ExecutorService getExecutorService() {
        if (sExecutorService == null) {
            synchronized (OnePrefsConfig.class) {
                if (sExecutorService == null) {
                    // No core threads and a hand-off queue: each task arriving while no thread is
                    // idle starts a new thread, and idle threads exit after 60 seconds.
                    sExecutorService = new ThreadPoolExecutor(0,
                            Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                            new SynchronousQueue<>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            StringBuilder stringBuilder = LogStringUtil.newBuilderWithString("Pref-Thread-");
                            final String builder = LogStringUtil.nextAtomicValue(COUNTER, stringBuilder);
                            // A null group puts the thread in the creating thread's group; 8192 is
                            // a stack-size hint the JVM may ignore.
                            return new Thread(null, r, builder, 8192L);
                        }
                    });
                }
            }
        }
        return sExecutorService;
    }

    /**
     * 内部使用了自定义的线程池，也可以自行设置线程池
     */
    public static void setExecutorService(ExecutorService executorService) {
        Objects.requireNonNull(executorService, "ExecutorService should not be null!");
        // Shares the class lock with the lazy creation, so the two cannot interleave.
        synchronized (OnePrefsConfig.class) {
            sExecutorService = executorService;
        }
    }

    public static void setLogger(final Logger loggerArg) {
        // Null keeps the current logger.
        if (loggerArg != null) {
            Log.sLogger = loggerArg;
        }
    }

    public static void setMigrateCallback(SharedPreferenceMigrateCallback migrateCallback) {
        OnePrefsConfig.sMigrateCallback = migrateCallback;
    }

    /**
     * 重置等待时间，须大于0
     */
    public static void setWaitTimeParams(int mainThreadMillis, int nonMainThreadMillis) {
        // On rejection neither wait time changes.
        if (mainThreadMillis <= 0 || nonMainThreadMillis <= 0) {
            throw new IllegalArgumentException("Wait time must be greater than zero!");
        }
        sMainThreadWaitTime = mainThreadMillis;
        sNonMainThreadWaitTime = nonMainThreadMillis;
    }
}
