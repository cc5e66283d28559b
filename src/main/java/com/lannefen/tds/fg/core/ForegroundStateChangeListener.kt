/*
 * Told by ForegroundCore when the process state flips between foreground and background.
 */
package com.lannefen.tds.fg.core

import com.lannefen.tds.fg.observer.IAppStateObserver

/**
 * App 切到前台或后台时回调，[from] 为判断出该变化的来源
 */
interface ForegroundStateChangeListener {
    fun onForeground(from: IAppStateObserver?)

    fun onBackground(from: IAppStateObserver?)
}
