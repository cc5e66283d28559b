/*
 * Holds two process-wide thread pools, created once when the class loads: a main pool that
 * ProbeTask.asynProbe submits to, and a secondary pool. Both use bounded queues and non-daemon
 * threads named with a pool prefix and a running counter.
 */
package com.tencent.netprobersdk.common;

import com.tencent.netprobersdk.utils.concurrent.TaskThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ProbeThreadPool {
    /**
     * Eagerly created, so both pools exist before the first getMainPool or getSubPool call and are
     * never replaced.
     */
    private static ProbeThreadPool sInstance = new ProbeThreadPool();

    private ThreadPoolExecutor mainTaskPool; // 主执行线程池，用于异步探测
    private static final String MAIN_POOL_NAME = "NetProbePool_Main_"; //brief 线程名前缀
    private static final int MAIN_TASK_CORE_SIZE = 1; //brief 最小线程数
    private static final int MAIN_MAX_SIZE = 4; //brief 最大线程数
    private static final int MAIN_KEEP_ALIVE_SECONDS = 30; //brief 空闲线程最大存活时间
    /**
     * The queue holds 6 tasks. Under standard ThreadPoolExecutor rules, work queues behind the
     * single core thread, and extra threads start only once the queue is full. So up to 4 running
     * plus 6 waiting tasks fit before a submission is refused.
     */
    private static final int MAIN_QUEUE_CAP_SIZE = MAIN_MAX_SIZE + 2; //brief 队列长度

    private ThreadPoolExecutor subTaskPool;  // 辅助线程池
    private static final String SUB_POOL_NAME = "NetProbePool_Sub_"; //brief 线程名前缀
    private static final int SUB_TASK_CORE_SIZE = 2; //brief 最小线程数
    private static final int SUB_MAX_SIZE = 4; //brief 最大线程数
    private static final int SUB_KEEP_ALIVE_SECONDS = 30; //brief 空闲线程最大存活时间
    /**
     * The same rules give the sub pool room for 4 running plus 2 waiting tasks.
     */
    private static final int SUB_QUEUE_CAP_SIZE = 2; //brief 队列长度

    private ProbeThreadPool() {
        mainTaskPool = new TaskThreadPoolExecutor(
                MAIN_TASK_CORE_SIZE,
                MAIN_MAX_SIZE,
                MAIN_KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(MAIN_QUEUE_CAP_SIZE),
                new CustomThreadFactory(MAIN_POOL_NAME)
        );

        subTaskPool = new TaskThreadPoolExecutor(
                SUB_TASK_CORE_SIZE,
                SUB_MAX_SIZE,
                SUB_KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(SUB_QUEUE_CAP_SIZE),
                new CustomThreadFactory(SUB_POOL_NAME)
        );
    }

    private static ProbeThreadPool getInstance() {
        return sInstance;
    }

    public static ThreadPoolExecutor getMainPool() {
        return getInstance().mainTaskPool;
    }

    public static ThreadPoolExecutor getSubPool() {
        return getInstance().subTaskPool;
    }

    private static class CustomThreadFactory implements ThreadFactory {
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String poolName;

        public CustomThreadFactory(String poolName) {
            SecurityManager s = System.getSecurityManager();
            // Threads join the security manager's group when one is installed, otherwise the group
            // of the thread that built the pool.
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            this.poolName = poolName;
        }

        public Thread newThread(Runnable r) {
            // Each factory keeps its own counter, so the names run NetProbePool_Main_1,
            // NetProbePool_Main_2 and so on, separately per pool.
            String name = poolName + threadNumber.getAndIncrement();
            // A stack size of 0 leaves the platform default in place.
            Thread thread = new Thread(group, r, name, 0);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset to give non-daemon threads at normal priority.
            if (thread.isDaemon())
                thread.setDaemon(false);
            try {
                thread.setPriority(Thread.NORM_PRIORITY);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return thread;
        }
    }
}
