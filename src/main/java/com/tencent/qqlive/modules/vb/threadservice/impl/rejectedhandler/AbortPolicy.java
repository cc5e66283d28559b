/*
 * Supplies the reject-by-throwing choice for IVBRejectedExecutionHandler.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl.rejectedhandler;

import com.tencent.qqlive.modules.vb.threadservice.export.IVBRejectedExecutionHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * Refuses the task by throwing.
 */
public class AbortPolicy implements IVBRejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable runnable, ExecutorService executor) {
        // RejectedExecutionException is unchecked, so it reaches the submitter directly; the
        // message uses the task's and the executor's toString.
        throw new RejectedExecutionException("Task " + runnable + " rejected from " + executor);
    }
}
