/*
 * Supplies the ExecutorService that command tasks are run on.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl;

import java.util.concurrent.ExecutorService;

/**
 * 线程池代理
 */
public interface IUniCmdExecutorProxy {
    ExecutorService getTaskExecutorService();
}
