package com.lannefen.tds.fg.observer

/**
 * 前后台状态的一个来源（如本进程的 Activity 生命周期），可注册到 ForegroundCore
 *
 * @property name 来源名称，状态变化通知里用它说明是谁判断的
 */
interface IAppStateObserver {
    val name: String

    /**
     * 该来源当前看到的状态：0 未知，1 前台，2 后台
     */
    fun getState(): Int
}
