/*
 * Forwards network-type queries and probes to the delegate set by initNetProbeProxy. Without one,
 * getNetType yields 0 and probe at once reports finish with (0, false), so the callback still
 * fires.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

//uni cmd's network probe entrance
internal object UniCmdNetProbeProxy:IUniCmdNetProbeProxy {
    private const val TAG = "UniCmdNetProbeProxy"

    private var uniCmdNetProbeProxy: IUniCmdNetProbeProxy? = null

    fun initNetProbeProxy(uniCmdNetProbeProxy: IUniCmdNetProbeProxy?) {
        this.uniCmdNetProbeProxy = uniCmdNetProbeProxy
        if (uniCmdNetProbeProxy == null) {
            UniCmdLog.i(TAG, "initNetProbeProxy: uniCmdNetProbeProxy is null")
        }
    }

    override fun getNetType(): Int {
        return uniCmdNetProbeProxy?.getNetType()?:0
    }

    override fun probe(
        scene: String,
        callback: IUniCmdNetProbeCallback
    ) {
        // The elvis branch runs only when the delegate is null, because probe returns Unit.
        uniCmdNetProbeProxy?.probe(scene, callback)?:callback.onProbeFinish(0, false)
    }
}
