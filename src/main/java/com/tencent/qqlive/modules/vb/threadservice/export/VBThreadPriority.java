/*
 * Maps each choice to an android.os.Process priority constant; VBExecuteRunnable applies it with
 * Process.setThreadPriority before the task runs.
 */
package com.tencent.qqlive.modules.vb.threadservice.export;

import android.os.Process;

/**
 * The Linux priority that a pool's threads run at.
 */
public enum VBThreadPriority {
    THREAD_PRIORITY_DEFAULT(Process.THREAD_PRIORITY_DEFAULT),
    THREAD_PRIORITY_BACKGROUND(Process.THREAD_PRIORITY_BACKGROUND),
    THREAD_PRIORITY_FOREGROUND(Process.THREAD_PRIORITY_FOREGROUND);

    /**
     * In Linux nice terms a lower value means a higher priority, so FOREGROUND ranks above DEFAULT
     * and BACKGROUND ranks below it.
     */
    private final int mThreadPriority;

    VBThreadPriority(int threadPriority) {
        mThreadPriority = threadPriority;
    }

    public int getThreadPriority() {
        return mThreadPriority;
    }
}
