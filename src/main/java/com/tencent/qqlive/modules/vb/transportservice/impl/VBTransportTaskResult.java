/*
 * Carries the outcome of one transport request, keyed by its request id, with a result code, error
 * text and exception. The payload is either raw response bytes or the OkHttp Response, depending
 * on the constructor used. The fields are package-private, so callers read them directly.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import okhttp3.Response;

/**
 * VBTransport 传输任务的结果（在内部使用，不对外公开）
 */
/*package*/ class VBTransportTaskResult {
    long mRequestId;
    int mResultCode;
    String mErrorDesc;
    Exception mException;

    byte[] mResponseBytes;

    Response mOriginalResponse;

    VBTransportTaskResult(long requestId, int resultCode, byte[] responseBytes, String errDesc, Exception e) {
        mRequestId = requestId;
        mResultCode = resultCode;
        mResponseBytes = responseBytes;
        mErrorDesc = errDesc;
        mException = e;
    }

    /**
     * Sets neither payload field, so mResponseBytes and mOriginalResponse both stay null.
     */
    VBTransportTaskResult(long requestId, int resultCode, String errDesc, Exception e) {
        mRequestId = requestId;
        mResultCode = resultCode;
        mErrorDesc = errDesc;
        mException = e;
    }

    VBTransportTaskResult(long requestId, int resultCode, Response okHttpResponse, String errDesc, Exception e) {
        mRequestId = requestId;
        mResultCode = resultCode;
        mOriginalResponse = okHttpResponse;
        mErrorDesc = errDesc;
        mException = e;
    }
}
