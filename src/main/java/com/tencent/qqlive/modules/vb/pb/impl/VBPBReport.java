/*
 * Merges network-layer and transport-layer measurements into a VBPBReportInfo and passes it to one
 * static IVBPBReport sink. report() first lets a nonzero unpack error code replace errorCode. It
 * then copies the network fields and then the transport fields, taking the transport error code
 * only if errorCode is still 0. Last, it derives upstream and downstream times from the server
 * timestamps. setReportImpl must run before report, otherwise report returns without doing
 * anything.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.qqlive.protocol.vb.pb.ServerReportInfo;

class VBPBReport {

    /**
     * The single sink shared by every caller, null until setReportImpl is called; it is a plain
     * static with no synchronization.
     */
    private static IVBPBReport sReportImpl;

    // 设置服务器上报信息
    static void addServerReportInfo(VBPBReportInfo reportInfo, VBPBTransportReportInfo transportReportInfo) {
        if (reportInfo == null || transportReportInfo == null) {
            return;
        }
        ServerReportInfo serverReportInfo = reportInfo.getServerReportInfo();

        if (serverReportInfo == null) {
            return;
        }

        // Both server timestamps are needed because each one is the far end of a different leg; if
        // either is missing, neither leg is computed.
        if (serverReportInfo.server_receive_timestamp == null || serverReportInfo.server_send_timestamp == null) {
            return;
        }

        long realSendTimeStamp = transportReportInfo.getRealSendTimeStamp();
        long realReceiveEndTimeStamp = transportReportInfo.getRealReceiveEndTimeStamp();

        // Example: client sends at 1000 and the server receives at 1030, giving upstream 30; the
        // server sends at 1050 and the client finishes receiving at 1090, giving downstream 40. A
        // result is negative whenever the server timestamp falls outside the client's window.
        long upStreamTimeSpent = serverReportInfo.server_receive_timestamp - realSendTimeStamp;
        long downStreamTimeSpent = realReceiveEndTimeStamp - serverReportInfo.server_send_timestamp;

        reportInfo.setUpStreamTimeSpent(upStreamTimeSpent);
        reportInfo.setDownStreamTimeSpent(downStreamTimeSpent);
    }

    // 上报
    static void report(VBPBReportInfo reportInfo, VBPBNetworkReportInfo networkReportInfo,
                       VBPBTransportReportInfo transportReportInfo) {
        // With no sink or no record, nothing is merged; the record keeps its prior values.
        if (sReportImpl == null || reportInfo == null) {
            return;
        }

        // 打包错误码和解包错误码同步起来
        syncUnpackageErrorCode(reportInfo);

        // Without network info, the network fields keep whatever the record already held.
        if (networkReportInfo != null) {
            reportInfo.setNetworkTimeSpent(networkReportInfo.getCallTimeSpent());
            reportInfo.setNetworkStartTs(networkReportInfo.getNetworkStartTs());
            reportInfo.setNetworkEndTs(networkReportInfo.getNetworkEndTs());
            reportInfo.setHostState(networkReportInfo.getHostState());
            reportInfo.setStateMachineState(networkReportInfo.getStateMachineState());
        }

        if (transportReportInfo != null) {
            reportInfo.setTransportTimeSpent(transportReportInfo.getCallTimeSpent());
            reportInfo.setTransportStartTs(transportReportInfo.getCallStartTs());
            reportInfo.setTransportEndTs(transportReportInfo.getCallEndTs());

            reportInfo.setDnsTimeSpent(transportReportInfo.getDnsTimeSpent());
            reportInfo.setSocketConnTimeSpent(transportReportInfo.getSocketConnTimeSpent());
            reportInfo.setRttTimeSpent(transportReportInfo.getRttTimeSpent());
            reportInfo.setTlsConnTimeSpent(transportReportInfo.getTlsConnTimeSpent());
            reportInfo.setRequestTimeSpent(transportReportInfo.getRequestTimeSpent());
            reportInfo.setResponseTimeSpent(transportReportInfo.getResponseTimeSpent());
            reportInfo.setRetryTimes(transportReportInfo.getRetryTimes());

            // 如果打包/解包等错误码为0，则再以传输层的错误码为准
            if (reportInfo.getErrorCode() == 0) {
                // Example: unpack code 0, errorCode 0, transport code -5 gives errorCode -5;
                // unpack code 3 was already copied by syncUnpackageErrorCode, so the transport
                // code is ignored.
                reportInfo.setErrorCode(transportReportInfo.getErrorCode());
            }

            reportInfo.setIsHttps(transportReportInfo.isIsHttps());
            reportInfo.setRequestDomain(transportReportInfo.getRequestDomain());
            reportInfo.setRequestIp(transportReportInfo.getRequestIp());
            reportInfo.setHttpVersion(transportReportInfo.getHttpVersion());
            reportInfo.setRealCalTimeSpent(transportReportInfo.getRealCallTimeSpent());
            // This replaces any error message stored earlier through
            // VBPBReportManager.setErrorMessage, even when the transport message is null.
            reportInfo.setErrorMessage(transportReportInfo.getErrorMessage());
            reportInfo.setSignalStrengthLevel(transportReportInfo.getSignalStrengthLevel());
            reportInfo.setQUICStatInfo(transportReportInfo.getQUICStatInfo());

            reportInfo.setReceiveStartTimeStamp(transportReportInfo.getRealReceiveStartTimeStamp());
            reportInfo.setReceiveEndTimeStamp(transportReportInfo.getRealReceiveEndTimeStamp());
            // Runs only inside this block because it needs the transport's receive-end and send
            // timestamps.
            addServerReportInfo(reportInfo, transportReportInfo);
        }
        sReportImpl.report(reportInfo);
    }

    static void setReportImpl(IVBPBReport reportImpl) {
        sReportImpl = reportImpl;
    }

    // 打包错误码和解包错误码同步起来
    static void syncUnpackageErrorCode(VBPBReportInfo reportInfo) {
        int unpackageErrorCode = reportInfo.getUnpackageErrorCode();
        if (unpackageErrorCode != 0) {
            reportInfo.setErrorCode(unpackageErrorCode);
        }
    }
}
