/*
 * Keeps over-call state per app version and process in StorageUtil: a long status flag under one
 * key, and a string record under that key plus an "_overCall" suffix.
 */
package com.tencent.qmethod.monitor.ext.overcall

import com.tencent.qmethod.monitor.PMonitor
import com.tencent.qmethod.monitor.base.PMonitorInitParam
import com.tencent.qmethod.monitor.base.util.StorageUtil
import com.tencent.qmethod.pandoraex.core.collector.utils.AppUtil

object OverCallStorageHelper {

    /**
     * Joining version and process name means each process, and each new app version, uses its own
     * entries.
     */
    private fun getProcessKey() = "${PMonitor.getAppProperty(PMonitorInitParam.Property.APP_VERSION)}_${AppUtil.getProcessName(PMonitor.config.context)}"

    private fun getRecordKey() = "${getProcessKey()}_overCall"

    fun getProcessStatus() = StorageUtil.getLongOrZero(getProcessKey())

    fun getRecord() = StorageUtil.getStringOrNull(getRecordKey())

    fun record(info: String) {
        StorageUtil.putString(getRecordKey(), info)
    }

    fun removeRecord() {
        // Clears by overwriting with an empty string, not by deleting the key.
        StorageUtil.putString(getRecordKey(), "")
    }

    fun setProcessStatus() {
        // Only the value 1 is ever written here.
        StorageUtil.putLong(getProcessKey(), 1)
    }
}
