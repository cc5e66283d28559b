package com.tencent.qqlive.modules.vb.pb.export;

/**
 * What interceptors know of a request: its id, function, a unique id, and its message classes.
 */
public class VBPBInterceptorInfo {
    public final int mRequestId;
    public final String mFunc;
    public final String mRequestUUID;
    public final Class<?> mRequestClass;
    public final Class<?> mResponseClass;

    public VBPBInterceptorInfo(int requestId, String func, String requestUUID, Class<?> requestClass,
            Class<?> responseClass) {
        mRequestId = requestId;
        mFunc = func;
        mRequestUUID = requestUUID;
        mRequestClass = requestClass;
        mResponseClass = responseClass;
    }
}
