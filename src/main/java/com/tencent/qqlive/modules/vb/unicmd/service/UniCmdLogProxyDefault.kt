/*
 * Default log proxy that forwards each log level, with its tag and content unchanged, to the log
 * service looked up through RAFT.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.log.IVBLogService
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdLogProxy
import com.tencent.raft.raftframework.RAFT

class UniCmdLogProxyDefault: IUniCmdLogProxy {
    /**
     * Looked up lazily on the first log call, so constructing this proxy does not touch RAFT.
     */
    private val vbLogService: IVBLogService by lazy {
        RAFT.get(IVBLogService::class.java)
    }

    override fun d(tag: String?, content: String?) {
        vbLogService.d(tag, content)
    }

    override fun e(tag: String?, content: String?) {
        vbLogService.e(tag, content)
    }

    override fun i(tag: String?, content: String?) {
        vbLogService.i(tag, content)
    }

    override fun w(tag: String?, content: String?) {
        vbLogService.w(tag, content)
    }
}
