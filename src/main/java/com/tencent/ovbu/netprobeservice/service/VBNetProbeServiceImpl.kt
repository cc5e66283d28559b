/*
 * Exposes network probing as a service bound to IVBNetProbeService. Constructing it loads the init
 * config and initialises the probe SDK. After that, callers can read the current network type or
 * start an asynchronous weak-network probe, whose result code is passed on to their callback.
 */
package com.tencent.ovbu.netprobeservice.service

import com.tencent.netprobersdk.IProbeCallback
import com.tencent.netprobersdk.IProbeResult
import com.tencent.netprobersdk.NetProberApi
import com.tencent.netprobersdk.NetProberLogger
import com.tencent.netprobersdk.apmonitor.ApMonitor
import com.tencent.netprobersdk.apmonitor.NetType
import com.tencent.netprobersdk.common.ProbeRequest
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode
import com.tencent.ovbu.netprobeservice.impl.internal.VBNetProbeLogger
import com.tencent.ovbu.netprobeservice.impl.output.VBNetProbeInitTask
import com.tencent.raft.raftannotation.RServiceImpl
import com.tencent.raft.raftframework.RAFT

@RServiceImpl(bindInterface = IVBNetProbeService::class)
internal class VBNetProbeServiceImpl : IVBNetProbeService {

    init {
        val tag = "VBNetProbeServiceImpl"
        NetProberLogger.i(tag, "init start")
        // The default config getter is tried first. Any exception falls back to the getter
        // registered under the "inner" name, so initialisation still gets a config.
        val initConfig = try {
            RAFT.get(IVBNetProbeInitConfigGetter::class.java)
        } catch (e: Exception) {
            NetProberLogger.i(tag, "use inner config impl, err:" + e.javaClass.name)
            RAFT.get(IVBNetProbeInitConfigGetter::class.java, "inner")
        }
        VBNetProbeInitTask.init(initConfig.getNetProbeInitConfig())
        NetProberApi.initSdk(RAFT.getContext(), 1, "", VBNetProbeLogger)
        NetProberLogger.i(tag, "init finish")
    }

    override fun getNetType(): NetType {
        return ApMonitor.getNetType()
    }

    override fun probeWeakNet(callBack: IVBNetProbeCallBack) {
        NetProberApi.getNetProber().asynProbe(ProbeRequest.builder().build(), object : IProbeCallback {
            override fun onProbeFinish(request: ProbeRequest?, result: IProbeResult?) {
                // A null result or a null retCode falls back to ProbeRetCode.PRC_SDK_DEFAULT, so
                // the callback always receives a code.
                var retCode = result?.retCode?: ProbeRetCode.PRC_SDK_DEFAULT
                callBack.onProbeFinish(retCode)
            }
        })
    }
}
