/*
 * Describes one command request for the UniCmd module: the outer class holds the payload, command
 * name, ids, timeout, priority and strategy, and two optional nested holders add HTTP-only or
 * WNS-only settings. Every field is a mutable var with a default, so a caller can set only the
 * values it needs and change them later. The hand-written toString methods give compact log text.
 */
package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * Being a data class, generated equals compares requestBody by array reference, so two requests
 * with equal bytes in separate arrays are not equal; the default timeout is 30 * 1000 = 30000
 * milliseconds.
 */
data class UniCmdRequest (
    /// 请求体，如果在源空间使用MultCall，可以不传
    var requestBody: ByteArray? = null,
    /// 业务方Request命令字
    var cmd: String? = "",

    /// 请求ID(多发场景请求id相同)
    var requestId: Int = 0,
    /// 请求标志
    var requestTag: String? = "",
    /// 请求中的traceId，CMD内业务方自行传入
    var traceId: String? = "",

    /// 业务方指定请求超时时间（毫秒）
    var timeout: Long = 30 * 1000,
    /// 请求调度优先级，优先级高的请求会被优先调度
    var priority: UniCmdPriority = UniCmdPriority.UniCmdPriorityNormal,
    /// 业务方指定是否可以被多发机制多发，默认为false表示不支持多发
    var multiSendEnable: Boolean = false,
    /// 业务方重试索引，自定义请求重试时需要设置当前为第几次重试
    var busiRetryIndex: Int = 0,

    /// 业务方请求方案策略，影响CMD自身决策的请求method、contentType、TPT
    var solutionStrategy: UniCmdSolutionStrategy = UniCmdSolutionStrategy.UniCmdSolutionStrategyDefault,
    /// HTTP请求特有的额外参数
    var requestHttpExtra: RequestHttpExtra? = null,
    /// 特有长连WNS请求额外参数
    var requestWnsExtra: RequestWnsExtra? = null
) {
    /**
     * Logs the body as its length, for example 512 for a 512-byte body or "null" when absent, and
     * prints the two enums as their index values.
     */
    override fun toString(): String {
        return "UniCmdRequest(" +
                "requestBody=${requestBody?.size}, " +
                "cmd=$cmd, " +
                "requestId=$requestId, " +
                "requestTag=$requestTag, " +
                "traceId=$traceId, " +
                "timeout=$timeout," +
                "priority=${priority.index}, " +
                "multiSendEnable=$multiSendEnable, " +
                "busiRetryIndex=$busiRetryIndex, " +
                "solutionStrategy=${solutionStrategy.index}, " +
                "requestHttpExtra=$requestHttpExtra, " +
                "requestWnsExtra=$requestWnsExtra" +
                ")"
    }

    /**
     * The four network timeouts here are seconds as Double and default to 0.0, unlike the
     * millisecond Long timeout of the outer request.
     */
    data class RequestHttpExtra (
        /// 业务方最外层指定HTTP请求Header Map，含Content-Type
        var requestHeaders: Map<String, String>? = null,
        /// 业务方请求域名
        var domain: String? = null,
        /// url相对HOST的相对路径，如/AppRequestServer/user-activity?test=123
        var url: String? = null,
        /// 业务方指定是否支持重试
        var retryEnable: Boolean = false,

        /// 请求方法，如POST或者GET
        var method: UniCmdHttpMethod = UniCmdHttpMethod.POST,
        /// 请求数据类型，如Form表单、JSON包
        var contentType: UniCmdHttpRequestContentType = UniCmdHttpRequestContentType.BINARY,
        /// 请求传输层协议
        var transportProtocolType: UniCmdHttpTransportProtocolType = UniCmdHttpTransportProtocolType.TCP,

        /// 秒 请求设置TCP连接超时时间
        var connTimeOutSeconds: Double = 0.0,
        /// 秒 请求设置读数据超时时间
        var readTimeOutSeconds: Double = 0.0,
        /// 秒 请求设置写数据超时时间
        var writeTimeOutSeconds: Double = 0.0,
        /// 秒 请求设置dns解析超时时间
        var dnsTimeOutSeconds: Double = 0.0,
        /// 是否尝试走移动网络
        var tryUseCellularNetwork : Boolean = false
    ) {
        /**
         * Leaves contentType and all four timeouts out of the text; method prints as its index,
         * while transportProtocolType uses its own toString.
         */
        override fun toString(): String {
            return "RequestHttpExtra(" +
                    "requestHeaders=$requestHeaders, " +
                    "domain=$domain, " +
                    "url=$url, " +
                    "retryEnable=$retryEnable, " +
                    "method=${method.index}, " +
                    "transportProtocolType=$transportProtocolType, " +
                    "tryUseCellularNetwork=$tryUseCellularNetwork" +
                    ")"
        }
    }

    data class RequestWnsExtra (
        /// WNS特殊Header
        var wnsHeaders: Map<String, String>? = null
    ) {
        /**
         * A null header map prints as "null".
         */
        override fun toString(): String {
            return "RequestWnsExtra(wnsHeaders=${wnsHeaders})"
        }
    }
}
