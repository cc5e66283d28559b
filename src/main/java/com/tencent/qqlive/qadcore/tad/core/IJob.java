/*
 * Declares a job that runs at a given priority and can be cancelled and queried.
 */
package com.tencent.qqlive.qadcore.tad.core;

public interface IJob {

    void execute(int priority);

    void cancel();

    boolean isRunning();

    boolean isCancelled();
}
