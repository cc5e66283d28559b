package com.tencent.qqlive.route.v3.pb;

import com.squareup.wire.Message;

/**
 * Turns the raw bytes of a reply back into messages for an IProtocolBufferListener. A success whose
 * body does not decode is reported as a failure with -862, the code for a body that cannot be
 * turned into its structure. A success with no body (a reply message with no field set encodes to
 * nothing, and the route then hands on no bytes) is a success with no response message.
 */
public class PBListenerMessageAdapter<T extends Message> implements IProtocolBufferSourceListener {
    private static final int ERR_BODY_DECODE = -862;

    private final T request;
    private final IProtocolBufferListener listener;

    public PBListenerMessageAdapter(T request, IProtocolBufferListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onPbResponseSucc(int requestId, byte[] pbBusinessReqBytes, byte[] pbBusinessRspBytes) {
        Message response = listener.generatorPbResponse(pbBusinessRspBytes);
        if (response == null && pbBusinessRspBytes != null && pbBusinessRspBytes.length > 0) {
            listener.onPbResponseFail(requestId, request, null, ERR_BODY_DECODE);
        } else {
            listener.onPbResponseSucc(requestId, request, response);
        }
    }

    @Override
    public void onPbResponseFail(int requestId, byte[] pbBusinessReqBytes, byte[] pbBusinessRspBytes, int errCode, PBProtocolResult pbProtocolResult) {
        Message response = pbBusinessRspBytes == null ? null : listener.generatorPbResponse(pbBusinessRspBytes);
        listener.onPbResponseFail(requestId, request, response, errCode);
    }
}
