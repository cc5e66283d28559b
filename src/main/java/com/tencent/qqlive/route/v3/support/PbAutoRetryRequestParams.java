package com.tencent.qqlive.route.v3.support;

/**
 * A finished protocol buffer request, as the auto-retry listener sees it: its service, function and
 * page, whether the server asked for a retry, and the error.
 */
public class PbAutoRetryRequestParams {
    private final String mCallee;
    private final String mFunc;
    private final String mPageType;
    private final boolean mIsNeedRetry;
    private final int mErrorType;
    private final int mAutoRetryFlag;
    private final int mErrorCode;

    public PbAutoRetryRequestParams(String callee, String func, String pageType, boolean isNeedRetry,
            int errorType, int autoRetryFlag, int errorCode) {
        mCallee = callee;
        mFunc = func;
        mPageType = pageType;
        mIsNeedRetry = isNeedRetry;
        mErrorType = errorType;
        mAutoRetryFlag = autoRetryFlag;
        mErrorCode = errorCode;
    }

    public String getCallee() {
        return mCallee;
    }

    public String getFunc() {
        return mFunc;
    }

    public String getPageType() {
        return mPageType;
    }

    public boolean isNeedRetry() {
        return mIsNeedRetry;
    }

    public int getErrorType() {
        return mErrorType;
    }

    public int getAutoRetryFlag() {
        return mAutoRetryFlag;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
