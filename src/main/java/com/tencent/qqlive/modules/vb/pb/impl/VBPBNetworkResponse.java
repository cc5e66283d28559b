/*
 * Filled by VBPBNetworkConvertUtil from the network service's response. Each report object is set
 * only when the network service supplied one, so either may be null. A null network response
 * leaves all three fields null.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * What the network answered a protocol buffer request: the bytes, and how the request went.
 */
public class VBPBNetworkResponse {
    /**
     * Stored as given; the setter does not copy the array.
     */
    private byte[] mResponseBytes;
    private VBPBNetworkReportInfo mNetworkReportInfo;
    private VBPBTransportReportInfo mTransportReportInfo;

    public byte[] getResponseBytes() {
        return mResponseBytes;
    }

    public void setResponseBytes(byte[] responseBytes) {
        mResponseBytes = responseBytes;
    }

    public VBPBNetworkReportInfo getNetworkReportInfo() {
        return mNetworkReportInfo;
    }

    public void setNetworkReportInfo(VBPBNetworkReportInfo networkReportInfo) {
        mNetworkReportInfo = networkReportInfo;
    }

    public VBPBTransportReportInfo getTransportReportInfo() {
        return mTransportReportInfo;
    }

    public void setTransportReportInfo(VBPBTransportReportInfo transportReportInfo) {
        mTransportReportInfo = transportReportInfo;
    }
}
