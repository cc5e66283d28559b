package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * Runs a single-thread pool's task and hands the thread back with its state as before (name and
 * priority are restored by the task itself; the interrupt flag is cleared here).
 */
class VBExecuteVolatileRunnable implements Runnable {
    private final VBExecuteRunnable mRunnable;

    VBExecuteVolatileRunnable(VBExecuteRunnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void run() {
        try {
            mRunnable.run();
        } finally {
            Thread.interrupted();
        }
    }
}
