/*
 * Wraps one command-channel request with a forced timeout, a one-shot reply to the business
 * callback, and sampled statistics reporting. sendRequest starts a coroutine timer and hands the
 * request to the solution proxy, with this handler as the callback. Whichever of onTimeout or
 * onCmdResponse runs first delivers the reply, and the other one only reports. Both entry points
 * are synchronized on the handler and share the cost, failure and reply flags. Reporting is
 * sampled by a ratio, may first run a single network probe, and flattens request, response and
 * statistics into a string map for the reporter.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import com.google.gson.Gson
import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdResponse
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdStatistics
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class UniCmdHandler(
    private val request: UniCmdRequest,
    private val uniCmdCallBack: IUniCmdCallBack,
    private val solutionProxy: IUniCmdSolutionProxy
) : IUniCmdCallBack {
    companion object {
        private const val TAG = "UniCmdHandler"

        private const val MIN_REQUEST_TIMEOUT_MS = 100L
        private const val MAX_REQUEST_TIMEOUT_MS = 100000L

        private const val NET_PROBE_SCENE = "UniCmd"

        private const val NET_WEAK_LEVEL_NOT_PROBE = "0"    /* 未探测网络, 未进行判断 */
        private const val NET_WEAK_LEVEL_WEAK = "1"         /* 弱网 */
        private const val NET_WEAK_LEVEL_NOT_WEAK = "2"     /* 非弱网 */

        /**
         * Shared by every handler in the process, so each request gets a distinct, increasing
         * sendIndex.
         */
        private val indexer = AtomicInteger(0)
    }

    private val realTimeout: Long       /* 真实使用的超时时长 */
    private val sendIndex: Int          /* 请求序号 */
    private val logMark: String         /* 日志标识 */

    /**
     * Holds the pending timeout coroutine: sendRequest sets it, onTimeout clears it and
     * onCmdResponse cancels it.
     */
    private var delayTask: Job? = null
    private var isResponseCalled: Boolean = false   /* 是否已回复业务层 */
    private var isFailed: Boolean = false           /* 请求是否返回失败 */

    private var sendTime: Long              /* 发起请求的绝对时刻 */
    private var sendTimeFromInit: Long      /* 发起请求的相对时刻(从SDK初始化后计时) */

    /**
     * Set only inside the probe callback, so a handler probes at most once, and getWeakLevel
     * reports "not probed" until the probe result arrives.
     */
    private var netProbed: Boolean = false              /* 是否发起过网络探测 */
    private var netProbeCode: Int = 0                   /* 网络探测的结果码 */
    private var netProbeIsWeakNet: Boolean = false      /* 网络探测的是否处于弱网状态 */

    /**
     * Measured from sendTimeFromInit whenever onTimeout or onCmdResponse runs, so a late response
     * overwrites the value taken at timeout.
     */
    private var uniCmdTotalCostMs: Long = 0
    private var uniCmdCallbackCostMs: Long = 0

    /**
     * Lazy, so the ratio is looked up once with the isFailed value current at first access. Both
     * entry points set isFailed before collectStatistics reads this, so the first terminal event
     * decides the ratio and a later late response does not recompute it.
     */
    private val reportRatio by lazy { UniCmdTabConfigProxy.getRatio(request.cmd, isFailed).toInt() }
    private val hitReport by lazy {
        /* 按概率上报, 命中上报时才可能进行网络状态的探测 */
        if (reportRatio in 1..Int.MAX_VALUE) {
            // With a ratio of 10, nextInt yields 0 to 9 and hits about one time in ten; a ratio of
            // 1 always hits, and zero or a negative value never does.
            Random().nextInt(reportRatio) == 0
        } else {
            false
        }
    }

    init {
        // Clamps into 100..100000 ms: for example, 50 becomes 100, 3000 stays 3000 and 200000
        // becomes 100000.
        realTimeout = request.timeout.coerceAtLeast(MIN_REQUEST_TIMEOUT_MS).coerceAtMost(MAX_REQUEST_TIMEOUT_MS)
        sendIndex = indexer.getAndIncrement()
        // For example, requestId 42 sent as the eighth request in the process gives "42|7".
        logMark = "${request.requestId}|$sendIndex"
        sendTime = System.currentTimeMillis()
        sendTimeFromInit = UniCmdTimeUtil.getElapsedTimeFromInit()
    }

    /**
     * Called from the timer coroutine after realTimeout elapses; it builds a failure reply only if
     * the business has not been answered yet.
     */
    @Synchronized
    fun onTimeout() {
        uniCmdTotalCostMs = UniCmdTimeUtil.getElapsedTimeFromInit() - sendTimeFromInit

        UniCmdLog.i(TAG, "onTimeout:${logMark}, cost:${uniCmdTotalCostMs}, responsed:${isResponseCalled}")
        delayTask = null

        // onCmdResponse cancels the timer, but a timer already past its isActive check can still
        // land here after the reply, and must then neither reply nor report again.
        if (isResponseCalled) {
            /* 正常完成请求回复后的超时 */
            return
        }

        // Set before collectStatistics first reads reportRatio, so the lazy ratio is taken for a
        // failed request.
        isFailed = true

        /* 强制超时回复 */
        val forceTimeoutResponse = UniCmdResponse().apply {
            resultCode = -2001      /* 命令通道请求超时错误码 */
            errorCodeType = "NetworkFrameError"   /* 通道错误发生网络框架中 */
            resultMsg = "cmd force timeout"
            /* 超时时点最后使用的请求方案 */
            uniCmdSolutionType = solutionProxy.getSolutionType()
        }

        /* 构建用于上报和回复业务的数据 */
        val uniCmdStatistics = UniCmdStatistics()
        // Reading reportRatio and hitReport here fixes both lazy values for the rest of this
        // handler's life.
        collectStatistics(forceTimeoutResponse, uniCmdStatistics)

        /* 返回业务*/
        responseBusiness(request, forceTimeoutResponse, uniCmdStatistics)

        /* 上报统计数据 */
        report("vb_uni_cmd", request, forceTimeoutResponse, uniCmdStatistics)
    }

    /**
     * Invoked by the solution proxy with the real result, which may arrive before or after a
     * forced timeout.
     */
    @Synchronized
    override fun onCmdResponse(request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics) {
        uniCmdTotalCostMs = UniCmdTimeUtil.getElapsedTimeFromInit() - sendTimeFromInit

        UniCmdLog.i(TAG, "onCmdResponse:$logMark, code:${response.resultCode}, cost:$uniCmdTotalCostMs responsed:$isResponseCalled")

        /* 更新请求失败状态用于重新计算上报比例 */
        isFailed = response.resultCode != 0

        /* 停止超时任务 */
        delayTask?.cancel()

        /* 收集统计数据 */
        collectStatistics(response, statistics)

        /* 是否已执行返回用户处理, 当前是否为超时请求 */
        val isLateResponse = responseBusiness(request, response, statistics)

        /* 上报统计数据 */
        val eventName = when {
            // A response arriving after the forced timeout has already answered the business is
            // reported under a separate event name and is not passed to the business again.
            isLateResponse -> "vb_uni_cmd_timeout"
            else -> "vb_uni_cmd"
        }
        report(eventName, request, response, statistics)
    }

    /**
     * Returns whatever the solution proxy's sendCmdRequest returns. The timer is launched first,
     * so delayTask is already set if the proxy answers synchronously, and onCmdResponse can then
     * cancel it.
     */
    fun sendRequest(): Int {
        UniCmdLog.i(TAG, "sendRequest:$logMark, $request")

        /* 添加超时任务 */
        delayTask = UniCmdExecutor.getCoroutineScope().launch {
            // delay is cancellable, so a cancel during the wait ends the coroutine; the isActive
            // check covers a cancel that lands just after delay returns.
            delay(realTimeout)
            if (isActive) {
                onTimeout()
            }
        }

        /* 发起网络请求 */
        return solutionProxy.sendCmdRequest(request, this)
    }

    /**
     * Overwrites the common fields of the passed statistics, which is the same object later given
     * to the business callback and to the reporter.
     */
    private fun collectStatistics(response: UniCmdResponse, statistics: UniCmdStatistics) {
        statistics.common.requestSize = request.requestBody?.size ?: 0
        statistics.common.responseSize = response.responseBody?.size ?: 0
        statistics.common.uniCmdSolutionType = solutionProxy.getSolutionType()
        statistics.common.reportRatio = reportRatio
        statistics.common.hitReport = hitReport
        statistics.common.uniCmdCostMs = uniCmdTotalCostMs
    }

    /**
     * Returns whether the business had already been answered before this call. Only the first call
     * sets the flag, invokes the callback and times it into uniCmdCallbackCostMs.
     */
    private fun responseBusiness(request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics): Boolean {
        val isLateResponse = isResponseCalled
        if (!isResponseCalled) {
            isResponseCalled = true
            val curTime = UniCmdTimeUtil.getCurTime()
            uniCmdCallBack.onCmdResponse(request, response, statistics)
            uniCmdCallbackCostMs = UniCmdTimeUtil.getElapsedTimeFrom(curTime)

            UniCmdLog.i(TAG, "responseBusiness:$logMark, code:${response.resultCode}, cost:$uniCmdCallbackCostMs, response:$response, statistics:$statistics")
        }
        return isLateResponse
    }

    /**
     * Nothing is reported, and no probe runs, unless this handler hit the sampling.
     */
    private fun report(eventName: String, request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics) {
        UniCmdLog.i(TAG, "report:$logMark, hit:$hitReport, code:${response.resultCode}, ratio:${statistics.common.reportRatio}")
        if (!hitReport) {
            return
        }

        /* 是否需要进行网络探测, 且尚未进行过网络探测 */
        if (isNeedNetProbe(response)) {
            // The report is deferred until the probe finishes, and the probe results are stored
            // first so that buildReportData and getWeakLevel see them.
            UniCmdLog.i(TAG, "probe:$logMark")
            /* 发起网络探测 */
            UniCmdNetProbeProxy.probe(NET_PROBE_SCENE, object : IUniCmdNetProbeCallback {
                override fun onProbeFinish(code: Int, isWeakNet: Boolean) {
                    netProbeCode = code
                    netProbeIsWeakNet = isWeakNet
                    netProbed = true

                    UniCmdLog.i(TAG, "probe finish:$logMark, netProbeCode:$netProbeCode, isWeakNet:$netProbeIsWeakNet")

                    doReport(eventName, request, response, statistics)
                }
            })
        } else {
            doReport(eventName, request, response, statistics)
        }
    }

    /**
     * When no reporter is available, the report data is not built at all.
     */
    private fun doReport(eventName: String, request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics) {
        UniCmdReporter.getReporter()?.also { reporter ->
            val reportData = buildReportData(request, response, statistics)
            UniCmdLog.i(TAG, "doReport:$logMark, eventName:$eventName, data:$reportData")
            reporter.report(eventName, reportData)
        }
    }

    /**
     * Result code 0 never probes and the forced-timeout code -2001 always does; any other code
     * probes only if the solution proxy classes it as a network error.
     */
    private fun isNeedNetProbe(response: UniCmdResponse): Boolean {
        if (netProbed) {
            /* 已经进行过网络探测 */
            return false
        }

        /* 网络请求成功不进行网络探测, 强制超时需要进行网络探测 */
        return when (response.resultCode) {
            0 -> false
            -2001 -> true
            /* 其他情况根据是否网络错误返回值判断 */
            else -> solutionProxy.isNetworkError(response.resultCode)
        }
    }

    /**
     * Flattens everything into string values. The put helpers drop missing or invalid values, so
     * those keys are absent rather than empty, and the nested extras are JSON strings.
     */
    private fun buildReportData(request: UniCmdRequest, response: UniCmdResponse, statistics: UniCmdStatistics): Map<String, String> {
        val data = mutableMapOf<String, String>().apply {
            /* 基础数据 */
            putValidStringToMap(this, "vb_appid", UniCmdBaseInfo.getAppId())   /* 业务ID */
            putValidStringToMap(this, "vb_cmd", request.cmd)    /* cmd命令, 主业务ID */
            put("vb_request_id", request.requestId.toString())   /* requestId */
            putValidStringToMap(this, "vb_traceId", request.traceId)   /* trace-id */
            put("vb_timeout", realTimeout.toString())         /* 请求超时时长 */
            put("vb_priority", request.priority.index.toString())     /* 请求优先级 */
            put("vb_busi_retry_index", request.busiRetryIndex.toString())     /* 业务重试次数 */
            put("vb_cmd_extra", buildCmdExtra(request))     /* 网络通道请求额外数据 */
            put("vb_solution_strategy", request.solutionStrategy.index.toString())            /* 请求方案策略 */
            put("vb_solution_used", response.uniCmdSolutionType.type)         /* 实际使用的方案 */

            /* 执行统计数据 */
            put("vb_ret_code", response.resultCode.toString())         /* 返回码 */
            putNonNegIntToMap(this, "vb_upstream_size", statistics.common.upStreamSize)        /* 总上行流量 */
            putNonNegIntToMap(this, "vb_downstream_size", statistics.common.downStreamSize)      /* 总下行流量 */
            putNonNegIntToMap(this, "vb_request_size", statistics.common.requestSize)           /* 请求体大小 */
            putNonNegIntToMap(this, "vb_response_size", statistics.common.responseSize)         /* 回包体大小 */

            /* IP统计 */
            putValidIntToMap(this, "vb_net_type", UniCmdNetProbeProxy.getNetType())    /* 网络类型 */
            putValidStringToMap(this, "vb_clientIp", statistics.common.clientIp)    /* 本机IP地址 */
            putValidStringToMap(this, "vb_targetIp", statistics.common.targetIp)  /* 目标IP地址 */
            putValidStringToMap(this, "vb_ip_type", getIpType(statistics.common.clientIp, statistics.common.targetIp))  /* IP网络类型 */

            /* 耗时统计数据 */
            put("vb_total_cost", uniCmdTotalCostMs.toString())               /* 总请求耗时 */
            put("vb_callback_cost", uniCmdCallbackCostMs.toString())   /* 回调耗时 */

            /* 发起时间 */
            put("vb_send_time", sendTime.toString())   /* 发起请求时刻(绝对) */
            put("vb_send_rel_time", sendTimeFromInit.toString())   /* 发起请求时刻(相对) */
            put("vb_send_index", sendIndex.toString()) /* 发送索引 */

            /* 请求额外数据 */
            put("vb_execute_extra", buildExecuteExtra(statistics))
            put("vb_http_extra", buildHttpExtra(request, statistics))
            putValidStringToMap(this, "vb_busi_proto_type", statistics.businessExtra.busiProtocolType)
            put("vb_business_code", statistics.businessExtra.busiCode.toString())
            putNonNegLongToMap(this, "vb_pack_cost", statistics.businessExtra.packCostMs)
            putNonNegLongToMap(this, "vb_unpack_cost", statistics.businessExtra.unPackCostMs)
            put("vb_business_extra", buildBusinessExtra(statistics))

            /* 网络探测数据 */
            put("vb_net_probe_code", netProbeCode.toString())   /* 网络探测码 */
            put("vb_net_weak_level", getWeakLevel())   /* 弱网判定 */

            /* 是否命中耗时上报 */
            put("vb_report_ratio", reportRatio.toString())   /* 上报比例 */
        }
        return data
    }

    private fun getIpType(clientIp: String?, targetIp: String?): String {
        return IpAddressUtil.getIpType(clientIp, targetIp).type
    }

    /**
     * Yields "0" whenever no probe has completed, whatever netProbeIsWeakNet holds.
     */
    private fun getWeakLevel(): String {
        return when {
            netProbed -> when (netProbeIsWeakNet) {
                true -> NET_WEAK_LEVEL_WEAK
                else -> NET_WEAK_LEVEL_NOT_WEAK
            }
            else -> NET_WEAK_LEVEL_NOT_PROBE
        }
    }

    /**
     * Booleans appear only when true, as "1". For example, a request with a url and retryEnable
     * false gives an object holding only the url key, with no retry_enable key.
     */
    private fun buildHttpExtra(request: UniCmdRequest, statistics: UniCmdStatistics): String {
        val extraData = mutableMapOf<String, String>().apply {
            putValidStringToMap(this, "url", request.requestHttpExtra?.url)            /* url */
            putTrueBoolToMap(this, "retry_enable", request.requestHttpExtra?.retryEnable)
            putTrueBoolToMap(this, "use_cell", request.requestHttpExtra?.tryUseCellularNetwork)
            putTrueBoolToMap(this, "is_https", statistics.httpExtra?.isHttps)
            putValidStringToMap(this, "http_ver", statistics.httpExtra?.httpVersion)
            putValidIntToMap(this, "host_state", statistics.httpExtra?.hostState)
            putValidStringToMap(this, "state_machine_state", statistics.httpExtra?.stateMachineState)

        }
        // Gson serialises the map as a flat JSON object whose values are all strings.
        return Gson().toJson(extraData)
    }

    /**
     * Each cost is included only when it is zero or greater, so negative costs are left out of the
     * JSON.
     */
    private fun buildExecuteExtra(statistics: UniCmdStatistics): String {
        val extraData = mutableMapOf<String, String>().apply {
            /* 总耗时 */
            putNonNegLongToMap(this, "solution_total_cost", statistics.common.solutionCostMs)
            putNonNegLongToMap(this, "dns_cost", statistics.common.dnsCostMs)
            putNonNegLongToMap(this, "conn_cost", statistics.common.connCostMs)
            putNonNegLongToMap(this, "ssl_cost", statistics.common.sslCostMs)
            putNonNegLongToMap(this, "queue_cost", statistics.common.queueCostMs)
            putNonNegLongToMap(this, "send_cost", statistics.common.sendCostMs)
            putNonNegLongToMap(this, "backend_cost", statistics.common.backEndCostMs)
            putNonNegLongToMap(this, "first_byte_cost", statistics.common.firstByteCostMs)
            putNonNegLongToMap(this, "recv_cost", statistics.common.recvCostMs)
            putValidStringToMap(this, "target_ip_scr", statistics.common.targetIpSrc)
            putValidStringToMap(this, "trans_protocol", statistics.common.transProtocol)

        }
        return Gson().toJson(extraData)
    }

    /**
     * With no domain and multiSendEnable false, this serialises to "{}".
     */
    private fun buildCmdExtra(request: UniCmdRequest): String {
        val extraData = mutableMapOf<String, String>().apply {
            putValidStringToMap(this, "domain", request.requestHttpExtra?.domain)
            putTrueBoolToMap(this, "multi_send_enable", request.multiSendEnable)
        }
        return Gson().toJson(extraData)
    }

    /**
     * Copies the business custom key-values unchanged; an empty customKV gives "{}".
     */
    private fun buildBusinessExtra(statistics: UniCmdStatistics): String {
        val extraData = mutableMapOf<String, String>().apply {
            putAll(statistics.businessExtra.customKV)
        }
        return Gson().toJson(extraData)
    }

    /**
     * null and false both leave the key out; only true writes "1".
     */
    private fun putTrueBoolToMap(map: MutableMap<String, String>, key: String, value: Boolean?) {
        if (value != null && value) {
            map[key] = "1"
        }
    }

    /**
     * Any non-null value is written, negatives included, unlike the non-negative variants below.
     */
    private fun putValidIntToMap(map: MutableMap<String, String>, key: String, value: Int?) {
        if (value != null) {
            map[key] = value.toString()
        }
    }

    /**
     * For example, -1 is omitted while 0 is written as "0".
     */
    private fun putNonNegIntToMap(map: MutableMap<String, String>, key: String, value: Int?) {
        if (value != null && value >= 0) {
            map[key] = value.toString()
        }
    }

    private fun putNonNegLongToMap(map: MutableMap<String, String>, key: String, value: Long?) {
        if (value != null && value >= 0) {
            map[key] = value.toString()
        }
    }

    /**
     * Both null and "" leave the key out.
     */
    private fun putValidStringToMap(map: MutableMap<String, String>, key: String, value: String?) {
        if (value != null && value.isNotEmpty()) {
            map[key] = value
        }
    }
}
