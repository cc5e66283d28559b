package com.tencent.ads.service;

import com.tencent.ads.view.ErrorCode;

/** Thrown while an ad response is made; carries the ErrorCode the ad fails with. */
public class AdException extends RuntimeException {
    private final ErrorCode errorCode;

    public AdException(ErrorCode errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
