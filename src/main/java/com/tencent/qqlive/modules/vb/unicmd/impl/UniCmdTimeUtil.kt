/*
 * Measures durations on the monotonic elapsed-realtime clock, which includes deep sleep, from a
 * caller's start time or from when this object was first loaded.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import android.os.SystemClock

object UniCmdTimeUtil {
    private val initTime: Long = getCurTime()

    fun getCurTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    fun getElapsedTimeFrom(startTime: Long): Long {
        return getCurTime() - startTime
    }
    fun getElapsedTimeFromInit(): Long {
        return getCurTime() - getInitTime()
    }

    fun getInitTime(): Long {
        return initTime
    }
}
