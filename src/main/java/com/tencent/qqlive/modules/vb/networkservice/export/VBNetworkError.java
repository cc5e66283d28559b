/*
 * Carries a network request's result in plain mutable fields: an integer code, a code-type string,
 * a description and a throwable. The no-argument constructor leaves the code at 0 and everything
 * else null.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * The outcome of a network request: its code (0 is success), what kind of error, a description
 * and the exception behind it.
 */
public class VBNetworkError {
    private int mErrorCode;
    private String mErrorCodeType;
    private String mErrorDesc;
    private Throwable mThrowable;

    public VBNetworkError() {
    }

    /**
     * Leaves mErrorCodeType null; set it with setErrorCodeType when a type is needed.
     */
    public VBNetworkError(int errorCode, String errorDesc, Throwable throwable) {
        mErrorCode = errorCode;
        mErrorDesc = errorDesc;
        mThrowable = throwable;
    }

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

    @Override
    public String toString() {
        // The throwable is not printed, so a stack trace must be logged separately.
        return "VBNetworkError{code=" + mErrorCode + ", type=" + mErrorCodeType + ", desc=" + mErrorDesc + "}";
    }
}
