/*
 * Translates between the protobuf network layer and the unified command channel. convertRequest
 * builds a UniCmdRequest from a VBPBNetworkRequest. convertCallback wraps a VBPBNetworkListener so
 * that each UniCmdResponse and its UniCmdStatistics come back as a VBPBNetworkError plus a
 * VBPBNetworkResponse. After the listener has been called, the wrapper copies the packing report
 * kept by VBPBReportManager into the same statistics object. The request id set in convertRequest
 * is the key that links the outgoing request to that report. The object keeps no state of its own;
 * it only reads and fills the objects passed to it.
 */
package com.tencent.qqlive.modules.vb.pb.service

import com.tencent.qqlive.modules.vb.pb.export.VBPBProtocolType
import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkListener
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkError
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkReportInfo
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkRequest
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkResponse
import com.tencent.qqlive.modules.vb.pb.impl.VBPBReportManager
import com.tencent.qqlive.modules.vb.pb.impl.VBPBTabConfig
import com.tencent.qqlive.modules.vb.pb.impl.VBPBTransportReportInfo
import com.tencent.qqlive.modules.vb.unicmd.export.IUniCmdCallBack
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdHttpTransportProtocolType
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdRequest
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdResponse
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdStatistics

object VBPBUniCmdConvertUtil {

    @JvmStatic
    fun convertCallback(pbNetworkListener: IVBPBNetworkListener): IUniCmdCallBack {
        return object : IUniCmdCallBack {
            override fun onCmdResponse(
                uniCmdRequest: UniCmdRequest,
                uniCmdResponse: UniCmdResponse,
                uniCmdStatistics: UniCmdStatistics
            ) {
                // The report is looked up by request id before the listener is notified. If the
                // manager returns null for this id, convertBusinessInfo returns at once and the
                // statistics are left unchanged.
                val pbReportInfo =
                    VBPBReportManager.getInstance().getReportInfo(uniCmdRequest.requestId)
                pbNetworkListener.onRequestFinish(
                    convertNetworkError(uniCmdResponse),
                    convertNetworkResponse(uniCmdResponse, uniCmdStatistics)
                )
                // Business fields are written into the statistics only after onRequestFinish
                // returns. So the report infos handed to the listener carry transport data but
                // none of the pack and unpack costs.
                convertBusinessInfo(pbReportInfo, uniCmdStatistics)
            }
        }
    }

    @JvmStatic
    fun convertRequest(
        pbNetworkRequest: VBPBNetworkRequest,
        extraMap: Map<String, String>?
    ): UniCmdRequest {
        val uniCmdRequest = UniCmdRequest()
        uniCmdRequest.cmd = pbNetworkRequest.cmd
        // The overall timeout always comes from VBPBTabConfig, not from the request. Only the
        // per-phase connect, read, write and DNS timeouts below are taken from the request.
        uniCmdRequest.timeout = VBPBTabConfig.cmdTimeoutDef
        uniCmdRequest.requestBody = pbNetworkRequest.requestBytes
        // The request id must be kept here, because the callback uses it to find this request's
        // report in VBPBReportManager.
        uniCmdRequest.requestId = pbNetworkRequest.requestId
        uniCmdRequest.requestTag = pbNetworkRequest.tag
        val uniCmdRequestHttpExtra: UniCmdRequest.RequestHttpExtra =
            UniCmdRequest.RequestHttpExtra()
        uniCmdRequestHttpExtra.domain = pbNetworkRequest.domain
        uniCmdRequestHttpExtra.url = pbNetworkRequest.url
        uniCmdRequestHttpExtra.connTimeOutSeconds = pbNetworkRequest.connTimeOut
        uniCmdRequestHttpExtra.readTimeOutSeconds = pbNetworkRequest.readTimeOut
        uniCmdRequestHttpExtra.writeTimeOutSeconds = pbNetworkRequest.writeTimeOut
        uniCmdRequestHttpExtra.dnsTimeOutSeconds = pbNetworkRequest.dnsTimeOut
        uniCmdRequestHttpExtra.tryUseCellularNetwork = pbNetworkRequest.isTryUseCellularNetwork
        uniCmdRequestHttpExtra.transportProtocolType =
            convertTransportProtocolType(pbNetworkRequest.protocolType)
        // The extra map is passed through as the HTTP headers, so a null map stays null.
        uniCmdRequestHttpExtra.requestHeaders = extraMap
        uniCmdRequest.requestHttpExtra = uniCmdRequestHttpExtra
        return uniCmdRequest
    }

