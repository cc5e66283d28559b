/*
 * Carries the details of a failed PB request that travel with an automatic retry at the lower
 * layer, and decides whether that retry should go ahead. Instances come from the nested Builder,
 * whose seven values are copied once in the constructor; the public setters can still change them
 * afterwards. isMeetRetryCondition picks its answer by error type: platform errors take the
 * caller's flag, business errors take the stored one, and any other type gives no retry.
 */
package com.tencent.qqlive.modules.vb.pb.export;

/**
 * PB协议请求失败，底层自动重试时，通过此类传递请求参数
 */
public class VBPBAutoRetryRequestParams {
    /**
     * 平台错误
     */
    private static final int ERROR_TYPE_PLATFORM = 1;
    /**
     * 业务错误
     */
    private static final int ERROR_TYPE_BUSSINESS = 2;

    /**
     * 被调用方，用于打点统计。例如：busitest
     */
    private String mCallee;
    /**
     * 调用接口，用于打点统计。例如：GetJsonVideoById
     */
    private String mFunc;
    /**
     * 页面类型，用于打点统计
     */
    private String mPageType;
    /**
     * 错误类型(ERROR_TYPE_PLATFORM、ERROR_TYPE_BUSSINESS)
     */
    private int mErrorType;
    /**
     * 自动重试标记
     */
    private int mAutoRetryFlag;
    /**
     * 是否需要重试标识
     */
    private boolean mIsNeedRetry;
    /**
     * 错误码
     */
    private int mErrorCode;

    /**
     * Package-private, so code in other packages can only get an instance through Builder.build();
     * the values are copied, so later builder calls leave an already built object unchanged.
     */
    VBPBAutoRetryRequestParams(Builder builder) {
        mCallee = builder.mCallee;
        mFunc = builder.mFunc;
        mPageType = builder.mPageType;
        mIsNeedRetry = builder.mIsNeedRetry;
        mAutoRetryFlag = builder.mAutoRetryFlag;
        mErrorType = builder.mErrorType;
        mErrorCode = builder.mErrorCode;
    }

    public int getAutoRetryFlag() {
        return mAutoRetryFlag;
    }

    public String getCallee() {
        return mCallee;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getErrorType() {
        return mErrorType;
    }

    public String getFunc() {
        return mFunc;
    }

    public String getPageType() {
        return mPageType;
    }

    /**
     * 判断是否满足设置的重试策略
     *
     * @param isNeedRetry    平台错误时直接作为判定结果
     * @return true表示满足条件需要重试，false表示不需要重试
     */
    public boolean isMeetRetryCondition(boolean isNeedRetry) {
        // Type 1: the argument alone decides, so isMeetRetryCondition(true) returns true even when
        // mIsNeedRetry is false.
        if (mErrorType == ERROR_TYPE_PLATFORM) {
            return isNeedRetry;
        }
        // Type 2: the argument is ignored, so mIsNeedRetry true with argument false still returns
        // true.
        if (mErrorType == ERROR_TYPE_BUSSINESS) {
            return mIsNeedRetry;
        }
        // Reached for every other type, including 0, the value left when setErrorType is never
        // called; the type constants are private, so callers pass the raw numbers 1 or 2.
        return false;
    }

    public boolean isNeedRetry() {
        return mIsNeedRetry;
    }

    public void setAutoRetryFlag(int autoRetryFlag) {
        mAutoRetryFlag = autoRetryFlag;
    }

    public void setCallee(String callee) {
        mCallee = callee;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorType(int errorType) {
        mErrorType = errorType;
    }

    public void setFunc(String func) {
        mFunc = func;
    }

    public void setIsNeedRetry(boolean isNeedRetry) {
        mIsNeedRetry = isNeedRetry;
    }

    public void setPageType(String pageType) {
        mPageType = pageType;
    }


    /**
     * Fields left unset keep Java defaults (null strings, 0 ints, false); each setter returns this
     * for chaining, and each build() call makes a separate instance.
     */
    public static class Builder {
        private String mCallee;
        private String mFunc;
        private String mPageType;
        private int mErrorType;
        private int mAutoRetryFlag;
        private boolean mIsNeedRetry;
        private int mErrorCode;

        public static Builder newBuilder() {
            return new Builder();
        }

        public VBPBAutoRetryRequestParams build() {
            return new VBPBAutoRetryRequestParams(this);
        }

        public Builder setAutoRetryFlag(int autoRetryFlag) {
            mAutoRetryFlag = autoRetryFlag;
            return this;
        }

        public Builder setCallee(String callee) {
            mCallee = callee;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            mErrorCode = errorCode;
            return this;
        }

        public Builder setErrorType(int errorType) {
            mErrorType = errorType;
            return this;
        }

        public Builder setFunc(String func) {
            mFunc = func;
            return this;
        }

        public Builder setIsNeedRetry(boolean isNeedRetry) {
            mIsNeedRetry = isNeedRetry;
            return this;
        }

        public Builder setPageType(String pageType) {
            mPageType = pageType;
            return this;
        }

    }
}
