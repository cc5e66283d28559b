/*
 * A plain holder for a sent request's id and message and the RequestHead it went out with. All
 * three start unset (0 and nulls) and are filled in through setters; nothing checks that they
 * belong together.
 */
package com.tencent.qqlive.modules.vb.pb.export;

import com.tencent.qqlive.protocol.vb.pb.RequestHead;

/**
 * A sent protocol buffer request: its id, message and the head it went with.
 */
public class VBPBRequest<R> {
    private int mRequestId;
    private R mRequestMessage;
    private RequestHead mRequestHead;

    public int getRequestId() {
        return mRequestId;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    public R getRequestMessage() {
        return mRequestMessage;
    }

    public void setRequestMessage(R requestMessage) {
        mRequestMessage = requestMessage;
    }

    public RequestHead getRequestHead() {
        return mRequestHead;
    }

    public void setRequestHead(RequestHead requestHead) {
        mRequestHead = requestHead;
    }
}
