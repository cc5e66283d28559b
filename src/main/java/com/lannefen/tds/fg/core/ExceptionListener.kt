/*
 * Single callback through which ForegroundCore passes errors it catches, with a short label.
 */
package com.lannefen.tds.fg.core

/**
 * 接收前后台判断过程中捕获的异常
 */
interface ExceptionListener {
    fun onException(message: String, throwable: Throwable)
}