    @JvmStatic
    internal fun convertNetworkReportInfo(uniCmdStatistics: UniCmdStatistics): VBPBNetworkReportInfo {
        val vbpbNetworkReportInfo = VBPBNetworkReportInfo()
        // callTimeSpent here is the whole solution cost. The transport report's callTimeSpent is
        // set from a different field, transportCostMs.
        vbpbNetworkReportInfo.callTimeSpent = uniCmdStatistics.common.solutionCostMs
        // hostState and stateMachineState are set only when HTTP statistics exist. Otherwise they
        // keep whatever defaults VBPBNetworkReportInfo gives them.
        uniCmdStatistics.httpExtra?.let {
            vbpbNetworkReportInfo.hostState = it.hostState
            vbpbNetworkReportInfo.stateMachineState = it.stateMachineState
        }
        return vbpbNetworkReportInfo
    }

    @JvmStatic
    fun convertTransportReportInfo(uniCmdStatistics: UniCmdStatistics): VBPBTransportReportInfo {
        val vbpbTransportReportInfo = VBPBTransportReportInfo()
        // The common timings and the target IP are always copied, whatever transport was used.
        vbpbTransportReportInfo.dnsTimeSpent = uniCmdStatistics.common.dnsCostMs
        vbpbTransportReportInfo.socketConnTimeSpent = uniCmdStatistics.common.connCostMs
        vbpbTransportReportInfo.tlsConnTimeSpent = uniCmdStatistics.common.sslCostMs
        vbpbTransportReportInfo.requestTimeSpent = uniCmdStatistics.common.sendCostMs
        vbpbTransportReportInfo.responseTimeSpent = uniCmdStatistics.common.recvCostMs
        vbpbTransportReportInfo.queueUpTimeSpent = uniCmdStatistics.common.queueCostMs
        vbpbTransportReportInfo.requestIp = uniCmdStatistics.common.targetIp
        // Every field below depends on HTTP statistics. Without them the error code, message,
        // timestamps and retry count keep their default values.
        uniCmdStatistics.httpExtra?.let {
            vbpbTransportReportInfo.callTimeSpent = it.transportCostMs
            vbpbTransportReportInfo.rttTimeSpent = it.rttCostMs
            vbpbTransportReportInfo.realCallTimeSpent = it.realCallCostMs
            vbpbTransportReportInfo.errorCode = it.transportErrCode
            vbpbTransportReportInfo.errorMessage = it.transportErrMsg
            vbpbTransportReportInfo.isHttps = it.isHttps
            vbpbTransportReportInfo.requestDomain = it.requestDomain
            vbpbTransportReportInfo.httpVersion = it.httpVersion
            vbpbTransportReportInfo.realSendTimeStamp = it.realSendTimeStamp
            // The source field realReceiveTimeStamp is stored as the end of receiving, paired with
            // the start timestamp on the next line.
            vbpbTransportReportInfo.realReceiveEndTimeStamp = it.realReceiveTimeStamp
            vbpbTransportReportInfo.realReceiveStartTimeStamp = it.realReceiveStartTimeStamp
            vbpbTransportReportInfo.signalStrengthLevel = it.signalStrengthLevel
            vbpbTransportReportInfo.retryTimes = it.retryTimes
            vbpbTransportReportInfo.callStartTs = it.callStartTs
            vbpbTransportReportInfo.callEndTs = it.callEndTs
        }
        return vbpbTransportReportInfo
    }

