package com.tencent.qqlive.modules.vbrouter.facade.callback;

import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;

/**
 * How an interceptor answers: go on with the route, or stop it with a reason.
 */
public interface InterceptorCallback {
    void onContinue(AbsRoutePostcard postcard);

    void onInterrupt(Object reason);
}
