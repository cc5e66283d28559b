/*
 * The default HTTP solution always tags its responses with the http type.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * 实际使用的请求方案，type 为上报时用的值
 */
enum class UniCmdSolutionType(val type: String) {
    UniCmdSolutionTypeHttp("http"),
    UniCmdSolutionTypeWns("wns")
}
