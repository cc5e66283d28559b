package com.tencent.qqlive.modules.vbrouter.facade.callback;

/**
 * Stands in for an interface parameter of a routed call: each method called on it comes here.
 */
public interface InvokeCallback {
    Object onCallback(Object proxy, String methodName, Object[] args);
}
