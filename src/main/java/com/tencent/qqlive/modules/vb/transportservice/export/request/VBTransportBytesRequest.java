package com.tencent.qqlive.modules.vb.transportservice.export.request;

/**
 * A transport request whose body is sent as byte data.
 */
public class VBTransportBytesRequest extends VBTransportBaseRequest<byte[]> {
    private boolean mReturnOriginalResponse;

    /** Whether the response keeps the HTTP response it came in (see VBTransportBytesResponse). */
    public boolean isReturnOriginalResponse() {
        return mReturnOriginalResponse;
    }
}
