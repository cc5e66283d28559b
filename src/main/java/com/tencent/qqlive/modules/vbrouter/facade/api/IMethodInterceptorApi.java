package com.tencent.qqlive.modules.vbrouter.facade.api;

import com.tencent.qqlive.modules.vbrouter.entity.InvokeContext;
import com.tencent.qqlive.modules.vbrouter.facade.callback.InvokeInterceptorCallback;

/**
 * Runs a routed method call past its interceptors.
 */
public interface IMethodInterceptorApi {
    void handleInterceptor(InvokeContext context, InvokeInterceptorCallback callback);
}
