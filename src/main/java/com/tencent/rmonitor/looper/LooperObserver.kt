/*
 * Watches message dispatch on one Looper and, for each message, lets an external sampling strategy
 * decide whether the stack provider records stacks between dispatch start and end. The provider
 * reports back through onAfterStack, and results over the lag threshold are posted to the reporter
 * so the outer callback runs there. prepare must come before any dispatch events, and stop
 * unregisters and stops the provider.
 */
package com.tencent.rmonitor.looper

import android.os.Debug
import android.os.Looper

import com.tencent.rmonitor.base.config.ConfigProxy
import com.tencent.rmonitor.base.config.data.LooperPluginConfig
import com.tencent.rmonitor.base.reporter.ReporterMachine
import com.tencent.rmonitor.common.logger.Logger
import com.tencent.rmonitor.common.looper.ILooperDispatchListener
import com.tencent.rmonitor.common.looper.LooperDispatchWatcher
import com.tencent.rmonitor.looper.listener.ILooperMsgSampling
import com.tencent.rmonitor.looper.listener.IMonitorCallback
import com.tencent.rmonitor.looper.provider.LagParam
import com.tencent.rmonitor.looper.provider.LooperStackProvider
import com.tencent.rmonitor.looper.provider.QuickStackProvider
import com.tencent.rmonitor.looper.provider.StackQueueProvider

class LooperObserver(var lagParam: LagParam) : ILooperDispatchListener,
    IMonitorCallback {

    /**
     * Chosen once when the object is built and kept for its lifetime, so a later config change
     * does not swap providers.
     */
    private var stackProvider: LooperStackProvider = getStackProvider()

    companion object {
        const val TAG = "RMonitor_looper_Observer"
    }

    // 当前观察所属Looper
    private var monitoredLooper: Looper? = null
    // 待监控的looper名
    private lateinit var looperName: String
    private var monitorCallback: IMonitorCallback? = null

    // 收集调研堆栈时需要的抽样策略
    private var msgSampling: ILooperMsgSampling? = null

    // 是否需要记录堆栈, true记录, false不记录
    private var needDispatch: Boolean = true

    /**
     * Resetting to true means an end event that arrives without a matching start still reaches the
     * provider.
     */
    private fun dispatchEnd(endTime: Long, cost: Long) {
        if (needDispatch) {
            stackProvider.dispatchEnd(endTime, cost)
        }
        // 因为修改了needDispatch，所以需要恢复默认值
        needDispatch = true
    }

    override fun onDispatchEnd(msg: String, endTime: Long, duration: Long) {
        dispatchEnd(endTime, duration)
    }

    /**
     * 不自己处理抽样逻辑
     * 将抽样逻辑暴露给外部，不应该由监控SDK自己抽样
     */
    private fun dispatchStart(startTime: Long) {
        // Before prepare sets a strategy this is null, so the result is false and no stacks are
        // recorded.
        val sampling = msgSampling?.whetherMsgSampling() ?: false
        needDispatch = sampling
        if (sampling) {
            stackProvider.dispatchStart(startTime)
        }
    }

    override fun onDispatchStart(msg: String, startTime: Long) {
        dispatchStart(startTime)
    }

    /**
     * Registration with the watcher comes last, so dispatch events start only once the callback,
     * provider and sampling strategy are in place.
     */
    fun prepare(looper: Looper, callback: IMonitorCallback, sampling: ILooperMsgSampling) {
        this.monitoredLooper = looper
        this.looperName = looper.thread.name
        monitorCallback = callback

        stackProvider.prepare(looper.thread, lagParam, this)
        this.msgSampling = sampling
        monitoredLooper?.let {
            LooperDispatchWatcher.register(it, this)
        }

        Logger.i(TAG, "prepare, looperName[$looperName]")
    }

    /**
     * Unregistering before stopping the provider keeps new dispatch events from reaching a stopped
     * provider.
     */
    fun stop() {
        monitoredLooper?.let {
            LooperDispatchWatcher.unregister(it, this)
        }
        monitoredLooper = null

        stackProvider.stop()

        Logger.i(TAG, "stop, looperName[$looperName]")
    }

    override val isOpen: Boolean
        get() = true

    override fun onAfterStack(monitorInfo: MonitorInfo?) {
        if (Debug.isDebuggerConnected()) {
            Logger.d(TAG, "onAfterStack, in debugger mode.")
            return
        }

        // The check is strict: with threshold 200, a duration of 200 is dropped and 201 is
        // reported.
        monitorInfo?.let { info ->
            if (info.duration > lagParam.threshold) {
                val runnable = Runnable {
                    monitorCallback?.onAfterStack(monitorInfo)
                }
                ReporterMachine.post(runnable)
            }
        }
    }

    /**
     * 获取堆栈监控器
     */
    private fun getStackProvider(): LooperStackProvider {
        val config = ConfigProxy.getConfig().getPluginConfig(102).config

        val looperPluginConfig = if (config is LooperPluginConfig) {
            config
        } else {
            null
        }
        // Math.random() lies in [0, 1), so a ratio of 0.3 picks the quick provider about 30% of
        // the time, 0 never, and 1 or more always. A missing config or no native support falls
        // back to StackQueueProvider.
        if (looperPluginConfig != null && Math.random() < looperPluginConfig.quickTraceRatio) {
            val quickStackProvider = QuickStackProvider()
            if (quickStackProvider.isNativeSupport) {
                Logger.d(TAG, "getStackProvider, QuickStackProvider")
                return quickStackProvider
            }
        }
        return StackQueueProvider()
    }

}
