/*
 * Forwards each of the four navigation outcomes unchanged to a wrapped callback. Subclasses
 * override only the outcomes they change and can call super to keep forwarding the rest.
 */
package com.tencent.qqlive.modules.vbrouter.facade.callback;

import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;

/**
 * Passes every outcome to the wrapped callback (if any); subclasses replace some of them.
 */
public class SimpleProxyCallback implements NavigationCallback {
    /**
     * May be null; each method then does nothing, so callers can wrap an absent callback without
     * checks.
     */
    private final NavigationCallback mCallback;

    public SimpleProxyCallback(NavigationCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onFound(AbsRoutePostcard postcard) {
        if (mCallback != null) {
            mCallback.onFound(postcard);
        }
    }

    @Override
    public void onLost(AbsRoutePostcard postcard) {
        if (mCallback != null) {
            mCallback.onLost(postcard);
        }
    }

    @Override
    public void onArrival(AbsRoutePostcard postcard) {
        if (mCallback != null) {
            mCallback.onArrival(postcard);
        }
    }

    @Override
    public void onInterrupt(AbsRoutePostcard postcard) {
        if (mCallback != null) {
            mCallback.onInterrupt(postcard);
        }
    }
}
