/*
 * Default executor proxy that hands out the task executor of the thread service looked up through
 * RAFT.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdExecutorProxy
import com.tencent.raft.raftframework.RAFT
import java.util.concurrent.ExecutorService

class UniCmdExecutorProxyDefault: IUniCmdExecutorProxy {
    /**
     * Resolved on the first getTaskExecutorService call, not when the proxy is constructed.
     */
    private val threadService: IVBThreadService by lazy {
        RAFT.get(IVBThreadService::class.java)
    }

    override fun getTaskExecutorService(): ExecutorService? {
        return threadService.getTaskExecutorService()
    }
}