    private fun convertTransportProtocolType(pbProtocolType: VBPBProtocolType): UniCmdHttpTransportProtocolType {
        // Only QUIC maps to QUIC. Every other protocol type becomes TCP; for example, a request
        // that is not QUIC is sent as TCP.
        return when(pbProtocolType) {
            VBPBProtocolType.QUIC -> UniCmdHttpTransportProtocolType.QUIC
            else -> UniCmdHttpTransportProtocolType.TCP
        }
    }

    private fun convertNetworkResponse(
        uniCmdResponse: UniCmdResponse,
        uniCmdStatistics: UniCmdStatistics
    ): VBPBNetworkResponse {
        val networkResponse = VBPBNetworkResponse()
        // The response body is copied even when the result code marks an error. Both report infos
        // are built from the same statistics object.
        networkResponse.responseBytes = uniCmdResponse.responseBody
        networkResponse.networkReportInfo = convertNetworkReportInfo(uniCmdStatistics)
        networkResponse.transportReportInfo = convertTransportReportInfo(uniCmdStatistics)
        return networkResponse
    }

    private fun convertNetworkError(uniCmdResponse: UniCmdResponse): VBPBNetworkError {
        val networkError = VBPBNetworkError()
        // The channel's result code and message become the error code and description, so the
        // listener always receives an error object, including on success.
        networkError.errorCode = uniCmdResponse.resultCode
        networkError.errorCodeType = uniCmdResponse.errorCodeType
        networkError.errorCodeType = uniCmdResponse.errorCodeType
        networkError.errorDesc = uniCmdResponse.resultMsg
        return networkError
    }

    @JvmStatic
    fun convertBusinessInfo(
        pbReportInfo: VBPBReportInfo?,
        uniCmdStatistics: UniCmdStatistics
    ) {
        // With no report for this request, nothing is written to the statistics.
        if (pbReportInfo == null) {
            return
        }
        uniCmdStatistics.businessExtra.busiProtocolType = pbReportInfo.busiDataType.toString()
        // An unpacking error takes priority over the business error code. For example,
        // unpackageErrorCode 0 with businessErrCode 7 reports 7, while unpackageErrorCode -2
        // reports -2 whatever the business code is.
        uniCmdStatistics.businessExtra.busiCode =
            if (pbReportInfo.unpackageErrorCode == 0) pbReportInfo.businessErrCode else pbReportInfo.unpackageErrorCode
        uniCmdStatistics.businessExtra.packCostMs = pbReportInfo.packageTimeSpent
        uniCmdStatistics.businessExtra.unPackCostMs = pbReportInfo.unpackageTimeSpent

        // customKV is changed in place. Keys are added only when they pass the checks below, and
        // any value already under the same key is overwritten.
        uniCmdStatistics.businessExtra.customKV.let {
            // Each stage time is stored only when it is present and not negative. A value of -1 is
            // left out, while 0 is stored as "0".
            putNonNegLongToMap(it, CUSTOM_KEY_PACK_HEAD_COST, pbReportInfo.packageHeaderTimeSpent)
            putNonNegLongToMap(
                it,
                CUSTOM_KEY_PACK_PB_FRAME_COST,
                pbReportInfo.packagePBFrameTimeSpent
            )
            putNonNegLongToMap(
                it,
                CUSTOM_KEY_PACK_QMF_COST,
                pbReportInfo.packageQmfFrameTimeSpent
            )
            putNonNegLongToMap(
                it,
                CUSTOM_KEY_UNPACK_HEAD_COST,
                pbReportInfo.unpackageHeaderTimeSpent
            )
            putNonNegLongToMap(
                it,
                CUSTOM_KEY_UNPACK_PB_FRAME_COST,
                pbReportInfo.unpackagePBFrameTimeSpent
            )
            putNonNegLongToMap(
                it,
                CUSTOM_KEY_UNPACK_QMF_COST,
                pbReportInfo.unpackageQmfFrameTimeSpent
            )
            // Identifiers that are null or empty are left out.
            putValidStringToMap(it, CUSTOM_KEY_QMF_CMD_ID, pbReportInfo.qmfCmdId)
            putValidStringToMap(it, CUSTOM_KEY_PB_CMD_ID, pbReportInfo.pbCmdId)
            putValidStringToMap(it, CUSTOM_KEY_CALLEE, pbReportInfo.callee)
            putValidStringToMap(it, CUSTOM_KEY_FUNC, pbReportInfo.func)
            // The bucket id is always written, even when it is 0.
            it[CUSTOM_KEY_BUCKET_ID] = pbReportInfo.bucketId.toString()
            putTrueBoolToMap(it, CUSTOM_KEY_IS_LONG_LINK, pbReportInfo.isLongLink)
            // A coordinate of exactly 0.0 counts as unset, so it is left out of the map.
            if (pbReportInfo.longitude != 0.0) {
                it[CUSTOM_KEY_LONGITUDE] = pbReportInfo.longitude.toString()
            }
            if (pbReportInfo.latitude != 0.0) {
                it[CUSTOM_KEY_LATITUDE] = pbReportInfo.latitude.toString()
            }
            // The auto-retry flag is written only when it is positive. Zero and negative values
            // leave the key absent.
            if (pbReportInfo.autoRetryFlag > 0) {
                it[CUSTOM_KEY_AUTO_RETRY_FLAG] = pbReportInfo.autoRetryFlag.toString()
            }
            putTrueBoolToMap(it, CUSTOM_KEY_NEED_RETRY_FLAG, pbReportInfo.needRetryFlag)
        }
    }

