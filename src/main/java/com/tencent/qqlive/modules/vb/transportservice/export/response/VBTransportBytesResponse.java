package com.tencent.qqlive.modules.vb.transportservice.export.response;

import okhttp3.Response;

/**
 * A transport response read as bytes, with the HTTP response it came in.
 */
public class VBTransportBytesResponse extends VBTransportBaseResponse<byte[]> {
    private Response mOriginalResponse;

    public Response getOriginalResponse() {
        return mOriginalResponse;
    }

    public VBTransportBytesResponse setOriginalResponse(Response originalResponse) {
        mOriginalResponse = originalResponse;
        return this;
    }
}
