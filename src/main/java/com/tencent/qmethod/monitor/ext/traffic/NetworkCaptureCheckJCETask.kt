/*
 * Checks a captured request whose body is raw bytes. The bytes are decoded to a string, passed
 * under the key reqBody through the base class's checkRequestBodyJson, and the checked string is
 * kept in httpBody. doRequestAnalyse has to run before getOriginData, which returns that string
 * under JCE_Buffer. Any issues found in sensitiveIssues are reported unless filterSameQuestion
 * returns true.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.monitor.PMonitor
import com.tencent.qmethod.pandoraex.core.PLog

import org.json.JSONObject

internal class NetworkCaptureCheckJCETask(
        override val url: String,
        val reqBody: ByteArray,
        override val requestSource: String,
        override val requestTimeMills: Long = 0L,
        override val isAgreeBefore: Boolean = false,
        override val isBackground: Boolean,
        override val stack: String = ""
) : NetworkCaptureBaseTask(url, requestSource, requestTimeMills, isAgreeBefore, isBackground) {

    /**
     * Set only by doRequestAnalyse, and read by getOriginData.
     */
    var httpBody: String? = null

    override fun getFeatureUrl() = url

    override fun doRequestAnalyse() {
        // The body is wrapped in a one-key JSON object so the base class's JSON-based check can
        // process it. The checked value is then read back from resultObject under the same key.
        reqBody?.let {
            val tempObject = JSONObject()
            val resultObject = JSONObject()
            tempObject.put("reqBody", String(it))
            checkRequestBodyJson(tempObject, resultObject)
            httpBody = resultObject.getString("reqBody")
        }
        try {
            // When there are issues, debug output is printed, and a REPORT_TYPE_SENSITIVE_FIELD
            // report is sent only if filterSameQuestion returns false.
            if (sensitiveIssues.isNotEmpty()) {
                if (PMonitor.config.debug) {
                    PLog.d("NetworkCapture", "issueNetUrlJce = " + url)
                    PLog.d("NetworkCapture", "issueNetTypeJce = " + sensitiveIssues.map { it.sensitiveCategory }.joinToString())
                    PLog.d("NetworkCapture", "issueNetDataJce = " + getOriginData().toString())
                    PLog.d("NetworkCapture", "issueNetStackJce = " + stack)
                }
                if (filterSameQuestion()) {
                    if (PMonitor.config.debug) {
                        PLog.d("NetworkCapture", "issueNetUrlJce filterSameQuestion = \$" + getUniqueString())
                    }
                } else {
                    NetworkCaptureReporter.report(this, NetworkCaptureReporter.REPORT_TYPE_SENSITIVE_FIELD)
                }
            } else {
                // Requests without issues are logged only in debug mode with
                // NetworkCapture.onlyPrintIssue turned off.
                if (PMonitor.config.debug && !NetworkCapture.onlyPrintIssue) {
                    PLog.d("NetworkCapture", "issueNetUrlJce = " + url)
                    PLog.d("NetworkCapture", "issueNetDataJce = " + getOriginData().toString())
                    PLog.d("NetworkCapture", "issueNetStackJce = " + stack)
                }
            }
        } catch (e: Exception) {
            // Exceptions from logging or reporting are logged here rather than thrown.
            PLog.e("NetworkCapture", "issueNetDataJce decodeFail " + url, e)
        }
    }

    override fun isShareData() = false


    override fun getOriginData(): JSONObject {
        val body = JSONObject()
        reqBody?.let {
            body.put("JCE_Buffer", httpBody)
        }
        return body
    }

}
