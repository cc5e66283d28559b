/*
 * Runs background work three ways: a shared five-thread scheduled pool for one-off and delayed
 * tasks, and two lazily started HandlerThreads (work and report), each exposed through one shared
 * Handler bound to its Looper. Delayed tasks are wrapped in TrackableRunnable, and their futures
 * are recorded in sScheduledMap under the caller's Runnable, so cancel can later find every
 * pending run of that Runnable. The map, the lazily created threads and handlers, and each
 * wrapper's mFuture and mRan are read and written under the ThreadPoolUtils.class lock. The
 * volatile fields let the getters return an existing instance without taking that lock.
 */
package com.lanvenex.icsdk.common.threadpool;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.ICLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Keep
public class ThreadPoolUtils {
    private static final String TAG = "IC-ThreadPoolUtils";
    /**
     * Five core threads. When a task is refused, the handler only logs and drops it, so callers
     * get no rejection exception and the task never runs.
     */
    public static final ScheduledExecutorService DEFAULT_EXECUTOR = new ScheduledThreadPoolExecutor(5, new NamedThreadFactory("ThreadPool"), new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            ICLog.i(TAG, "RejectedExecutionHandler ignore");
        }
    });

    /**
     * Keys are the caller's Runnables, matched by equals and hashCode. Each value holds one future
     * per still-pending delayed run. A key is dropped once its list empties, either in
     * TrackableRunnable.run or in cancel.
     */
    private static HashMap<Runnable, List<ScheduledFuture<?>>> sScheduledMap = new HashMap<>();

    /**
     * 异步工作线程及对应Handler。
     */
    @GuardedBy("ThreadPoolUtils.class")
    @Nullable
    private static volatile HandlerThread sAsyncWorkThread = null;
    @GuardedBy("ThreadPoolUtils.class")
    @Nullable
    private static volatile Handler sAsyncWorkThreadPublicHandler = null;
    /**
     * 异步汇报线程及对应Handler，串行执行。
     */
    @GuardedBy("ThreadPoolUtils.class")
    @Nullable
    private static volatile HandlerThread sAsyncReportThread = null;
    @GuardedBy("ThreadPoolUtils.class")
    @Nullable
    private static volatile Handler sAsyncReportThreadPublicHandler = null;

    /**
     * Work submitted here is not tracked, so cancel has no effect on it.
     */
    public static void execute(Runnable runnable) {
        DEFAULT_EXECUTOR.execute(runnable);
    }

    /**
     * 获取异步汇报线程，不存在时创建并启动。调用方需持有 ThreadPoolUtils.class 锁。
     *
     * @return 异步汇报线程
     */
    @AnyThread
    @NonNull
    private static HandlerThread getAsyncReportThreadLocked() {
        // The caller already holds the class lock, so this single check is enough. The thread is
        // started before it is published, so getLooper on it has a live thread to wait for.
        if (sAsyncReportThread != null) {
            return sAsyncReportThread;
        }
        final HandlerThread handlerThread = new HandlerThread("IC-ThreadPoolUtils_AsyncReportThread");
        handlerThread.start();
        sAsyncReportThread = handlerThread;
        return handlerThread;
    }

    /**
     * 获取异步汇报线程对应的公共Handler，不存在时创建。
     *
     * @return 异步汇报线程的公共Handler
     */
    @AnyThread
    @NonNull
    public static Handler getAsyncReportThreadPublicHandler() {
        // Lock-free fast path. The volatile field is assigned only after the Handler is fully
        // built inside the lock.
        if (sAsyncReportThreadPublicHandler != null) {
            return sAsyncReportThreadPublicHandler;
        }
        synchronized (ThreadPoolUtils.class) {
            // 加锁后再次检查
            Handler publicHandler = sAsyncReportThreadPublicHandler;
            if (publicHandler != null) {
                return publicHandler;
            }
            // 同步构造相关线程并赋值
            final HandlerThread handlerThread = getAsyncReportThreadLocked();
            // getLooper waits until the just-started thread has prepared its Looper, so the
            // Handler is bound to a running loop.
            publicHandler = new Handler(handlerThread.getLooper());
            sAsyncReportThreadPublicHandler = publicHandler;
            return publicHandler;
        }
    }

    /**
     * 获取异步工作线程，不存在时创建并启动。
     *
     * @return 异步工作线程
     */
    @AnyThread
    @NonNull
    public static HandlerThread getAsyncWorkThread() {
        // Lock-free fast path. On a miss, creation goes through getAsyncWorkThreadLocked under the
        // lock, which re-checks, so two racing callers end up with the same thread.
        if (sAsyncWorkThread != null) {
            return sAsyncWorkThread;
        }
        synchronized (ThreadPoolUtils.class) {
            return getAsyncWorkThreadLocked();
        }
    }

    @AnyThread
    @NonNull
    private static HandlerThread getAsyncWorkThreadLocked() {
        // Both getAsyncWorkThread and getAsyncWorkThreadPublicHandler come through here, so the
        // returned thread and the handler share one HandlerThread.
        if (sAsyncWorkThread != null) {
            return sAsyncWorkThread;
        }
        final HandlerThread handlerThread = new HandlerThread("IC-ThreadPoolUtils_AsyncWorkThread");
        handlerThread.start();
        sAsyncWorkThread = handlerThread;
        return handlerThread;
    }

    /**
     * 获取异步工作线程对应的公共Handler，不存在时创建。
     *
     * @return 异步工作线程的公共Handler
     */
    @AnyThread
    @NonNull
    public static Handler getAsyncWorkThreadPublicHandler() {
        // Same double-checked creation as the report handler, but built on the work thread.
        if (sAsyncWorkThreadPublicHandler != null) {
            return sAsyncWorkThreadPublicHandler;
        }
        synchronized (ThreadPoolUtils.class) {
            // 加锁后再次检查
            Handler publicHandler = sAsyncWorkThreadPublicHandler;
            if (publicHandler != null) {
                return publicHandler;
            }
            // 同步构造相关线程并赋值
            final HandlerThread handlerThread = getAsyncWorkThreadLocked();
            publicHandler = new Handler(handlerThread.getLooper());
            sAsyncWorkThreadPublicHandler = publicHandler;
            return publicHandler;
        }
    }

    /**
     * The delay is taken as milliseconds.
     */
    public static void schedule(Runnable runnable,long delay){
        schedule(runnable,delay,TimeUnit.MILLISECONDS);
    }

    public static void cancel(Runnable runnable){
        cancel(runnable,false);
    }

    /**
     * Cancels every pending future recorded for this Runnable and forgets the key; for example,
     * runs scheduled at 100 ms and 500 ms are both cancelled. A run that has already started is
     * interrupted only when mayInterruptIfRunning is true.
     */
    public static void cancel(Runnable runnable, boolean mayInterruptIfRunning) {
        if( runnable == null ) {
            return;
        }
        synchronized (ThreadPoolUtils.class) {
            List<ScheduledFuture<?>> scheduledFutureList = sScheduledMap.remove(runnable);
            if( (scheduledFutureList != null) && !scheduledFutureList.isEmpty()) {
                for (ScheduledFuture<?> scheduledFuture : scheduledFutureList) {
                    scheduledFuture.cancel(mayInterruptIfRunning);
                }
                scheduledFutureList.clear();
            }
        }
    }

    public static void schedule(Runnable runnable,long delay,TimeUnit timeUnit){
        if( runnable == null ) {
            return;
        }
        // A zero or negative delay runs the task at once on the pool without recording it, so
        // cancel cannot stop it.
        if (delay <= 0) {
            execute(runnable);
            return;
        }
        try {
            TrackableRunnable trackableRunnable = new TrackableRunnable(runnable);
            ScheduledFuture<?> scheduledFuture = DEFAULT_EXECUTOR.schedule(trackableRunnable, delay, timeUnit);
            synchronized (ThreadPoolUtils.class) {
                // With a very short delay, the task may already have run before this block gets
                // the lock. Registering its future then would leave an entry that nothing removes,
                // so registration is skipped.
                if (trackableRunnable.mRan) {
                    return;
                }
                // Lets the wrapper recognise and remove its own future when it finishes.
                trackableRunnable.mFuture = scheduledFuture;
                List<ScheduledFuture<?>> scheduledFutureList = sScheduledMap.get(runnable);
                if( scheduledFutureList == null ) {
                    scheduledFutureList = new ArrayList<>();
                    sScheduledMap.put(runnable,scheduledFutureList);
                }
                scheduledFutureList.add(scheduledFuture);
            }
        } catch (Throwable e) {
            // Any Throwable from scheduling or bookkeeping is logged and swallowed, so the caller
            // gets no signal of it.
            ICLog.e(TAG,"execute " + runnable + " with something wrong :" + e);
        }
    }

    /**
     * 执行任务后清理该任务已完成或已取消的 ScheduledFuture。
     */
    private static class TrackableRunnable implements Runnable {
        /**
         * The caller's Runnable, which is also the key its futures are filed under in
         * sScheduledMap.
         */
        private Runnable mRunnable;
        /**
         * Set by schedule after submission. It stays null if the run finished before schedule took
         * the lock, and in that case nothing was registered.
         */
        @GuardedBy("ThreadPoolUtils.class")
        private ScheduledFuture<?> mFuture;
        /**
         * Set once the wrapped task returns, telling schedule not to register a future for a run
         * that already happened.
         */
        @GuardedBy("ThreadPoolUtils.class")
        private boolean mRan;

        TrackableRunnable(Runnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public void run() {
            if( mRunnable != null ) {
                // The bookkeeping below runs only if the wrapped task returns without throwing.
                mRunnable.run();
                synchronized (ThreadPoolUtils.class) {
                    mRan = true;
                    List<ScheduledFuture<?>> scheduledFutureList = sScheduledMap.get(mRunnable);
                    if (scheduledFutureList != null && !scheduledFutureList.isEmpty()) {
                        Iterator<ScheduledFuture<?>> childIterator = scheduledFutureList.iterator();
                        while (childIterator.hasNext()) {
                            ScheduledFuture<?> scheduledFuture = childIterator.next();
                            // Besides removing its own future, this also sweeps out finished or
                            // cancelled sibling futures for the same Runnable. Example: with A
                            // (this run) and B (still pending), A is removed and B is kept, and
                            // the key stays until B runs or is cancelled.
                            if( scheduledFuture == mFuture || scheduledFuture.isDone() || scheduledFuture.isCancelled() ) {
                                childIterator.remove();
                            }
                        }
                        if(scheduledFutureList.isEmpty()) {
                            // Dropping empty lists keeps the map from holding keys that have
                            // nothing left to cancel.
                            sScheduledMap.remove(mRunnable);
                        }
                    }
                }
            }
        }
    }
}
