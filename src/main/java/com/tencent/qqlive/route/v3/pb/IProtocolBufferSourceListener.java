package com.tencent.qqlive.route.v3.pb;

/**
 * Receives the raw bytes of a finished protobuf request.
 */
public interface IProtocolBufferSourceListener {
    void onPbResponseSucc(int requestId, byte[] pbBusinessReqBytes, byte[] pbBusinessRspBytes);

    void onPbResponseFail(int requestId, byte[] pbBusinessReqBytes, byte[] pbBusinessRspBytes, int errCode, PBProtocolResult pbProtocolResult);
}
