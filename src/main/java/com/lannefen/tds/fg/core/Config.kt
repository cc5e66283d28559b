package com.lannefen.tds.fg.core

/**
 * 前后台判断的配置
 *
 * @property isDebug 是否为调试模式
 */
data class Config(
    val isDebug: Boolean = false
) {
    // region 可扩展数据，可变
    var logger: ILogger? = null

    /**
     * Listeners declared in the body are left out of equals, hashCode and copy.
     */
    var exceptionListener: ExceptionListener? = null

    var stateChangeListener: ForegroundStateChangeListener? = null
    // endregion
}
