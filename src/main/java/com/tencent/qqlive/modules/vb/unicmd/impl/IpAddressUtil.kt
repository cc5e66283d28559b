/*
 * Classifies a string as IPv4, IPv6 or unknown by syntax alone, and separately checks whether a
 * string is shaped like a domain. getIpType tries the IPv4 check before the IPv6 check, and the
 * two-argument form looks at the second string only when the first is unknown. The IPv6 check
 * first rejects a repeated "::" and stray edge colons. It then reshapes the split pieces so a
 * compressed run appears as one empty piece, and innerCheckOctet counts groups, with a dotted IPv4
 * tail counting as two.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdIpType

object IpAddressUtil {

    private const val MAX_UNSIGNED_SHORT = 0xffff

    private const val IPV6_MAX_HEX_DIGITS_PER_GROUP = 4 // 一个group 最大可以放四个hex
    private const val IPV6_MAX_HEX_GROUPS = 8

    private const val BASE_16 = 16

    /**
     * 优先使用第一个参数识别出的类型，识别不出时再看第二个参数
     */
    fun getIpType(ip: String?, domain: String?): UniCmdIpType {
        val ipType = getIpType(ip)
        return if (ipType != UniCmdIpType.IP_TYPE_UNKNOWN) {
            ipType
        } else {
            getIpType(domain)
        }
    }

    fun isValidDomain(domain: String): Boolean {
        if (domain.isEmpty()) return false
        if (domain.contains(" ")) return false
        if (domain.contains("/")) return false

        // domian必须有一个“.”
        val octets = domain.split("\\.".toRegex())
        if (octets.size <= 1) {
            return false
        }

        // 例如“.dsad”或者“dads.”这种字符串
        for (s in octets) {
            // Kotlin's split keeps every empty piece, so a leading, trailing or doubled dot such
            // as "a." or "a..b" leaves an empty piece and is rejected here.
            if (s.isEmpty()) return false
        }
        return true
    }

    fun isValidIpv4(ip: String): Boolean {
        if (ip.isEmpty()) {
            return false
        }

        // 格式上不对
        val octets = ip.split("\\.".toRegex())
        if (octets.size != 4) {
            return false
        }

        // 每一段都必须是0~255的整数
        for (s in octets) {
            try {
                // Empty or non-numeric segments throw NumberFormatException and are rejected
                // below, so "1.2.3." fails on its empty last segment.
                val i = s.toInt()
                if (i < 0 || i > 255) {
                    return false
                }
            } catch (e: NumberFormatException) {
                return false
            }
        }
        return true
    }

    fun isValidIpv6(inet6Address: String): Boolean {
        val containsCompressedZeroes = inet6Address.contains("::")
        // Only one run of zero groups may be compressed, so an address such as "1::2::3" is
        // rejected.
        if (containsCompressedZeroes
            && inet6Address.indexOf("::") != inet6Address.lastIndexOf("::")
        ) {
            // 有多个::，不符合
            return false
        }

        // 冒号开头或者结尾的，而且并不是::开头的
        if ((inet6Address.startsWith(":") && !inet6Address.startsWith("::"))
            || (inet6Address.endsWith(":") && !inet6Address.endsWith("::"))
        ) {
            return false
        }
        var octets: MutableList<String> = inet6Address
            .split(":".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toMutableList()

        // 其他情况下，成功的split会至少给一个数组，而且都不是空的
        if (containsCompressedZeroes) {
            // Leaves exactly one empty piece for the "::" run: "1::" becomes ["1", ""], "::1"
            // becomes ["", "1"] and "::" alone becomes [""].
            if (inet6Address.endsWith("::")) {
                // 例如:::这种，java就只会给个空的给你（)
                octets.add("")
            } else if (inet6Address.startsWith("::")
                && !octets.isEmpty()
            ) {
                octets.removeAt(0)
            }
        }

        // 分段数量超过了上限
        if (octets.size > 8) {
            return false
        }

        return innerCheckOctet(octets, containsCompressedZeroes)
    }

    fun getIpType(ip: String?): UniCmdIpType {
        return ip?.let {
            if (isValidIpv4(it)) {
                UniCmdIpType.IP_TYPE_IPV4
            } else if (isValidIpv6(it)) {
                UniCmdIpType.IP_TYPE_IPV6
            } else {
                UniCmdIpType.IP_TYPE_UNKNOWN
            }
        } ?: UniCmdIpType.IP_TYPE_UNKNOWN
    }

    private fun innerCheckOctet(octets: List<String>, containsCompressedZeroes: Boolean): Boolean {
        // IPV6 1~1:2:3:4:5:6:12ab:192.123.43.2的格式都是合法的
        var index = 0
        var currentAddedOctet = 0
        var emptyOctetCounter = 0
        // currentAddedOctet counts 16-bit groups seen, with the compressed run counted as one, and
        // emptyOctetCounter rejects two empty pieces in a row.
        while (index < octets.size) {
            if (octets[index].isEmpty()) {
                emptyOctetCounter++
                if (emptyOctetCounter > 1) {
                    return false
                }
                currentAddedOctet++
                index++
                continue
            }
            if (index == octets.size - 1
                && octets[index].contains(".")) {
                // 遇到了嵌入的Ipv4，进取这里，其后面不能有任何东西个
                if (!isValidIpv4(octets[index])) {
                    return false
                }
                currentAddedOctet += 2
                emptyOctetCounter = 0
                index++
                continue
            }
            // Length is checked before parsing, so "00000" fails even though its value fits in 16
            // bits.
            if (octets[index].length > IPV6_MAX_HEX_DIGITS_PER_GROUP) {
                return false
            }
            val value: Int
            value = try {
                octets[index].toInt(BASE_16)
            } catch (e: NumberFormatException) {
                return false
            }
            // A sign-prefixed group such as "-1" still parses, and this range check rejects it.
            if (value < 0 || value > MAX_UNSIGNED_SHORT) {
                return false
            }
            emptyOctetCounter = 0
            currentAddedOctet++
            index++
        }

        // Without "::" exactly eight groups are required, and with it fewer are allowed but never
        // more than eight, so "1:2:3:4:5:6:7" fails while "1::7" passes.
        return currentAddedOctet <= IPV6_MAX_HEX_GROUPS &&
            (currentAddedOctet >= IPV6_MAX_HEX_GROUPS || containsCompressedZeroes)
    }
}
