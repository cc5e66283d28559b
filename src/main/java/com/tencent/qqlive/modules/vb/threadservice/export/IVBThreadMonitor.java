package com.tencent.qqlive.modules.vb.threadservice.export;

import java.util.List;

/**
 * Watches the pools' tasks: finished ones, running ones (on a timer) and the queue as it grows.
 */
public interface IVBThreadMonitor {
    void onExecutedRunnable(IVBRunnableInfo executedInfo);

    void onExecutingRunnableWithTimer(List<IVBRunnableInfo> executingInfoList);

    void onQueueWhenAddRunnable(List<IVBRunnableInfo> executingInfoList, List<IVBRunnableInfo> pendingTaskQueue);
}
