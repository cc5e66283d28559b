/*
 * Stateless static converters at the boundary with the network service. A request goes out through
 * convertNetworkRequest. The listener from convertNetworkListener turns the service's error and
 * response back into this module's types on each callback. Address lists and network states are
 * translated one way only. Every converter builds fresh objects and copies field by field; a null
 * error, response, address map or state yields a default object rather than null.
 */
package com.tencent.qqlive.modules.vb.pb.service;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkError;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkProtocolType;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkReportInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkResponse;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;
import com.tencent.qqlive.modules.vb.pb.export.VBPBProtocolType;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkListener;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkError;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkReportInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkRequest;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkResponse;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkState;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBTransportReportInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries the protocol buffer module's requests, answers, address lists and network states over
 * to the network service's types and back.
 */
class VBPBNetworkConvertUtil {

    /**
     * Copies the id, bytes, tag, domain, URL, four timeouts and two flags one to one; pbRequest
     * must not be null, because its getters are called directly.
     */
    static VBNetworkRequest convertNetworkRequest(VBPBNetworkRequest pbRequest) {
        VBNetworkRequest request = new VBNetworkRequest();
        request.setRequestId(pbRequest.getRequestId())
                .setRequestBytes(pbRequest.getRequestBytes())
                .setTag(pbRequest.getTag())
                .setDomain(pbRequest.getDomain())
                .setUrl(pbRequest.getUrl())
                .setConnTimeOut(pbRequest.getConnTimeOut())
                .setReadTimeOut(pbRequest.getReadTimeOut())
                .setWriteTimeOut(pbRequest.getWriteTimeOut())
                .setDNSTimeOut(pbRequest.getDNSTimeOut())
                .setRetryEnable(pbRequest.isRetryEnable())
                .setTryUseCellularNetwork(pbRequest.isTryUseCellularNetwork())
                .setProtocolType(pbRequest.getProtocolType() == VBPBProtocolType.QUIC
                        ? VBNetworkProtocolType.QUIC : VBNetworkProtocolType.HTTP);
        return request;
    }

    /**
     * Conversion happens on each callback, not when the listener is created. pbListener is
     * therefore only dereferenced when the network service finishes the request, and it must be
     * non-null at that point.
     */
    static IVBNetworkListener convertNetworkListener(final IVBPBNetworkListener pbListener) {
        // Both arguments are converted even when null, so pbListener always receives non-null
        // error and response objects.
        return (error, response) -> pbListener.onRequestFinish(convertNetworkError(error), convertNetworkResponse(response));
    }

    /**
     * Returns a new HashMap on every call, empty for a null input, so callers may modify the map
     * without touching pbNacList.
     */
    static Map<String, VBNetworkNacListInfo> convertNacList(Map<String, VBPBNetworkNacListInfo> pbNacList) {
        Map<String, VBNetworkNacListInfo> result = new HashMap<>();
        if (pbNacList == null) {
            return result;
        }
        for (Map.Entry<String, VBPBNetworkNacListInfo> entry : pbNacList.entrySet()) {
            VBNetworkNacListInfo info = new VBNetworkNacListInfo();
            // A null value still gets its key, mapped to a freshly constructed info with nothing
            // put into it.
            if (entry.getValue() != null) {
                // The live lists from VBPBNetworkNacListInfo are handed to putV4List and
                // putV6List.
                info.putV4List(entry.getValue().getV4List());
                info.putV6List(entry.getValue().getV6List());
            }
            result.put(entry.getKey(), info);
        }
        return result;
    }

