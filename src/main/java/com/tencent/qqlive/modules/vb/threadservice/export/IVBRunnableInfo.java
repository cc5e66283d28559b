package com.tencent.qqlive.modules.vb.threadservice.export;

/**
 * What the monitor sees of a task: the task, how long it has run, and where it was submitted.
 */
public interface IVBRunnableInfo {
    Runnable getRealTask();

    long getRunTime();

    StackTraceElement[] getStacks();
}
