package com.tencent.qqlive.modules.vb.tquic.impl;

import java.io.IOException;
import okhttp3.Response;

/**
 * Writes a request into QUIC frames and reads the response back out of the received bytes.
 */
public interface IVBQUICCodec {
    void appendResponseHeader(String name, String value);

    Response readResponse(boolean isConnectProbeSucceed) throws IOException;
}
