/*
 * Log sink ForegroundCore uses; d is called only when debug is on.
 */
package com.lannefen.tds.fg.core

/**
 * 前后台判断的日志输出
 */
interface ILogger {
    fun d(tag: String, message: String)

    fun e(tag: String, message: String, throwable: Throwable?)
}
