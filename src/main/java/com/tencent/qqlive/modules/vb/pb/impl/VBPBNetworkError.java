package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * The outcome of a protocol buffer request on the network: its code (0 is success), what kind of
 * error, a description and the exception behind it.
 */
public class VBPBNetworkError {
    private int mErrorCode;
    private String mErrorCodeType;
    private String mErrorDesc;
    private Throwable mThrowable;

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorCodeType() {
        return mErrorCodeType;
    }

    public void setErrorCodeType(String errorCodeType) {
        mErrorCodeType = errorCodeType;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        mErrorDesc = errorDesc;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public void setThrowable(Throwable throwable) {
        mThrowable = throwable;
    }
}
