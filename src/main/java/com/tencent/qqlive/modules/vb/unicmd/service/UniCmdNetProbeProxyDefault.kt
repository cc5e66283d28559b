/*
 * Default network-probe proxy backed by the net probe service, which it looks up lazily through
 * RAFT. It reports the current network type as an int and runs a weak-network probe. It also
 * converts the service's callback into the module's own callback interface.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.ovbu.netprobeservice.export.ProbeRetCode
import com.tencent.ovbu.netprobeservice.service.IVBNetProbeCallBack
import com.tencent.ovbu.netprobeservice.service.IVBNetProbeService
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdNetProbeCallback
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdNetProbeProxy
import com.tencent.raft.raftframework.RAFT

class UniCmdNetProbeProxyDefault: IUniCmdNetProbeProxy {
    private val netProbeService: IVBNetProbeService by lazy {
        RAFT.get(IVBNetProbeService::class.java)
    }

    override fun getNetType(): Int {
        return netProbeService.getNetType().typeValue
    }

    override fun probe(scene: String, callback: IUniCmdNetProbeCallback) {
        netProbeService.probeWeakNet(object : IVBNetProbeCallBack {
            override fun onProbeFinish(probeRetCode: ProbeRetCode) {
                // Unpacks the probe result into its code and weak-network verdict for the module's
                // callback.
                callback.onProbeFinish(probeRetCode.code, probeRetCode.isDecidedWeakNet)
            }
        })
    }
}
