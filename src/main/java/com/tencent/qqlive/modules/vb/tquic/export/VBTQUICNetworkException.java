package com.tencent.qqlive.modules.vb.tquic.export;

import java.io.IOException;

/**
 * A QUIC request ended without a response (failed or canceled).
 */
public class VBTQUICNetworkException extends IOException {
    public VBTQUICNetworkException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
