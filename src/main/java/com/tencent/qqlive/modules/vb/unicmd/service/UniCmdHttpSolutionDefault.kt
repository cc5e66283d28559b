/*
 * Sends commands through a network service that is fetched lazily from RAFT. sendCmdRequest gives
 * the request an id if it has none and turns its HTTP extra into a VBNetworkRequest. In the
 * service's callback it builds a UniCmdResponse and UniCmdStatistics from the error and the
 * response's report info, then calls the command callback. Ids come from the same service that
 * cancels go to, so the id returned here is the one cancelCmdRequest takes.
 */
package com.tencent.qqlive.modules.vb.unicmd.service

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkMethod
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkProtocolType
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest
import com.tencent.qqlive.modules.vb.networkservice.impl.VBRequestBodyContentType
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService
import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpMethod
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpRequestContentType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpTransportProtocolType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdResponse
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdServerEnv
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdSolutionType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdStatistics
import com.tencent.qqlive.modules.vb.unicmd.impl.IUniCmdSolutionProxy
import com.tencent.raft.raftframework.RAFT

/**
 * http 方案的默认实现：请求经网络服务（IVBNetworkService）发出
 */
class UniCmdHttpSolutionDefault : IUniCmdSolutionProxy {

    /**
     * Resolved on first use, so RAFT is not queried until a send, an id or a cancel needs the
     * service.
     */
    private val networkService: IVBNetworkService by lazy {
        RAFT.get(IVBNetworkService::class.java)
    }

    override fun sendCmdRequest(request: UniCmdRequest, callBack: IUniCmdCallBack): Int {
        // An id of 0 means unset. A fresh id is written back into the request, so the caller, the
        // callback and cancelCmdRequest all see the same value.
        if (request.requestId == 0) {
            request.requestId = genRequestId()
        }
        // Without an HTTP extra a default one is used, so every field below takes its default
        // value.
        val httpExtra = request.requestHttpExtra ?: UniCmdRequest.RequestHttpExtra()
        // Only GET maps to a GET request; any other method, including null, becomes POST. Likewise
        // only QUIC selects QUIC and anything else selects HTTP.
        val networkRequest = VBNetworkRequest()
            .setRequestId(request.requestId)
            .setRequestBytes(request.requestBody)
            .setTag(request.requestTag)
            .setDomain(httpExtra.domain)
            .setUrl(httpExtra.url)
            .setConnTimeOut(httpExtra.connTimeOutSeconds)
            .setReadTimeOut(httpExtra.readTimeOutSeconds)
            .setWriteTimeOut(httpExtra.writeTimeOutSeconds)
            .setDNSTimeOut(httpExtra.dnsTimeOutSeconds)
            .setRetryEnable(httpExtra.retryEnable)
            .setTryUseCellularNetwork(httpExtra.tryUseCellularNetwork)
            .setMethod(if (httpExtra.method == UniCmdHttpMethod.GET) VBNetworkMethod.GET else VBNetworkMethod.POST)
            .setProtocolType(if (httpExtra.transportProtocolType == UniCmdHttpTransportProtocolType.QUIC)
                VBNetworkProtocolType.QUIC else VBNetworkProtocolType.HTTP)
        networkRequest.setContentType(if (httpExtra.contentType == UniCmdHttpRequestContentType.JSON)
            VBRequestBodyContentType.JSON else VBRequestBodyContentType.BINARY)
        // solutionCostMs is measured from here to the moment the service's callback runs.
        val startTime = System.currentTimeMillis()
        networkService.sendRequest(networkRequest, { error, response ->
            val uniCmdResponse = UniCmdResponse(uniCmdSolutionType = getSolutionType())
            // A null error or code 0 leaves the response's default result fields. Example:
            // errorCode -810 copies the code, its type and its description.
            if (error != null && error.errorCode != 0) {
                uniCmdResponse.resultCode = error.errorCode
                uniCmdResponse.errorCodeType = error.errorCodeType
                uniCmdResponse.resultMsg = error.errorDesc
            }
            // Set even when the request failed, and null when there is no response.
            uniCmdResponse.responseBody = response?.responseBytes
            val statistics = UniCmdStatistics()
            statistics.common.solutionCostMs = System.currentTimeMillis() - startTime
            // Without a transport report, only solutionCostMs is filled among the timings.
            val transportInfo = response?.transportReportInfo
            if (transportInfo != null) {
                statistics.common.targetIp = transportInfo.requestIp
                statistics.common.dnsCostMs = transportInfo.dnsTimeSpent
                statistics.common.connCostMs = transportInfo.socketConnTimeSpent
                statistics.common.sslCostMs = transportInfo.tlsConnTimeSpent
                statistics.common.sendCostMs = transportInfo.requestTimeSpent
                statistics.common.recvCostMs = transportInfo.responseTimeSpent
                statistics.httpExtra = UniCmdStatistics.UniCmdStatisticsHttpExtra(
                    transportCostMs = transportInfo.callTimeSpent,
                    realCallCostMs = transportInfo.realCallTimeSpent,
                    callStartTs = transportInfo.callStartTs,
                    callEndTs = transportInfo.callEndTs
                )
            }
            // Host and state-machine state are added to the HTTP stats, which are created here if
            // the transport report did not make them. Either report alone therefore still yields
            // an httpExtra.
            response?.networkReportInfo?.let {
                val httpExtra = statistics.httpExtra ?: UniCmdStatistics.UniCmdStatisticsHttpExtra()
                httpExtra.hostState = it.hostState
                httpExtra.stateMachineState = it.stateMachineState
                statistics.httpExtra = httpExtra
            }
            // Runs inside the network service's callback and passes back the same request object.
            callBack.onCmdResponse(request, uniCmdResponse, statistics)
        }, httpExtra.requestHeaders)
        // This is the value that cancelCmdRequest expects.
        return request.requestId
    }

    /**
     * Reads autoIncrementId from the network service, so command ids come from the service's own
     * source.
     */
    override fun genRequestId(): Int {
        return networkService.autoIncrementId
    }

    override fun cancelCmdRequest(requestId: Int) {
        networkService.cancel(requestId)
    }

    /**
     * 网络服务自己管理服务器地址，这里没有要切换的
     */
    override fun switchCmdServerEnv(serverEnv: UniCmdServerEnv?) {
    }

    override fun getSolutionType(): UniCmdSolutionType {
        return UniCmdSolutionType.UniCmdSolutionTypeHttp
    }

    /**
     * 传输层的网络错误码（-800 到 -830：无网、TLS、连接、超时、DNS 等）
     */
    override fun isNetworkError(resultCode: Int): Boolean {
        // The range is inclusive: -800 and -830 both count, while -799 and -831 do not.
        return resultCode in -830..-800
    }
}
