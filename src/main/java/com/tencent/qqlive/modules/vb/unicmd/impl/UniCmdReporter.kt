/*
 * Holds the report proxy handed over at init. getReporter returns null until initReporter sets
 * one, or after it is given null, which is logged as a warning.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

/**
 * 上报
 *
 */
internal object UniCmdReporter {
    private const val TAG = "UniCmdReporter"

    private var reportProxy: IUniCmdReportProxy? = null

    fun getReporter(): IUniCmdReportProxy? {
        return reportProxy
    }

    fun initReporter(reportProxy: IUniCmdReportProxy?) {
        this.reportProxy = reportProxy
        if (reportProxy == null) {
            UniCmdLog.w(TAG, "initReporter: reportProxy is null")
        }
    }
}
