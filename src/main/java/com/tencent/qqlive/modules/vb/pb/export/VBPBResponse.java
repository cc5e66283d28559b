/*
 * Carries the outcome of one protobuf request: the decoded message of type T, the response head,
 * an error code with an optional type and message, and any thrown error. Each field is filled
 * through its setter and read back unchanged. The one exception is getPresentErrorCode, which
 * joins the type and the code into one display string.
 */
package com.tencent.qqlive.modules.vb.pb.export;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;

public class VBPBResponse<T extends Message> {

    private int mErrorCode;
    private String mErrMsg;
    private String mErrorCodeType;
    private T mResponseMessage;
    private ResponseHead mResponseHead;
    private Throwable mThrowable;

    public String getErrMsg() {
        return mErrMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorCodeType() {
        return mErrorCodeType;
    }

    /**
     * Yields "type/code" when a type is set, and the bare number otherwise. Type "A" with code
     * 1001 gives "A/1001", and an untouched response gives "0" because the int field starts at 0.
     */
    public String getPresentErrorCode() {
        if (!TextUtils.isEmpty(this.mErrorCodeType)) {
            return this.mErrorCodeType + "/" + this.mErrorCode;
        }

        return new StringBuilder("")
               .append(this.mErrorCode)
               .toString();
    }

    public ResponseHead getResponseHead() {
        return mResponseHead;
    }

    public T getResponseMessage() {
        return mResponseMessage;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public void setErrMsg(String errMsg) {
        this.mErrMsg = errMsg;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setErrorCodeType(String errorCodeType) {
        this.mErrorCodeType = errorCodeType;
    }

    public void setResponseHead(ResponseHead responseHead) {
        this.mResponseHead = responseHead;
    }

    public void setResponseMessage(T responseMessage) {
        this.mResponseMessage = responseMessage;
    }

    public void setThrowable(Throwable throwable) {
        this.mThrowable = throwable;
    }
}
