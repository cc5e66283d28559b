/*
 * Result holder that pairs the raw response bytes with two report objects, one from the transport
 * layer and one from the network layer. Each setter only stores its argument, so any field the
 * producer skips stays null for the reader.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;

public class VBNetworkResponse {
    private byte[] mResponseBytes;
    private VBTransportReportInfo mTransportReportInfo;
    private VBNetworkReportInfo mNetworkReportInfo;

    public VBNetworkReportInfo getNetworkReportInfo() {
        return mNetworkReportInfo;
    }

    public byte[] getResponseBytes() {
        return mResponseBytes;
    }

    public VBTransportReportInfo getTransportReportInfo() {
        return mTransportReportInfo;
    }

    public void setNetworkReportInfo(VBNetworkReportInfo networkReportInfo) {
        mNetworkReportInfo = networkReportInfo;
    }

    public void setResponseBytes(byte[] responseBytes) {
        mResponseBytes = responseBytes;
    }

    public void setTransportReportInfo(VBTransportReportInfo transportReportInfo) {
        mTransportReportInfo = transportReportInfo;
    }
}
