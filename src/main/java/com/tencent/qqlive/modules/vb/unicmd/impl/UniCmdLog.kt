/*
 * Forwards log calls to the proxy set by initLog; before that, or when it is null, every call is
 * silently dropped.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import android.util.Log

/**
 * 统一的日志类，会转发到注册的实现类上
 */
internal object UniCmdLog {
    private const val TAG = "UniCmdLog"
    var logProxy: IUniCmdLogProxy? = null

    fun initLog(logProxy: IUniCmdLogProxy?) {
        UniCmdLog.logProxy = logProxy
        // A null proxy is reported through android Log, since no proxy exists to carry the
        // message.
        if (logProxy == null) {
            Log.w(TAG, "initLog: logProxy is null")
        }
    }

    fun d(tag: String?, content: String?) {
        logProxy?.d(tag, content)
    }

    fun i(tag: String?, content: String?) {
        logProxy?.i(tag, content)
    }

    fun w(tag: String?, content: String?) {
        logProxy?.w(tag, content)
    }

    fun e(tag: String?, content: String?) {
        logProxy?.e(tag, content)
    }
}
