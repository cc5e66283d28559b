package com.tencent.qqlive.modules.vbrouter.facade.callback;

import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;

/**
 * A navigation callback that only cares about some of the outcomes.
 */
public abstract class SimpleNaviCallback implements NavigationCallback {
    @Override
    public void onFound(AbsRoutePostcard postcard) {
    }

    @Override
    public void onLost(AbsRoutePostcard postcard) {
    }

    @Override
    public void onArrival(AbsRoutePostcard postcard) {
    }

    @Override
    public void onInterrupt(AbsRoutePostcard postcard) {
    }
}
