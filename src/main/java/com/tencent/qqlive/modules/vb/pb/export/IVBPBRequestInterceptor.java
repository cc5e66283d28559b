package com.tencent.qqlive.modules.vb.pb.export;

/**
 * Lets a request build its own video head for the tRPC frame.
 */
public interface IVBPBRequestInterceptor {
    byte[] onTrpcBuildVideoHead(VBPBInterceptorInfo interceptorInfo);
}
