/*
 * Process-wide singleton that hands out lazily built thread pools and a shared background Handler.
 * Creating the instance starts one HandlerThread whose Looper backs post, postDelayed and the
 * remove methods, so that work runs serially on one thread. Each pool is built the first time an
 * exec or get method touches it and is then reused; the general, IO and theme pools draw name
 * numbers from one shared counter, the HTTP pool from its own. Submission failures are swallowed:
 * the task does not run, a garbage collection is requested and the caller gets no signal.
 */
package com.tencent.qqlivekid.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {
    private static final int MAX_THREADS = 50;
    private static final int CORE_POOL_SIZE = 4;
    private static final int THREAD_BACKGROUND_PRIORITY = 4;
    private static final String GLOBAL_HANDLER_THREAD = "global_handler_thread";
    private static final AtomicInteger sHttpCounter = new AtomicInteger(1);
    private static AtomicInteger sCounter;
    private static HandlerThread sHandlerThread;
    private static Handler sGlobalThreadHandler;
    private static volatile ThreadManager sInstance;
    private static ThreadPoolExecutor sExecutor;
    private static ThreadPoolExecutor sInitExecutor;
    private static ThreadPoolExecutor sThemeExecutor;
    private static ThreadPoolExecutor sIoExecutor;
    private static ExecutorService sHttpExecutorService;

    private ThreadManager() {
        sCounter = new AtomicInteger(1);
        sHandlerThread = new HandlerThread("global_handler_thread");
        sHandlerThread.start();
        sGlobalThreadHandler = new Handler(sHandlerThread.getLooper());
    }

    /**
     * Wraps a task so the pool thread is renamed before it runs: prefix, a space, the class of
     * stack frame 3 with the package prefix cut off, an underscore and that frame's method. For a
     * caller class ending in .home.Foo in method load, prefix io gives io .home.Foo_load; with
     * four or fewer frames only the prefix is used. The thread keeps this name after the task
     * ends.
     */
    private Runnable addThreadName(final Runnable command, String prefix) {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        if (stacks.length > 4) {
            String name = stacks[3].getClassName();
            if (name.startsWith("com.tencent.qqlivekid")) {
                name = name.substring("com.tencent.qqlivekid".length());
            }

            prefix = prefix + " " + name;
            prefix = new StringBuilder().append(prefix).append("_").append(stacks[3].getMethodName()).toString();
        }

        final String finalPrefix = prefix;
        return new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(finalPrefix);
                command.run();
            }
        };
    }

    public static ThreadManager getInstance() {
        // Double-checked locking on the volatile field creates the instance, and with it the
        // handler thread, at most once.
        if (sInstance == null) {
            synchronized(ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }

        return sInstance;
    }

    private void initExecutor() {
        if (sExecutor == null) {
            // Four core threads stay alive; a SynchronousQueue holds nothing, so each task goes to
            // an idle thread or a new one with no upper bound, and extra threads end after 2
            // seconds idle. Threads request a 128 KB stack and priority 4.
            sExecutor = new ThreadPoolExecutor(4, Integer.MAX_VALUE, 2L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    StringBuilder builder = new StringBuilder("thread-manager-");
                    String name = builder.append(ThreadManager.sCounter.getAndIncrement()).toString();
                    Thread t = new Thread((ThreadGroup)null, r, name, 131072L);
                    t.setPriority(4);
                    return t;
                }
            });
        }

    }

    private void initHttpExecutorService() {
        if (sHttpExecutorService == null) {
            // Ten fixed threads share an unbounded queue, so at most ten HTTP tasks run at once
            // and the rest wait; stacks are 64 KB.
            sHttpExecutorService = Executors.newFixedThreadPool(10, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    StringBuilder builder = new StringBuilder("http-thread-");
                    String name = builder.append(ThreadManager.sHttpCounter.getAndIncrement()).toString();
                    Thread t = new Thread((ThreadGroup)null, r, name, 65536L);
                    t.setPriority(4);
                    return t;
                }
            });
        }

    }

    private void initInitExecutor() {
        if (sInitExecutor == null) {
            // With zero core threads and an unbounded queue, ThreadPoolExecutor starts one worker
            // when none exists and never grows past it, so init tasks run one at a time in
            // submission order; the worker ends after 2 seconds idle. Every thread is named
            // init-thread and requests a 512 KB stack.
            sInitExecutor = new ThreadPoolExecutor(0, 5, 2L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread((ThreadGroup)null, r, "init-thread", 524288L);
                }
            });
        }

    }

    private void initIoExecutor() {
        if (sIoExecutor == null) {
            // No core threads and no queue: each IO task gets an idle or new thread, and all end
            // after 10 seconds idle. Priority is not set, so each thread inherits its creator's.
            sIoExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    StringBuilder builder = new StringBuilder("IO-Thread-");
                    String name = builder.append(ThreadManager.sCounter.getAndIncrement()).toString();
                    Thread t = new Thread((ThreadGroup)null, r, name, 65536L);
                    return t;
                }
            });
        }

    }

    private void initIoThemeExecutor() {
        if (sThemeExecutor == null) {
            sThemeExecutor = new ThreadPoolExecutor(4, Integer.MAX_VALUE, 4L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    StringBuilder builder = new StringBuilder("thread-theme-");
                    String name = builder.append(ThreadManager.sCounter.getAndIncrement()).toString();
                    Thread t = new Thread((ThreadGroup)null, r, name, 131072L);
                    // Priority 10 is Thread.MAX_PRIORITY, above the 4 used by the other pools.
                    t.setPriority(10);
                    return t;
                }
            });
        }

    }

    public void execIo(Runnable r) {
        this.initIoExecutor();

        try {
            sIoExecutor.execute(r);
        } catch (OutOfMemoryError | Exception e) {
            System.gc();
        }

    }

    public void execute(Runnable r) {
        this.initExecutor();

        try {
            sExecutor.execute(r);
        } catch (OutOfMemoryError | Exception e) {
            System.gc();
        }

    }

    public void executeTheme(Runnable r) {
        this.initIoThemeExecutor();

        try {
            sThemeExecutor.execute(r);
        } catch (OutOfMemoryError | Exception e) {
            System.gc();
        }

    }

    public ThreadPoolExecutor getExecutor() {
        this.initExecutor();
        return sExecutor;
    }

    public ThreadPoolExecutor getInitExecutor() {
        this.initInitExecutor();
        return sInitExecutor;
    }

    public ExecutorService getsHttpExecutorService() {
        this.initHttpExecutorService();
        return sHttpExecutorService;
    }

    /**
     * The handler exists here because these are instance methods, so the constructor has run
     * before any caller could obtain the instance.
     */
    public void post(Runnable r) {
        sGlobalThreadHandler.post(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        sGlobalThreadHandler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        sGlobalThreadHandler.removeCallbacks(r);
    }

    public void removeCallbacksAndMessages(Runnable r) {
        sGlobalThreadHandler.removeCallbacksAndMessages(r);
    }
}
