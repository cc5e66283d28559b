/*
 * Static entry points for Java callers: appendTag forwards to PMonitor, and post queues a Runnable
 * on the PMonitorReporter handler.
 */
package com.tencent.qmethod.monitor

import com.tencent.qmethod.monitor.report.PMonitorReporter

object PMBridage {

    @JvmStatic
    fun appendTag(tag: String, fullSample: Boolean, ts: Long) {
        PMonitor.appendTag(tag, fullSample, ts)
    }

    @JvmStatic
    fun post(runnable: Runnable) {
        PMonitorReporter.handler.post(runnable)
    }
}
