/*
 * Bound in RAFT as the IVBUniCmdService implementation. Creating an instance runs
 * UniCmdInitTask.init with the injected init config, and each send is handed to
 * UniCmdMgr.INSTANCE.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdInitTask
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdMgr
import com.tencent.raft.raftannotation.RServiceImpl
import com.tencent.raft.raftframework.RAFT

/**
 * 命令通道服务：创建时用注入的配置（没有时用 "inner" 配置）完成初始化
 */
@RServiceImpl(bindInterface = IVBUniCmdService::class)
internal class VBUniCmdService : IVBUniCmdService {

    init {
        // If fetching the default binding throws, the binding named "inner" is used instead. An
        // exception from that second lookup escapes the constructor.
        val initConfig = try {
            RAFT.get(IVBUniCmdInitConfig::class.java)
        } catch (e: Exception) {
            RAFT.get(IVBUniCmdInitConfig::class.java, "inner")
        }
        UniCmdInitTask.init(initConfig.getUniCmdInitConfig())
    }

    override fun sendCmdRequest(request: UniCmdRequest, callBack: IUniCmdCallBack): Int {
        return UniCmdMgr.INSTANCE.sendCmdRequest(request, callBack)
    }
}
