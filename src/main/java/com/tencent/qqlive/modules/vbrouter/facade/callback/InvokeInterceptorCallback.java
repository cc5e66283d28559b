package com.tencent.qqlive.modules.vbrouter.facade.callback;

import com.tencent.qqlive.modules.vbrouter.entity.InvokeContext;

/**
 * How a call interceptor answers: go on with the call, or stop it with a reason.
 */
public interface InvokeInterceptorCallback {
    void onContinue(InvokeContext context);

    void onInterrupt(Object reason);
}
