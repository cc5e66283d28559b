/*
 * Unchecked exception that carries a numeric error code beside a message prefixed with "retMsg=",
 * plus an optional throwable that callers attach after construction to keep the original failure's
 * stack trace.
 */
package com.tencent.omgid.exception;

import app.util.LogStringUtil;

/**
 * 参数非法
 */

public class IllegalParamException extends RuntimeException {

    private static final long serialVersionUID = 6471530038893589057L;

    private Throwable mSourceThrowable;

    int errorCode;

    public IllegalParamException(int errorCode, String retMsg) {
        super(LogStringUtil.concatStrings("retMsg=",retMsg));
        this.errorCode = errorCode;
    }

    /**
     * @return errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取错误点的完整堆栈信息
     */
    public Throwable getSourceThrowable() {
        return mSourceThrowable;
    }

    public void setSourceThrowable(Throwable sourceThrowable) {
        this.mSourceThrowable = sourceThrowable;
    }

}
