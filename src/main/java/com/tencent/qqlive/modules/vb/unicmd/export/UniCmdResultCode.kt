/*
 * Result constants: success code 0, the forced-timeout code with its message, and the
 * network-frame error type used in errorCodeType.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

object UniCmdResultCode {

    /**
     * 成功
     */
    const val ERR_SUCC = 0

    /**
     * 超时错误
     */
    const val ERR_FORCE_TIMEOUT = -2001

    /**
     * 超时错误对应的信息
     */
    const val MSG_FORCE_TIMEOUT = "cmd force timeout"

    /**
     * 错误类型为网络框架相关错误
     */
    const val ERROR_TYPE_NET_FRAME = "NetworkFrameError"
}
