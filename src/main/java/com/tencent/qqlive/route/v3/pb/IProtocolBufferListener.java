package com.tencent.qqlive.route.v3.pb;

import com.squareup.wire.Message;

/**
 * Business side of a protobuf request: builds the request, decodes the reply body and receives the
 * result. R is the request message, T the reply message.
 */
public interface IProtocolBufferListener<R extends Message, T extends Message> {
    R generatorPbRequest();

    /**
     * Returns null when the body cannot be decoded.
     */
    T generatorPbResponse(byte[] pbRespData);

    void onPbResponseSucc(int requestId, R request, T response);

    void onPbResponseFail(int requestId, R request, T response, int errCode);
}
