/*
 * Carries the result of one transport request: a fixed code, a connect-failure flag, a description
 * and a cause, plus a code type that can be set after construction.
 */
package com.tencent.qqlive.modules.vb.transportservice.export;

/**
 * The outcome of a transport request: its result code (0 is success), whether it failed while
 * connecting, a description and the exception behind it.
 */
public class VBTransportError {
    public static final int ERROR_CODE_SUCCEED = 0;

    private final int mErrorCode;
    private final boolean mIsConnectError;
    private final String mErrorDesc;
    private final Throwable mThrowable;
    /**
     * Not final: it stays null until setErrorCodeType is called.
     */
    private String mErrorCodeType;

    public VBTransportError(int errorCode, boolean isConnectError, String errorDesc, Throwable throwable) {
        mErrorCode = errorCode;
        mIsConnectError = isConnectError;
        mErrorDesc = errorDesc;
        mThrowable = throwable;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public boolean isConnectError() {
        return mIsConnectError;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public String getErrorCodeType() {
        return mErrorCodeType;
    }

    public void setErrorCodeType(String errorCodeType) {
        mErrorCodeType = errorCodeType;
    }

    /**
     * Leaves out the throwable, so a log of this string has no stack trace.
     */
    @Override
    public String toString() {
        return "VBTransportError{code=" + mErrorCode + ", type=" + mErrorCodeType + ", connectError="
                + mIsConnectError + ", desc=" + mErrorDesc + "}";
    }
}
