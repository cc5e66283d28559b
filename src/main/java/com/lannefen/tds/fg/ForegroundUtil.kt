/*
 * Exposes ForegroundCore and LifeCycleHelper as static calls that Java can use. The state
 * properties keep no cache: each read calls ForegroundCore.getAppState again with its own flags.
 * The functions pass init, observer registration, activity notifications and exception reports
 * straight through.
 */
package com.lannefen.tds.fg

import android.app.Activity
import android.app.Application
import com.lannefen.tds.fg.core.AppStateInfo
import com.lannefen.tds.fg.core.Config
import com.lannefen.tds.fg.core.ForegroundCore
import com.lannefen.tds.fg.core.LifeCycleHelper
import com.lannefen.tds.fg.observer.IAppStateObserver
import kotlin.jvm.JvmStatic

/**
 * Application前后台判断类
 */
object ForegroundUtil {
    const val ACTIVITY_ON_NEW_INTENT = 0
    const val ACTIVITY_ON_RESULT = 1


    // 状态值 2 表示后台
    @JvmStatic
    val appState: Boolean
        get() = ForegroundCore.getAppState(shouldCheckMainActivity = false).state != 2

    /**
     * This uses the same test as appState but passes true as the first positional argument. The
     * result is true for any state other than 2.
     */
    @JvmStatic
    val processState: Boolean
        get() = ForegroundCore.getAppState(true, shouldCheckMainActivity = false).state != 2

    @JvmStatic
    val appStateInfo: AppStateInfo
        get() = ForegroundCore.getAppState(shouldCheckMainActivity = false)

    /**
     * Unlike processState, this leaves shouldCheckMainActivity at ForegroundCore's default.
     */
    @JvmStatic
    val processStateInfo: AppStateInfo
        get() = ForegroundCore.getAppState(true)

    /**
     * Every argument is left at ForegroundCore's default, so the result can differ from
     * appStateInfo.
     */
    @JvmStatic
    val appStateInfoWithExtra: AppStateInfo
        get() = ForegroundCore.getAppState()


    // region 不带配置的初始化与生命周期回调注册，推荐使用 init(application, config)
    @JvmStatic
    fun init(application: Application) {
        // This passes a null config, so ForegroundCore chooses the configuration.
        ForegroundCore.init(application, null)
    }

    @JvmStatic
    fun registerActivityLifeCycleCallBack(callback: Application.ActivityLifecycleCallbacks) {
        LifeCycleHelper.registerActivityLifecycleCallbacks(callback)
    }

    @JvmStatic
    fun unregisterActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks) {
        LifeCycleHelper.unregisterActivityLifecycleCallbacks(callback)
    }

    // endregion
    // region 外部接口
    @JvmStatic
    fun init(application: Application, config: Config) {
        ForegroundCore.init(application, config)
    }

    @JvmStatic
    fun reportException(message: String, throwable: Throwable) {
        // Because of the safe call, the report is silently dropped when the current config has no
        // exceptionListener.
        ForegroundCore.getConfig().exceptionListener?.onException(message, throwable)
    }

    @JvmStatic
    fun notifyActivityExtendLifeCycle(activity: Activity?, type: Int) {
        ForegroundCore.notifyActivity(activity, type)
    }

    @JvmStatic
    fun registerObserver(observer: IAppStateObserver?): Boolean {
        // ForegroundCore's result is returned unchanged, and a null observer is passed on too.
        return ForegroundCore.registerObserver(observer)
    }

    @JvmStatic
    fun notifyFirstComponentStart(componentName: String) {
        ForegroundCore.notifyFirstComponentStart(componentName)
    }
    // endregion
}
