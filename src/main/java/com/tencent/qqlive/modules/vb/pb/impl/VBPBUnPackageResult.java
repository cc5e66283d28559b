/*
 * Carries what unpacking a raw response yields before the body becomes a message: the body bytes,
 * the response head, result and business codes, error message and type, and a retry flag. All
 * fields keep their defaults (0, false, null) until set.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.protocol.vb.pb.ResponseHead;
import com.tencent.qqlive.protocol.vb.pb.ServerReportInfo;

class VBPBUnPackageResult {

    private int mBusinessCode;
    private String mErrMsg;
    private String mErrorCodeType;
    private boolean mNeedRetryFlag;
    /**
     * Stored and returned by reference; neither the setter nor the getter copies the array, so
     * changes made by a caller are seen by every holder.
     */
    private byte[] mResponseBytes;
    private ResponseHead mResponseHead;
    private int mResultCode;

    /*package*/ int getBusinessCode() {
        return mBusinessCode;
    }

    /*package*/ String getErrMsg() {
        return mErrMsg;
    }

    public String getErrorCodeType() {
        return mErrorCodeType;
    }

    /*package*/ boolean getNeedRetryFlag() {
        return mNeedRetryFlag;
    }

    /*package*/ byte[] getResponseBytes() {
        return mResponseBytes;
    }

    /*package*/ ResponseHead getResponseHead() {
        return mResponseHead;
    }

    /*package*/ int getResultCode() {
        return mResultCode;
    }

    /*package*/ ServerReportInfo getServerReportInfo() {
        // Derived from the head instead of stored, so it is null whenever no head was set and
        // always follows the current head.
        return mResponseHead != null ? mResponseHead.server_report_info : null;
    }

    /*package*/ void setBusinessCode(int businessCode) {
        mBusinessCode = businessCode;
    }

    /*package*/ void setErrMsg(String errMsg) {
        mErrMsg = errMsg;
    }

    public void setErrorCodeType(String errorCodeType) {
        mErrorCodeType = errorCodeType;
    }

    /*package*/ void setNeedRetryFlag(boolean flag) {
        mNeedRetryFlag = flag;
    }

    /*package*/ void setResponseBytes(byte[] responseBytes) {
        mResponseBytes = responseBytes;
    }

    /*package*/ void setResponseHead(ResponseHead responseHead) {
        mResponseHead = responseHead;
    }

    /*package*/ void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }
}