    /**
     * Maps constants by name; a null state, and any constant without its own case, falls to
     * NETWORK_STATE_UNKNOWN.
     */
    static VBPBNetworkState convertVBNetworkState(VBNetworkState state) {
        if (state == null) {
            return VBPBNetworkState.NETWORK_STATE_UNKNOWN;
        }
        switch (state) {
            case NETWORK_STATE_DISCONNECT:
                return VBPBNetworkState.NETWORK_STATE_DISCONNECT;
            case NETWORK_STATE_WIFI:
                return VBPBNetworkState.NETWORK_STATE_WIFI;
            case NETWORK_STATE_2G:
                return VBPBNetworkState.NETWORK_STATE_2G;
            case NETWORK_STATE_3G:
                return VBPBNetworkState.NETWORK_STATE_3G;
            case NETWORK_STATE_4G:
                return VBPBNetworkState.NETWORK_STATE_4G;
            case NETWORK_STATE_5G:
                return VBPBNetworkState.NETWORK_STATE_5G;
            // Keeps the mapping total, so the method never returns null.
            default:
                return VBPBNetworkState.NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * Example: a null error yields code 0 with null type, description and throwable, which reads
     * as success because 0 is the success code.
     */
    private static VBPBNetworkError convertNetworkError(VBNetworkError error) {
        VBPBNetworkError pbError = new VBPBNetworkError();
        if (error != null) {
            pbError.setErrorCode(error.getErrorCode());
            pbError.setErrorCodeType(error.getErrorCodeType());
            pbError.setErrorDesc(error.getErrorDesc());
            pbError.setThrowable(error.getThrowable());
        }
        return pbError;
    }

    private static VBPBNetworkResponse convertNetworkResponse(VBNetworkResponse response) {
        VBPBNetworkResponse pbResponse = new VBPBNetworkResponse();
        // A null response gives an object whose bytes and both reports are null.
        if (response == null) {
            return pbResponse;
        }
        // The byte array reference is shared with the network response.
        pbResponse.setResponseBytes(response.getResponseBytes());
        VBNetworkReportInfo networkReport = response.getNetworkReportInfo();
        // Only five fields are carried into the network report: time spent, host state, start and
        // end timestamps, and state machine state.
        if (networkReport != null) {
            VBPBNetworkReportInfo pbNetworkReport = new VBPBNetworkReportInfo();
            pbNetworkReport.setCallTimeSpent(networkReport.getCallTimeSpent());
            pbNetworkReport.setHostState(networkReport.getHostState());
            pbNetworkReport.setNetworkStartTs(networkReport.getNetworkStartTs());
            pbNetworkReport.setNetworkEndTs(networkReport.getNetworkEndTs());
            pbNetworkReport.setStateMachineState(networkReport.getStateMachineState());
            pbResponse.setNetworkReportInfo(pbNetworkReport);
        }
        VBTransportReportInfo transportReport = response.getTransportReportInfo();
        // All 23 fields of VBPBTransportReportInfo are set below, each by one setter call.
        if (transportReport != null) {
            VBPBTransportReportInfo pbTransportReport = new VBPBTransportReportInfo();
            pbTransportReport.setCallStartTs(transportReport.getCallStartTs());
            pbTransportReport.setCallEndTs(transportReport.getCallEndTs());
            pbTransportReport.setCallTimeSpent(transportReport.getCallTimeSpent());
            pbTransportReport.setRealCallTimeSpent(transportReport.getRealCallTimeSpent());
            pbTransportReport.setDnsTimeSpent(transportReport.getDnsTimeSpent());
            pbTransportReport.setSocketConnTimeSpent(transportReport.getSocketConnTimeSpent());
            pbTransportReport.setTlsConnTimeSpent(transportReport.getTlsConnTimeSpent());
            pbTransportReport.setRttTimeSpent(transportReport.getRttTimeSpent());
            pbTransportReport.setRequestTimeSpent(transportReport.getRequestTimeSpent());
            pbTransportReport.setResponseTimeSpent(transportReport.getResponseTimeSpent());
            pbTransportReport.setQueueUpTimeSpent(transportReport.getQueueUpTimeSpent());
            pbTransportReport.setRealSendTimeStamp(transportReport.getRealSendTimeStamp());
            pbTransportReport.setRealReceiveStartTimeStamp(transportReport.getRealReceiveStartTimeStamp());
            // The end timestamp comes from getRealReceiveTimeStamp, whose name differs from the
            // setter's.
            pbTransportReport.setRealReceiveEndTimeStamp(transportReport.getRealReceiveTimeStamp());
            pbTransportReport.setRetryTimes(transportReport.getRetryTimes());
            pbTransportReport.setErrorCode(transportReport.getErrorCode());
            pbTransportReport.setErrorMessage(transportReport.getErrorMessage());
            // isIsHttps feeds setHttps; the PB side exposes both isHttps and isIsHttps.
            pbTransportReport.setHttps(transportReport.isIsHttps());
            pbTransportReport.setRequestDomain(transportReport.getRequestDomain());
            pbTransportReport.setRequestIp(transportReport.getRequestIp());
            pbTransportReport.setHttpVersion(transportReport.getHttpVersion());
            pbTransportReport.setSignalStrengthLevel(transportReport.getSignalStrengthLevel());
            // The map reference is stored, not copied, so the PB report and the transport report
            // share one map.
            pbTransportReport.setQUICStatInfo(transportReport.getQUICStatInfo());
            pbResponse.setTransportReportInfo(pbTransportReport);
        }
        return pbResponse;
    }
}
