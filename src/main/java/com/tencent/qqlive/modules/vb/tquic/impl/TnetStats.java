/*
 * Gathers one request's measurements in package-private fields that TnetQuicRequest writes, and
 * flattens them into a string map for reporting.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * What one native QUIC request measured: whether it connected, the error, times and bytes.
 */
public class TnetStats {
    boolean mIsConnected;
    int mErrorCode;
    long mConnectTimeMs;
    long mTotalTimeMs;
    long mBytesSent;
    long mBytesReceived;

    /**
     * Builds a new HashMap with six quic_ keys on each call, each value made by String.valueOf.
     * E.g. a connect without the native library gives quic_connected=false and
     * quic_error_code=-1001.
     */
    public Map<String, String> buildReportMap() {
        Map<String, String> map = new HashMap<>();
        map.put("quic_connected", String.valueOf(mIsConnected));
        map.put("quic_error_code", String.valueOf(mErrorCode));
        map.put("quic_connect_time", String.valueOf(mConnectTimeMs));
        map.put("quic_total_time", String.valueOf(mTotalTimeMs));
        map.put("quic_bytes_sent", String.valueOf(mBytesSent));
        map.put("quic_bytes_received", String.valueOf(mBytesReceived));
        return map;
    }
}
