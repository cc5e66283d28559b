/*
 * Hands out coroutine scopes on the executor proxy's task service, or on Dispatchers.Default when
 * the proxy or its service is null. The dispatcher is cached on first use, so initExecutor must
 * come first to take effect.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

object UniCmdExecutor {

    private const val TAG = "UniCmdExecutor"
    private var executorProxy: IUniCmdExecutorProxy? = null
    private var coroutineDispatcher: CoroutineDispatcher? = null

    private val coroutineDispatcherInstance: CoroutineDispatcher
        get() {
            // Only the synchronized getCoroutineScope reads this getter, so the dispatcher is
            // built once, and a later initExecutor does not replace it.
            if (coroutineDispatcher == null) {
                coroutineDispatcher =
                    executorProxy?.taskExecutorService?.asCoroutineDispatcher() ?: Dispatchers.Default
            }
            return coroutineDispatcher!!
        }

    /**
     * 获取内部线程池 提供给外部调用
     */
    @JvmStatic
    @Synchronized
    fun getCoroutineScope(): CoroutineScope {
        // Each call returns a new scope, but every scope shares the one cached dispatcher.
        return CoroutineScope(coroutineDispatcherInstance)
    }

    fun initExecutor(executorProxy: IUniCmdExecutorProxy?) {
        this.executorProxy = executorProxy
        if (executorProxy == null) {
            UniCmdLog.w(TAG, "initExecutor: executors is null, will use default")
        }
    }
}
