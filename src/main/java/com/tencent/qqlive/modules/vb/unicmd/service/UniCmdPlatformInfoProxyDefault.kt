/*
 * Supplies the app id by reading the version info of the platform info service obtained from RAFT.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdPlatformInfoProxy
import com.tencent.raft.raftframework.RAFT

class UniCmdPlatformInfoProxyDefault : IUniCmdPlatformInfoProxy {
    private val platformInfoService: IVBPlatformInfoService by lazy {
        RAFT.get(IVBPlatformInfoService::class.java)
    }

    override fun getAppId(): Int {
        // Yields 0 when no version info is available.
        return platformInfoService.versionInfo?.appId ?: 0
    }
}
