/*
 * Carries one transport result back to the caller: the decoded body of type D, the report info for
 * the request and the request id. Each setter returns this, so a response can be filled in one
 * chained expression.
 */
package com.tencent.qqlive.modules.vb.transportservice.export.response;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;

public class VBTransportBaseResponse<D> {

    private D mData;
    private VBTransportReportInfo mReportInfo;
    /**
     * Echoes the id of the request this response answers, so an asynchronous caller can match
     * results to requests.
     */
    private long mRequestId;

    public D getData() {
        return mData;
    }

    public VBTransportReportInfo getReportInfo() {
        return mReportInfo;
    }

    public long getRequestId() {
        return mRequestId;
    }

    /**
     * @param data response data
     * @return response
     */
    public VBTransportBaseResponse<D> setData(D data) {
        mData = data;
        return this;
    }

    /**
     * @param reportInfo 请求信息的上报
     * @return response
     */
    public VBTransportBaseResponse<D> setReportInfo(VBTransportReportInfo reportInfo) {
        mReportInfo = reportInfo;
        return this;
    }

    /**
     * @param requestId requestId
     * @return response
     */
    public VBTransportBaseResponse<D> setRequestId(long requestId) {
        mRequestId = requestId;
        return this;
    }
}
