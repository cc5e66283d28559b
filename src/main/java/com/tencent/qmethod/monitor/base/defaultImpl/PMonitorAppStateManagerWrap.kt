/*
 * Adapts BumblebeeAppStateManager to the IAppStateInit and IAppStateManager interfaces, and
 * installs the same object as its exception listener during init. isAppOnForeground turns the
 * state code into a boolean and passes both the boolean and the raw info to a subclass hook.
 * Exceptions from the hook are logged and do not change the result.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import com.lannefen.tds.fg.core.AppStateInfo
import com.lannefen.tds.fg.core.ExceptionListener
import com.tencent.qmethod.pandoraex.api.IAppStateManager
import com.tencent.qmethod.pandoraex.core.PLog

/**
 * 兼容新老版本的前后台管线中转，实现细节及逻辑见：[BumblebeeAppStateManager]
 */
abstract class PMonitorAppStateManagerWrap : IAppStateInit, IAppStateManager, ExceptionListener {
    override fun init() {
        BumblebeeAppStateManager.setExceptionListener(this)
        BumblebeeAppStateManager.init()
    }

    override fun isAppOnForeground(): Boolean {
        val current = BumblebeeAppStateManager.getAppState()
        // 状态2为后台
        val result = current.state != 2
        try {
            onPostCallIsAppFore(result, current)
        } catch (e: Throwable) {
            PLog.d("PMonitorAppStateManagerWrap", "isAppOnForeground", e)
        }
        return result
    }

    /**
     * 在[isAppOnForeground]得出结果后回调，可通过[isRightlyForeground]及[stateInfo]实现自己的逻辑。
     */
    abstract fun onPostCallIsAppFore(isRightlyForeground: Boolean, stateInfo: AppStateInfo)

    override fun register(callback: IAppStateCallback) {
        BumblebeeAppStateManager.register(callback)
        // 注册后按当前状态主动回调一次
        if (isAppOnForeground()) {
            callback.onForeground()
        } else {
            callback.onBackground()
        }
    }
}
