/*
 * Implements an ExecutorService facade that limits how many tasks run at the same time on a shared
 * real pool. execute wraps each command in a VBExecuteRunnable and queues it, and
 * promoteAndExecute moves waiting tasks to the running queue until mCorePoolSize slots are taken,
 * then submits them to mRealThreadPool outside the lock. When a task finishes, mExecuteCallback
 * frees its slot, notifies the monitor, tries to terminate and promotes again. Pool state and
 * worker count share one AtomicInteger in the same layout ThreadPoolExecutor uses, and both queues
 * are guarded by mMainLock.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBRunnableInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

class VBProxyThreadPool extends AbstractExecutorService {
    private static final String TAG = "VBProxyThreadPool";

    // 1、低 29 位记录工作线程数，高 3 位记录线程池状态
    private static final int COUNT_BITS = Integer.SIZE - 3;
    /**
     * COUNT_BITS is 32 - 3 = 29, so CAPACITY is 2^29 - 1 = 536870911, a mask over the low 29 bits
     * that hold the worker count.
     */
    private static final int CAPACITY   = (1 << COUNT_BITS) - 1;
    // 2、设置线程池的 5 种状态
    private static final int RUNNING    = -1 << COUNT_BITS;
    /** 不接受新任务，但是当前任务要完成，shutdown  */
    private static final int SHUTDOWN   =  0 << COUNT_BITS;
    /** 不接受新任务，也不接受阻塞任务队列中的任务，shutdownNow发出的状态 */
    private static final int STOP       =  1 << COUNT_BITS;
    /** 任务全部执行完毕，且没有线程 */
    private static final int TIDYING    =  2 << COUNT_BITS;
    /** 当terminated()方法执行完成，进入该状态 */
    private static final int TERMINATED =  3 << COUNT_BITS;

    private int mCorePoolSize;//核心线程池大小
    private String mPoolName;//线程池名
    private VBThreadPriority mThreadPriority;//当前线程池线程优先级
    private ScheduledFuture<?> mScheduledFuture;//定时检测任务
    private ExecutorService mRealThreadPool;//真实线程池
    private VBThreadMonitorWrapper mThreadMonitorWrapper;//线程监控代理
    private IVBRejectedExecutionHandler mRejectedExecutionHandler;//拒绝任务策略
    //标识线程池状态与有效线程数
    private final AtomicInteger mCtl = new AtomicInteger(ctlOf(RUNNING, 0));
    /**
     * Guards mWaitQueue, mRunningQueue and the monitor future. Being reentrant, it lets methods
     * that already hold it call tryTerminate and the copy methods.
     */
    private final ReentrantLock mMainLock = new ReentrantLock();
    /**
     * Signalled once the pool reaches TERMINATED, which wakes threads blocked in awaitTermination.
     */
    private final Condition mTermination = mMainLock.newCondition();

    // 等待执行的任务队列
    private final Deque<VBExecuteRunnable> mWaitQueue = new ArrayDeque<>();
    // 正在执行的任务队列
    private final Deque<VBExecuteRunnable> mRunningQueue = new ArrayDeque<>();

    // 由状态 rs 与线程数 wc 组合出 ctl 的值
    private static int ctlOf(int rs, int wc) { return rs | wc; }
    /**
     * Clears the low 29 bits and keeps only the state bits; for example ctlOf(SHUTDOWN, 3) gives
     * SHUTDOWN.
     */
    private static int runStateOf(int c)     { return c & ~CAPACITY; }
    // 获取工作中的线程数
    private static int workerCountOf(int c)  { return c & CAPACITY; }
    // 判断 c 的状态是否小于 s
    private static boolean runStateLessThan(int c, int s) {
        // Comparing whole ctl values works because the state sits in the high bits and RUNNING is
        // negative, so the worker count in the low bits never changes the order between states.
        return c < s;
    }
    // 判断 c 的状态是否大于等于 s
    private static boolean runStateAtLeast(int c, int s) {
        return c >= s;
    }
    // 判断 c 的状态是否为运行的状态
    private static boolean isRunning(int c) {
        return c < SHUTDOWN;
    }

    //任务完成回调
    private final IVBExecuteCallback mExecuteCallback = new IVBExecuteCallback() {
        // Runs when a wrapped task completes. It removes the task from the running queue and
        // lowers the worker count under the lock. Then, after releasing the lock, it promotes
        // waiting tasks so the freed slot is reused.
        @Override
        public void onFinnish(VBExecuteRunnable runnable) {
            final ReentrantLock mainLock = mMainLock;
            mainLock.lock();
            try {
                int conter = mCtl.get();
                //从运行队列中删除执行完成的任务
                mRunningQueue.remove(runnable);
                decrementWorkerCount();
                //判断当前线程池中核心线程的数量是否为空
                if (workerCountOf(conter) == 0) {
                    cancelScheduleMonitorTask();
                }
                //通知监控任务已执行完成
                mThreadMonitorWrapper.onExecutedRunnable(runnable);
                //尝试中止线程池
                tryTerminate();
            } finally {
                mainLock.unlock();
            }
            //尝试执行异步任务
            promoteAndExecute();
        }
    };

    public VBProxyThreadPool(int corePoolSize, String threadPoolName, VBThreadPriority priority, ExecutorService realThreadPool, VBThreadMonitorWrapper threadMonitorWrapper, IVBRejectedExecutionHandler handler) {
        mCorePoolSize = corePoolSize;
        mPoolName = threadPoolName;
        mThreadPriority = priority;
        mRealThreadPool = realThreadPool;
        mThreadMonitorWrapper = threadMonitorWrapper;
        mRejectedExecutionHandler = handler;
    }

    /**
     * Attempts to CAS-increment the workerCount field of ctl.
     */
    private boolean compareAndIncrementWorkerCount(int expect) {
        // A single CAS attempt; it fails, and returns false, if ctl changed since expect was read.
        return mCtl.compareAndSet(expect, expect + 1);
    }

    /**
     * Attempts to CAS-decrement the workerCount field of ctl.
     */
    private boolean compareAndDecrementWorkerCount(int expect) {
        return mCtl.compareAndSet(expect, expect - 1);
    }

    /**
     * Decrements the workerCount field of ctl.
     */
    private void decrementWorkerCount() {
        // Retries the CAS until it succeeds, so concurrent changes to ctl cannot cause a decrement
        // to be lost.
        do {
        } while (!compareAndDecrementWorkerCount(mCtl.get()));
    }

    //尝试执行异步任务
    private void promoteAndExecute() {
        // Tasks chosen under the lock are collected here and submitted after unlocking, so the
        // real pool's execute never runs while mMainLock is held.
        ArrayList<VBExecuteRunnable> needRunExecuteRunnableList = new ArrayList<>();
        final ReentrantLock mainLock = mMainLock;
        mainLock.lock();
        try {
            int conter = mCtl.get();
            // 遍历等待执行的任务队列
            Iterator<VBExecuteRunnable> iterator = mWaitQueue.iterator();
            // 当前线程池是运行或 SHUTDOWN 的状态并且等待执行的任务队列中不为空，才会执行操作
            while (iterator.hasNext() && runStateLessThan(conter, STOP)) {
                // Promotion goes on only while the state is below STOP, so a SHUTDOWN pool still
                // drains its waiting queue but a STOP pool does not.
                VBExecuteRunnable runnable = iterator.next();
                int temp = workerCountOf(conter);
                // 判断当前线程池中核心线程的数量是否已经达到 mCorePoolSize的数量，如果达到，退出当前循环。
                if (temp >= mCorePoolSize) {
                    break;
                }
                //删除等待运行队列中的任务
                iterator.remove();
                //将数据添加的待执行的队列中，准备调用线程池执行
                needRunExecuteRunnableList.add(runnable);
                //将数据添加的运行中的队列
                mRunningQueue.add(runnable);
                // 增加线程池数量
                compareAndIncrementWorkerCount(conter);
                //判断当前线程监控是否打开
                if (mThreadMonitorWrapper.isSwitch()) {
                    initScheduleMonitorTask(mThreadMonitorWrapper);
                }
                // Re-read so the next iteration sees the incremented worker count and the capacity
                // check stays accurate.
                conter = mCtl.get();
            }
        } finally {
            mainLock.unlock();
        }
        //遍历待执行的任务队列，分别交给到真实的线程池执行
        for (int i = 0, size = needRunExecuteRunnableList.size(); i < size; i++) {
            // Dispatch order follows the original waiting-queue order.
            VBExecuteRunnable runnable = needRunExecuteRunnableList.get(i);
            //判断当前线程池的线程是否只有一个
            if (mCorePoolSize == 1) {
                mRealThreadPool.execute(new VBExecuteVolatileRunnable(runnable));
            } else {
                mRealThreadPool.execute(runnable);
            }
        }
    }

    private void reject(Runnable command) {
        // Delegates to the handler given to the constructor, passing this proxy as the executor.
        mRejectedExecutionHandler.rejectedExecution(command, this);
    }

    //当terminated()执行完成，进入TERMINATED 状态
    private void terminated() {
        //取消监控定时任务
        cancelScheduleMonitorTask();
    }

    //尝试中止线程池
    private void tryTerminate() {
        // Loops so that a failed CAS on ctl is retried with a fresh value.
        for (; ; ) {
            int conter = mCtl.get();
            //判断当前是否处于运行状态，直接返回
            if (isRunning(conter) || runStateAtLeast(conter, TIDYING)
                    || (runStateOf(conter) == SHUTDOWN && !mWaitQueue.isEmpty())) {
                return;
            }
            //判断当前线程数量是否大于 0 ,如果大于 0，就直接返回
            if (workerCountOf(conter) != 0) {
                return;
            }
            // Reached only in SHUTDOWN with an empty waiting queue, or in STOP, and in both cases
            // with zero workers.
            final ReentrantLock mainLock = mMainLock;
            mainLock.lock();
            try {
                // The CAS makes sure only one caller moves to TIDYING; the rest loop again and
                // then return, because the state is now at least TIDYING.
                if (mCtl.compareAndSet(conter, ctlOf(TIDYING, 0))) {
                    try {
                        terminated();
                    } finally {
                        //将状态设置为 TERMINATED
                        mCtl.set(ctlOf(TERMINATED, 0));
                        //唤醒线程
                        mTermination.signalAll();
                    }
                    // Both terminated() and the move to TERMINATED run while the lock is held,
                    // which signalAll on the Condition needs.
                    return;
                }
            } finally {
                mainLock.unlock();
            }
            //Else retry on failed CAS
        }
    }

    private void advanceRunState(int targetState) {
        // Moves the state forward but never back, and keeps the worker count. If the state is
        // already at or past the target, nothing changes.
        for (;;) {
            int c = mCtl.get();
            if (runStateAtLeast(c, targetState) ||
                    mCtl.compareAndSet(c, ctlOf(targetState, workerCountOf(c)))) {
                break;
            }
        }
    }

    @Override
    public void shutdown() {
        final ReentrantLock mainLock = this.mMainLock;
        //加独占锁
        mainLock.lock();
        try {
            //将线程池修改为SHUTDOWN状态，该状态不接收新的任务，但是对已经存在的任务完成
            advanceRunState(SHUTDOWN);
            // With tasks still running or waiting, this returns at once; termination completes
            // later, from the finish callback.
            tryTerminate();
        } finally {
            mainLock.unlock();
        }
    }

    @Override
    public List<Runnable> shutdownNow() {
        final ReentrantLock mainLock = this.mMainLock;
        //加独占锁
        mainLock.lock();
        // Only tasks not yet promoted are removed and returned, as VBExecuteRunnable wrappers.
        // Tasks already handed to the real pool are not interrupted.
        ArrayList<Runnable> runnables = new ArrayList<>();
        try {
            //将状态修改为STOP状态。该状态不接受新的任务
            advanceRunState(STOP);
            runnables.addAll(mWaitQueue);
            //清空等待执行的任务队列
            mWaitQueue.clear();
            tryTerminate();
        } finally {
            mainLock.unlock();
        }

        // Returns the tasks that were drained while the lock was held; empty if nothing was
        // waiting.
        return runnables;
    }

    @Override
    public boolean isShutdown() {
        // True in every state from SHUTDOWN onward, not only in TERMINATED.
        return !isRunning(mCtl.get());
    }

    @Override
    public boolean isTerminated() {
        // Only TERMINATED counts; TIDYING still returns false.
        return runStateAtLeast(mCtl.get(), TERMINATED);
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        final ReentrantLock mainLock = this.mMainLock;
        mainLock.lock();
        try {
            // awaitNanos returns the time left, so the loop survives spurious wakeups and still
            // respects the overall timeout.
            for (; ; ) {
                //判断当前的状态是否为TERMINATED，如果是直接返回
                if (runStateAtLeast(mCtl.get(), TERMINATED)) {
                    return true;
                }
                //判断时间是否小于 0 ，如果是，表示时间已经到了，直接返回
                if (nanos <= 0L) {
                    return false;
                }
                //当前线程进入等待；
                nanos = mTermination.awaitNanos(nanos);
            }
        } finally {
            mainLock.unlock();
        }
    }

    @Override
    public void execute(Runnable command) {
        // A null command throws NullPointerException before any state is read.
        Objects.requireNonNull(command, "command must not null");
        int conter = mCtl.get();
        //判断线程池是否为运行状态，如果是提交给线程池
        if (isRunning(conter)) {
            // The state was checked before the lock was taken, so a shutdown that happens in
            // between can still let this task join the queue.
            final ReentrantLock mainLock = mMainLock;
            mainLock.lock();
            try {
                //1、将任务添加到等待执行队列中
                mWaitQueue.add(new VBExecuteRunnable(command, mPoolName, mThreadPriority, mExecuteCallback, mThreadMonitorWrapper.isSwitch()));
                // With monitoring on, the monitor gets snapshots of both queues, taken after the
                // new task was added.
                if (mThreadMonitorWrapper.isSwitch()) {
                    mThreadMonitorWrapper.onQueueWhenAddRunnable(copyRunningInfoList(), copyWaitingInfoList());
                }
            } finally {
                mainLock.unlock();
            }
            //2、尝试执行提交的任务
            promoteAndExecute();
        } else {
            //3 拒绝策略
            reject(command);
        }
    }

    private void initScheduleMonitorTask(VBThreadMonitorWrapper mThreadMonitorWrapper) {
        // Starts the periodic monitor once; until it is cancelled, later promotions reuse the same
        // future.
        if(mScheduledFuture == null){
            //执行线程监控
            mScheduledFuture = mThreadMonitorWrapper.onExecutingRunnableWithTimer(new VBThreadMonitorWrapper.OnRunningListListener() {
                @Override
                public List<IVBRunnableInfo> onRunningList() {
                    return copyRunningInfoList();
                }
            });
        }
    }

    private void cancelScheduleMonitorTask() {
        // cancel(true) may interrupt a monitor tick that is running. Clearing the field lets
        // initScheduleMonitorTask start a new one.
        if (mScheduledFuture != null && !mScheduledFuture.isCancelled()) {
            //取消
            mScheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
    }

    /**
     * 返回running 队列的快照(浅拷贝)
     */
    private List<IVBRunnableInfo> copyRunningInfoList() {
        final ReentrantLock mainLock = this.mMainLock;
        //加独占锁
        mainLock.lock();
        try {
            // The copy is made under the lock so the timer thread never iterates the deque while
            // it changes. The elements are the live wrappers, typed as IVBRunnableInfo.
            List<IVBRunnableInfo> runnables = new ArrayList<>(mRunningQueue);
            return runnables;
        } finally {
            mainLock.unlock();
        }
    }

    private List<IVBRunnableInfo> copyWaitingInfoList() {
        final ReentrantLock mainLock = this.mMainLock;
        //加独占锁
        mainLock.lock();
        try {
            // Same locking snapshot as the running copy, taken over the waiting queue.
            List<IVBRunnableInfo> runnables = new ArrayList<>(mWaitQueue);
            return runnables;
        } finally {
            mainLock.unlock();
        }
    }
}
