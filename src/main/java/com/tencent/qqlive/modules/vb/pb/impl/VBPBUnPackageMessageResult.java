/*
 * Holds the outcome of turning a response into a typed Wire message: the message of type T, the
 * response head, a result code, an error message and error-code type, and any throwable caught. It
 * has no logic of its own; each field stays null or zero until its setter is called, and the code
 * that fills it chooses which fields a success or a failure sets.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;

class VBPBUnPackageMessageResult<T extends Message> {

    private String mErrMsg;
    private String mErrorCodeType;
    private T mResponseMessage;
    private ResponseHead mResponseHead;
    private int mResultCode;
    private Throwable mThrowable;

    public String getErrMsg() {
        return mErrMsg;
    }

    public String getErrorCodeType() {
        return mErrorCodeType;
    }

    /*package*/ T getResponse() {
        return mResponseMessage;
    }

    public ResponseHead getResponseHead() {
        return mResponseHead;
    }

    /*package*/ int getResultCode() {
        return mResultCode;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public void setErrMsg(String errMsg) {
        mErrMsg = errMsg;
    }

    public void setErrorCodeType(String errorCodeType) {
        mErrorCodeType = errorCodeType;
    }

    /*package*/ void setResponse(T response) {
        mResponseMessage = response;
    }

    public void setResponseHead(ResponseHead responseHead) {
        mResponseHead = responseHead;
    }

    /*package*/ void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    public void setThrowable(Throwable throwable) {
        mThrowable = throwable;
    }
}
