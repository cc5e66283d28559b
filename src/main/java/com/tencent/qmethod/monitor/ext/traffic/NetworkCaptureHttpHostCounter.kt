/*
 * Groups HTTP tasks by host, keeping one HostSensitiveRecorder per host in a concurrent map and
 * passing each task to its recorder.
 */
package com.tencent.qmethod.monitor.ext.traffic

import android.net.Uri

import com.tencent.qmethod.pandoraex.core.PLog

import java.util.concurrent.ConcurrentHashMap

internal object NetworkCaptureHttpHostCounter {

    private val hostMap = ConcurrentHashMap<String, HostSensitiveRecorder>()

    fun overCallCheck(httpTask: NetworkCaptureCheckHttpTask) {
        try {
            val host = Uri.parse(httpTask.url).host
            // A URL with no host, such as a relative path, gives null and is skipped.
            host?.let {
                val recorder = hostMap[host] ?: HostSensitiveRecorder(host).also { hostMap[host] = it }
                recorder.record(httpTask)
            }
        } catch (e: Exception) {
            PLog.d("NetworkCapture", "overCallCheck", e)
        }
    }
}
