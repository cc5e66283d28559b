/*
 * Turns an AgreeRecord into a report payload and submits it through ReporterMachine, passing
 * itself as the callback that only logs the outcome with the database id. The payload comes from
 * ReportDataBuilder.makeParam with the "compliance" and "agreement" arguments, plus Attributes and
 * Body JSON strings, each passed through NetworkUtil.a2b. Attributes is always an empty object.
 */
package com.tencent.qmethod.monitor.ext.agree

import android.os.Handler
import com.tencent.qmethod.monitor.base.thread.ThreadManager
import com.tencent.qmethod.monitor.base.util.NetworkUtil
import com.tencent.qmethod.monitor.report.base.reporter.IReporter
import com.tencent.qmethod.monitor.report.base.reporter.ReporterMachine
import com.tencent.qmethod.monitor.report.base.reporter.builder.ReportDataBuilder
import com.tencent.qmethod.monitor.report.base.reporter.data.ReportData
import com.tencent.qmethod.pandoraex.core.PLog
import org.json.JSONObject

object AgreeReporter : IReporter.ReportCallback {

    /**
     * Posts to a Handler run on ThreadManager.REPORTER_LOOPER's thread.
     */
    val handler: Handler = Handler(ThreadManager.REPORTER_LOOPER)

    fun report(data: AgreeRecord) {
        ReporterMachine.report(generateReportData(data), this)
    }

    override fun onSuccess(dbId: Int) {
        PLog.d("AgreeManager", "onSuccess dbId $dbId")
    }

    override fun onFailure(errorCode: Int, errorMsg: String, dbId: Int) {
        PLog.d("AgreeManager", "onFailure dbId $dbId" + "errorMsg $errorMsg")
    }

    private fun generateReportData(data: AgreeRecord): ReportData {
        val objectBody = ReportDataBuilder.makeParam("compliance", "agreement").apply {
            val attributesJson = JSONObject().putAttributesReportParams(data).toString()
            // Each JSON is serialized to a string before conversion, so the field receives a2b's
            // output rather than a JSONObject.
            put("Attributes", NetworkUtil.a2b(attributesJson))
            val bodyJson = JSONObject().putBodyReportParams(data).toString()
            put("Body", NetworkUtil.a2b(bodyJson))
        }

        return ReportData(objectBody)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun JSONObject.putAttributesReportParams(data: AgreeRecord) = apply {
        // 暂无属性字段
    }

    private fun JSONObject.putBodyReportParams(data: AgreeRecord) = apply {
        // With org.json, putting a null value removes the key, so an unset organization or user id
        // is left out of the body instead of being sent as null.
        put("org_id", data.organizationId)
        put("user_id", data.userId)
        put("user_type", data.userType)
        put("policy_type", data.getPolicyType())
        put("info", data.getInfo())
        put("version", data.getVersion())
        put("action", data.getAction())
        // This is the record's creation time, so a record built long before reporting carries the
        // older timestamp.
        put("time", data.eventTime)
        put("page", data.getCurPage())
        val exInfo = data.extInfo
        if (exInfo.isNotEmpty()) {
            // The extras are nested as a JSON string, not an object, and the key is omitted
            // entirely when there are none.
            put("exinfo", JSONObject(exInfo).toString())
        }
    }
}
