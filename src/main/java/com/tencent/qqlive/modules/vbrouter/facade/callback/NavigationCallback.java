package com.tencent.qqlive.modules.vbrouter.facade.callback;

import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;

/**
 * Told how a route went: found, lost (no such route), arrived, or interrupted.
 */
public interface NavigationCallback {
    void onFound(AbsRoutePostcard postcard);

    void onLost(AbsRoutePostcard postcard);

    void onArrival(AbsRoutePostcard postcard);

    void onInterrupt(AbsRoutePostcard postcard);
}
