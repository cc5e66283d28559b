/*
 * Logs warnings when pooled tasks run too long or when a pool's pending queue grows too large.
 * Each warning prints the task, its runtime in milliseconds and its captured stack with the
 * leading frames cut off. The queue-size limit doubles each time it is exceeded, so repeated
 * warnings become sparser.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import app.util.LogStringUtil;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRunnableInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.IVBThreadMonitor;

import java.util.List;

/**
 * @Brief 线程监控接口
 */
class VBThreadMonitor implements IVBThreadMonitor {
    private static final String TAG = "ThreadMonitor";

    // 使用CPU的核心数，简单计算该上限
    private int mWarningQueueSize = Runtime.getRuntime().availableProcessors() * 2;
    /**
     * Both limits are in milliseconds, matching the "ms" suffix in the log lines.
     */
    private long mWarningExecutingTime = 5000;
    private long mWarningExecutedTime = 5000;

    public VBThreadMonitor(long warningExecutingTime, long warningExecutedTime) {
        this.mWarningExecutingTime = warningExecutingTime;
        this.mWarningExecutedTime = warningExecutedTime;
    }

    public VBThreadMonitor() {

    }

    private String formatStackTrace(StackTraceElement[] stacks) {
        StringBuilder sb = LogStringUtil.newBuilderWithString("\n");
        int count = 0;
        for (StackTraceElement e : stacks) {
            // The first four frames are skipped; an array of four frames or fewer yields only the
            // leading newline.
            if (count++ < 4) { // 前面几个都是jdk提供的辅助方法，没有意义
                continue;
            }
            sb.append("    at ");
            sb.append(e.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public void onExecutedRunnable(IVBRunnableInfo executedInfo) {
        // 某个执行完成的任务耗时较长
        long timespan = executedInfo.getRunTime();
        // The comparison is strict, so a task that ran exactly 5000 ms is not logged.
        if (timespan > mWarningExecutedTime) {
            VBLogger.w(TAG, LogStringUtil.newBuilderWithString("executed runnable = ").append(executedInfo.getRealTask().toString()).append(", runtime = ").append(timespan).append("ms").toString());
            VBLogger.w(TAG, LogStringUtil.newBuilderWithString("stack : ").append(formatStackTrace(executedInfo.getStacks())).toString());
        }
    }

    @Override
    public void onExecutingRunnableWithTimer(List<IVBRunnableInfo> executingInfoList) {
        // 定时轮询，输出长时间未执行完的任务
        for (IVBRunnableInfo executingInfo : executingInfoList) {
            long timespan = executingInfo.getRunTime();
            // Uses the same check as onExecutedRunnable, but for tasks still running when the
            // timer fires.
            if (timespan > mWarningExecutingTime) {
                VBLogger.w(TAG, LogStringUtil.newBuilderWithString("executing runnable = ").append(executingInfo.getRealTask().toString()).append(", runtime = ").append(timespan).append("ms").toString());
                VBLogger.w(TAG, LogStringUtil.newBuilderWithString("stack : ").append(formatStackTrace(executingInfo.getStacks())).toString());
            }
        }
    }

    @Override
    public void onQueueWhenAddRunnable(List<IVBRunnableInfo> executingInfoList, List<IVBRunnableInfo> pendingTaskQueue) {
        int queueSize = pendingTaskQueue.size();
        // 任务队列过长时输出，并且提高阈值，避免重复输出
        if (queueSize > mWarningQueueSize) {
            VBLogger.w(TAG, LogStringUtil.concatStringIntString("work queue size (", queueSize, ") is too long!"));
            for (IVBRunnableInfo executingInfo : executingInfoList) {
                long timespan = executingInfo.getRunTime();
                if (timespan > mWarningExecutingTime) {
                    VBLogger.w(TAG, LogStringUtil.newBuilderWithString("executing runnable = ").append(executingInfo.getRealTask().toString()).append(", runtime = ").append(timespan).append("ms").toString());
                    VBLogger.w(TAG, LogStringUtil.newBuilderWithString("stack : ").append(formatStackTrace(executingInfo.getStacks())).toString());
                }
            }
            mWarningQueueSize *= 2;
        }
    }
}
