package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.Message;

/**
 * Sees, and may replace, the bytes of a request and its response at each packing step; onMockResponse may answer the request without sending it.
 */
public interface IVBPBPackageInterceptor {
    byte[] onMockResponse(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo);

    byte[] onPackageBusiData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo);

    byte[] onPackagePBFrameData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo);

    byte[] onPackageQmfFrameData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo);

    byte[] onUnpackageBusiData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo);

    byte[] onUnpackagePBFrameData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo);

    byte[] onUnpackageQmfFrameData(byte[] inputData, Message requestPbMsg, VBPBInterceptorInfo interceptorInfo);
}
