package com.tencent.qqlive.route.v3.pb;

import com.tencent.qqlive.protocol.pb.ResponseHead;

/**
 * The ResponseHead of a protobuf reply, handed to the listener with a failure.
 */
public class PBProtocolResult {
    public final ResponseHead responseHead;

    public PBProtocolResult(ResponseHead responseHead) {
        this.responseHead = responseHead;
    }
}
