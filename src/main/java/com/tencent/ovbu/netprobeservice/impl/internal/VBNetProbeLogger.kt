/*
 * Implements the prober SDK's logger by forwarding each level to the app's IVBNetProbeLogger with
 * the matching android.util.Log priority, or to Log.println when no logger is configured.
 */
package com.tencent.ovbu.netprobeservice.impl.internal

import android.util.Log
import com.tencent.netprobersdk.INetProberLogger
import com.tencent.ovbu.netprobeservice.impl.output.VBNetProbeInitTask

/**
 * Hands the prober's lines to the app's logger from the start configuration, else to the
 * platform log.
 */
object VBNetProbeLogger : INetProberLogger {
    private fun log(priority: Int, tag: String, msg: String) {
        // The logger is looked up on every line, so one set by a later VBNetProbeInitTask.init
        // takes effect at once.
        val logger = VBNetProbeInitTask.getLogger()
        if (logger != null) {
            logger.log(priority, tag, msg)
        } else {
            Log.println(priority, tag, msg)
        }
    }

    override fun v(tag: String, msg: String) = log(Log.VERBOSE, tag, msg)

    override fun d(tag: String, msg: String) = log(Log.DEBUG, tag, msg)

    override fun i(tag: String, msg: String) = log(Log.INFO, tag, msg)

    override fun w(tag: String, msg: String) = log(Log.WARN, tag, msg)

    override fun e(tag: String, msg: String) = log(Log.ERROR, tag, msg)
}
