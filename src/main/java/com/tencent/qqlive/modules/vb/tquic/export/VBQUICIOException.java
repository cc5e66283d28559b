package com.tencent.qqlive.modules.vb.tquic.export;

import java.io.IOException;

/**
 * A QUIC request failed, with the QUIC library's error code.
 */
public class VBQUICIOException extends IOException {
    private final int mErrorCode;

    public VBQUICIOException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
