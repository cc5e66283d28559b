/*
 * IP family of a request: unknown, IPv4 or IPv6, coded "0" to "2".
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * IP网络类型，type 为上报时用的值
 */
enum class UniCmdIpType(val type: String) {
    IP_TYPE_UNKNOWN("0"),
    IP_TYPE_IPV4("1"),
    IP_TYPE_IPV6("2")
}
