/*
 * Carries the outcome of packaging one request: its request head, the packaged bytes, an optional
 * mock response and a public useGzip flag, each stored and returned as given without checks.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.protocol.vb.pb.RequestHead;

class VBPBPackageMessageResult {
    private RequestHead mRequestHead;
    private byte[] mPackageBytes;
    private byte[] mMockResponse;
    VBPBPackageMessageResult() {

    }

    public byte[] getMockResponse() {
        return mMockResponse;
    }

    byte[] getPackageByte() {
        return mPackageBytes;
    }

    public RequestHead getRequestHead() {
        return mRequestHead;
    }

    public void setMockResponse(byte[] b) {
        mMockResponse = b;
    }

    void setPackageByte(byte[] bytes) {
        mPackageBytes = bytes;
    }

    public void setRequestHead(RequestHead requestHead) {
        mRequestHead = requestHead;
    }

    public boolean useGzip;
}
