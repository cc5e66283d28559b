/*
 * Pairs an error code with the reply class's simple name and formats them for logs.
 */
package com.tencent.qqlivekid.error;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.net.NetworkUtil;

public class BusinessErrorInfo {
    private int errCode = 0;
    private String business = "";

    public BusinessErrorInfo(int errCode, Class clazz) {
        this.errCode = errCode;
        this.business = clazz.getSimpleName();
    }

    @NonNull
    @Override
    public String toString() {
        // Network state is read when the string is built, not when the error was recorded; active
        // gives 1, else 0.
        return LogStringUtil.appendIntStringToString(LogStringUtil
                .newBuilderWithString("(").append(NetworkUtil.isNetworkActive() ? 1 : 0).append(", ")
                .append(BusinessCode.getBusinessCode(business)).append(", "), errCode, ")");
    }
}
