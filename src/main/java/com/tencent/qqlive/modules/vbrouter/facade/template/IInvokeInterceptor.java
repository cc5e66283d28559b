package com.tencent.qqlive.modules.vbrouter.facade.template;

import com.tencent.qqlive.modules.vbrouter.entity.InvokeContext;
import com.tencent.qqlive.modules.vbrouter.facade.callback.InvokeInterceptorCallback;

/**
 * Sees each routed method call before it runs and lets it go on or stops it.
 */
public interface IInvokeInterceptor {
    void process(InvokeContext context, InvokeInterceptorCallback callback);
}
