/*
 * Keeps a FIFO of wrapped tasks and hands at most one at a time to the ThreadProxy. All state is
 * guarded by the executor's own monitor.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import java.util.ArrayDeque;

/**
 * Runs its tasks one after another, each on the shared pool the proxy hands it to.
 */
class VBSerialExecutor {

    interface ThreadProxy {
        void realExecute(Runnable command);
    }

    private final ThreadProxy mProxy;
    private final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
    private Runnable mActive;

    VBSerialExecutor(ThreadProxy proxy) {
        mProxy = proxy;
    }

    synchronized void execute(final Runnable command) {
        // Each wrapper calls scheduleNext in finally, so the next task starts only when this one
        // ends, even if it threw.
        mTasks.offer(() -> {
            try {
                command.run();
            } finally {
                scheduleNext();
            }
        });
        // Only an idle executor starts work here; otherwise the running task's finally will pick
        // up the new entry.
        if (mActive == null) {
            scheduleNext();
        }
    }

    synchronized boolean isIdle() {
        return mActive == null && mTasks.isEmpty();
    }

    private synchronized void scheduleNext() {
        // When the queue is empty, mActive becomes null, which marks the executor idle for isIdle
        // and for the next execute.
        mActive = mTasks.poll();
        if (mActive != null) {
            mProxy.realExecute(mActive);
        }
    }
}
