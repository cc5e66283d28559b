/*
 * A one-method contract: the implementation gets the postcard and answers through the callback,
 * letting the route go on or stopping it.
 */
package com.tencent.qqlive.modules.vbrouter.facade.api;

import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;
import com.tencent.qqlive.modules.vbrouter.facade.callback.InterceptorCallback;

/**
 * Runs a route past its interceptors.
 */
public interface IInterceptorApi {
    void handleInterceptions(AbsRoutePostcard postcard, InterceptorCallback callback);
}
