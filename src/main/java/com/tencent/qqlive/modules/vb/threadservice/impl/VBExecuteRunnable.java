/*
 * Wraps each submitted command and records when it started, so a monitor can read the run time and
 * the submitting stack through IVBRunnableInfo while the task is still running. The completion
 * callback runs in a finally block, so the pool hears about the task even when the command throws.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Process;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRunnableInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

/**
 * A pool's task: runs the command under the pool's thread name and priority, then tells the pool.
 * With monitoring on, it keeps the stack it was submitted from.
 */
class VBExecuteRunnable implements Runnable, IVBRunnableInfo {
    private final Runnable mRealTask;
    private final String mPoolName;
    private final VBThreadPriority mPriority;
    private final IVBExecuteCallback mCallback;
    private final StackTraceElement[] mStacks;
    private volatile long mStartTime;

    VBExecuteRunnable(Runnable realTask, String poolName, VBThreadPriority priority, IVBExecuteCallback callback,
            boolean keepStack) {
        mRealTask = realTask;
        mPoolName = poolName;
        mPriority = priority;
        mCallback = callback;
        // A new Throwable captures the submitting thread's stack at construction time; this only
        // happens when keepStack is set, and otherwise an empty array keeps getStacks non-null.
        mStacks = keepStack ? new Throwable().getStackTrace() : new StackTraceElement[0];
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        // The start time is taken before the renaming and the priority change, so getRunTime
        // includes them. The field is volatile because monitors read it from other threads.
        mStartTime = System.currentTimeMillis();
        try {
            if (mPoolName != null) {
                // Example: pool "io" running on thread id 42 renames the thread to io-42; a null
                // pool name keeps the current name.
                thread.setName(mPoolName + "-" + thread.getId());
            }
            if (mPriority != null) {
                Process.setThreadPriority(mPriority.getThreadPriority());
            }
            mRealTask.run();
        } finally {
            // The old name is restored in finally, so a pooled thread never keeps a task's name.
            // After the callback any exception from the task still propagates.
            thread.setName(oldName);
            if (mCallback != null) {
                mCallback.onFinnish(this);
            }
        }
    }

    @Override
    public Runnable getRealTask() {
        return mRealTask;
    }

    @Override
    public long getRunTime() {
        long start = mStartTime;
        // The volatile field is read once into start, so the zero check and the subtraction use
        // the same value. Zero means not started; e.g. started at 1000 ms and read at 1600 ms
        // gives 600.
        return start == 0 ? 0 : System.currentTimeMillis() - start;
    }

    @Override
    public StackTraceElement[] getStacks() {
        return mStacks;
    }
}