    /**
     * Adds the value as a decimal string only when it is non-null and at least 0.
     */
    private fun putNonNegLongToMap(map: MutableMap<String, String>, key: String, value: Long?) {
        value?.let {
            if (it >= 0) {
                map[key] = it.toString()
            }
        }
    }

    /**
     * 只存 true, false 不存
     */
    private fun putTrueBoolToMap(map: MutableMap<String, String>, key: String, value: Boolean?) {
        // A null value is skipped just like false. The only value ever written is "1", so the
        // presence of the key by itself means true.
        value?.let {
            if (it) {
                map[key] = if (it) "1" else "0"
            }
        }
    }

    /**
     * An empty string is treated the same as null and does not add the key.
     */
    private fun putValidStringToMap(map: MutableMap<String, String>, key: String, value: String?) {
        value?.let {
            if (it.isNotEmpty()) {
                map[key] = it
            }
        }
    }

    /**
     * These are the keys under which convertBusinessInfo writes into customKV. Renaming any of
     * them changes the key that appears in the reported statistics.
     */
    private const val CUSTOM_KEY_PACK_HEAD_COST = "pack_head_cost"
    private const val CUSTOM_KEY_PACK_PB_FRAME_COST = "pack_pb_frame_cost"
    private const val CUSTOM_KEY_PACK_QMF_COST = "pack_qmf_cost"
    private const val CUSTOM_KEY_UNPACK_HEAD_COST = "unpack_head_cost"
    private const val CUSTOM_KEY_UNPACK_PB_FRAME_COST = "unpack_pb_frame_cost"
    private const val CUSTOM_KEY_UNPACK_QMF_COST = "unpack_qmf_cost"
    private const val CUSTOM_KEY_QMF_CMD_ID = "qmf_cmd_id"
    private const val CUSTOM_KEY_PB_CMD_ID = "pb_cmd_id"
    private const val CUSTOM_KEY_CALLEE = "callee"
    private const val CUSTOM_KEY_FUNC = "func"
    private const val CUSTOM_KEY_BUCKET_ID = "bucket_id"
    private const val CUSTOM_KEY_IS_LONG_LINK = "is_long_link"
    private const val CUSTOM_KEY_LONGITUDE = "longitude"
    private const val CUSTOM_KEY_LATITUDE = "latitude"
    private const val CUSTOM_KEY_AUTO_RETRY_FLAG = "auto_retry_flag"
    private const val CUSTOM_KEY_NEED_RETRY_FLAG = "need_retry_flag"
}
