/*
 * Provides the uni-cmd init config that RAFT binds for IVBUniCmdInitConfig under the key "inner".
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdInitConfig
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdInitHttpConfig
import com.tencent.qqlive.modules.vb.unicmd.impl.UniCmdInitWnsConfig
import com.tencent.raft.raftannotation.RServiceImpl

@RServiceImpl(bindInterface = IVBUniCmdInitConfig::class, key = "inner")
internal class VBUniCmdInitConfigInner : IVBUniCmdInitConfig {

    /**
     * Builds a new config on every call, so callers never share one instance.
     */
    override fun getUniCmdInitConfig(): UniCmdInitConfig {
        // HTTP 开启，WNS 关闭，其余使用默认值
        return UniCmdInitConfig(
            UniCmdInitHttpConfig(true),
            UniCmdInitWnsConfig(false),
        )
    }
}
