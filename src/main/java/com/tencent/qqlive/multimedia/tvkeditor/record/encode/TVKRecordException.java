/*
 * An unchecked exception thrown by TVKMediaEncoder on encoder failures, carrying a module code and
 * an error code from ITVKMediaRecordError together with the underlying throwable.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKMediaRecordError;

/**
 * 录制编码相关异常
 */
public class TVKRecordException extends RuntimeException{
    private int mErrorCode;
    private int mModelCode;

    private Throwable mErrorCause;

    public TVKRecordException(int model, int error, Throwable errorCause){
        super(errorCause);
        mModelCode = model;
        mErrorCode = error;
        mErrorCause = errorCause;
    }

    public int getErrorCode(){
        return mErrorCode;
    }

    public int getModelCode(){
        return mModelCode;
    }

    /**
     * Renders both codes through ITVKMediaRecordError.error and prints "null" when there is no
     * cause.
     */
    public String toString(){
        StringBuilder buf = new StringBuilder();
        buf.append("EncoderException [ model :");
        buf.append(ITVKMediaRecordError.error(mModelCode));
        buf.append(", error :");
        buf.append(ITVKMediaRecordError.error(mErrorCode));
        buf.append(" ,  cause :");
        buf.append(mErrorCause == null? "null" : mErrorCause.getMessage());
        buf.append(" ]");
        return buf.toString();
    }
}
