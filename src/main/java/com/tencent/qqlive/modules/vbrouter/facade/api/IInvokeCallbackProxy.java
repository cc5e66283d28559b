package com.tencent.qqlive.modules.vbrouter.facade.api;

/**
 * A call argument that stands for another object, passed in its place.
 */
public interface IInvokeCallbackProxy {
    Object getProxyInstance();
}
