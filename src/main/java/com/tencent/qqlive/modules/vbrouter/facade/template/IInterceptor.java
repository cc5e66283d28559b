package com.tencent.qqlive.modules.vbrouter.facade.template;

import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;
import com.tencent.qqlive.modules.vbrouter.facade.callback.InterceptorCallback;

/**
 * Sees each route before it is followed and lets it go on or stops it.
 */
public interface IInterceptor extends IProvider {
    void process(AbsRoutePostcard postcard, InterceptorCallback callback);
}
