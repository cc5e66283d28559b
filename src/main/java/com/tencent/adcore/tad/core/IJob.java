package com.tencent.adcore.tad.core;

/** A unit of work CommManager runs on its pool. */
public interface IJob {
    void execute(int priority);

    void cancel();

    boolean isRunning();

    boolean isCancelled();
}
