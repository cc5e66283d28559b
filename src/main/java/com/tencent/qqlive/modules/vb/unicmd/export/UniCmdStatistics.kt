package com.tencent.qqlive.modules.vb.unicmd.export

/**
 * 统一信道上报结构体
 * @param common 通用字段
 * @param businessExtra 业务透传字段
 * @param httpExtra http扩展字段信息
 * @param wnsExtra Wns扩展字段信息
 */
data class UniCmdStatistics(
    val common: UniCmdStatisticsCommon = UniCmdStatisticsCommon(),
    val businessExtra: UniCmdStatisticsBusinessExtra = UniCmdStatisticsBusinessExtra(),
    var httpExtra: UniCmdStatisticsHttpExtra? = null,
    var wnsExtra: UniCmdStatisticsWnsExtra? = null,
) {
    /**
     * 通用字段
     * @param uniCmdSolutionType 通道解决方案类型
     * @param clientIp 客户端Ip
     * @param targetIp 解析到的目标ip
     * @param targetIpSrc 目标ip的解析方式
     * @param transProtocol 传输协议
     * @param upStreamSize 接口发送字节数
     * @param downStreamSize 接口接收字节数
     * @param requestSize 网络请求上行数据大小
     * @param responseSize 网络请求下行数据大小
     * @param uniCmdCostMs uniCmd总耗时
     * @param solutionCostMs 链路选择耗时
     * @param dnsCostMs DNS解析耗时
     * @param connCostMs 与服务器建立连接耗时
     * @param sslCostMs ssl握手耗时
     * @param queueCostMs 队列等待耗时
     * @param sendCostMs 网络发送耗时
     * @param backEndCostMs 后台服务耗时
     * @param firstByteCostMs 首包字节耗时
     * @param recvCostMs 网络接收应答耗时
     * @param hitReport 是否命中采样上报
     * @param reportRatio 统计上报率
     */
    data class UniCmdStatisticsCommon(
        var uniCmdSolutionType: UniCmdSolutionType = UniCmdSolutionType.UniCmdSolutionTypeHttp,
        var clientIp: String? = null,
        var targetIp: String? = null,
        var targetIpSrc: String? = null,
        var transProtocol: String? = null,
        var upStreamSize: Int = 0,
        var downStreamSize: Int = 0,
        var requestSize: Int = 0,
        var responseSize: Int = 0,
        var uniCmdCostMs: Long = -1,
        var solutionCostMs: Long = -1,
        var dnsCostMs: Long = -1,
        var connCostMs: Long = -1,
        var sslCostMs: Long = -1,
        var queueCostMs: Long = -1,
        var sendCostMs: Long = -1,
        var backEndCostMs: Long = -1,
        var firstByteCostMs: Long = -1,
        var recvCostMs: Long = -1,
        var hitReport: Boolean = false,
        var reportRatio: Int = 0,
    )

    /**
     * 业务透传字段
     * @param busiProtocolType 请求目的端的协议类型
     * @param busiCode 业务返回码
     * @param packCostMs 请求打包耗时
     * @param unPackCostMs 解包耗时
     * @param customKV 业务自定义字段
     */
    data class UniCmdStatisticsBusinessExtra(
        var busiProtocolType: String? = "",
        var busiCode: Int = 0,
        var packCostMs: Long = -1,
        var unPackCostMs: Long = -1,
        val customKV: MutableMap<String, String> = mutableMapOf(),
    )

    /**
     * http上报字段
     * @param isHttps 是否Https
     * @param transportErrCode 服务异常错误码
     * @param transportErrMsg 服务异常错误信息
     * @param hostState 服务的状态信息
     * @param stateMachineState 通道状态机
     * @param transportCostMs transport内部耗时
     * @param rttCostMs 双程时延
     * @param realCallCostMs 真正底层发包耗时
     * @param requestDomain 网络真实请求的Domain
     * @param httpVersion http版本号
     * @param realSendTimeStamp 实际发包的时间戳
     * @param realReceiveTimeStamp 实际最后一个byte接收的时间戳
     * @param realReceiveStartTimeStamp 开始接收第一个字节的时间戳
     * @param signalStrengthLevel 网络信号强度
     * @param retryTimes 请求成功前重试次数
     * @param callStartTs 请求发起时间戳
     * @param callEndTs 请求结束时间戳
     */
    data class UniCmdStatisticsHttpExtra(
        var isHttps: Boolean = false,
        var transportErrCode: Int = 0,
        var transportErrMsg: String? = "",
        var hostState: Int = -1,
        var stateMachineState: String? = "",
        var transportCostMs: Long = -1,
        var rttCostMs: Long = -1,
        var realCallCostMs: Long = -1,
        var requestDomain: String? = "",
        var httpVersion: String? = "",
        var realSendTimeStamp: Long = 0,
        var realReceiveTimeStamp: Long = 0,
        var realReceiveStartTimeStamp: Long = 0,
        var signalStrengthLevel: Long = -1,
        var retryTimes: Long = 0,
        var callStartTs: Long = 0,
        var callEndTs: Long = 0,
    )

    /**
     * wns上报字段
     * @param isMultiSend 是否冗余发送
     * @param isMultiNetworkInterface 是否网卡冗余
     * @param isUdp 是否UDP通道
     */
    data class UniCmdStatisticsWnsExtra(
        var isMultiSend: Boolean = false,
        var isMultiNetworkInterface: Boolean = false,
        var isUdp: Boolean = false,
    )

    /**
     * Because this explicit override replaces the generated data-class toString, any property
     * later added to the primary constructor will not show up here unless it is also added to this
     * string by hand. Nested parts print through their own generated data-class toString, so every
     * field is listed. Unset cost fields show as -1 and customKV shows in map form, such as {k=v}.
     * With default construction, httpExtra and wnsExtra print as the literal text null, so the
     * output is "UniCmdStatistics(common=UniCmdStatisticsCommon(...),
     * businessExtra=UniCmdStatisticsBusinessExtra(...), httpExtra=null, wnsExtra=null)". Values
     * are read at call time, so the text reflects the current state of the mutable fields.
     */
    override fun toString(): String {
        return "UniCmdStatistics(common=$common, businessExtra=$businessExtra, httpExtra=$httpExtra, wnsExtra=$wnsExtra)"
    }
}
