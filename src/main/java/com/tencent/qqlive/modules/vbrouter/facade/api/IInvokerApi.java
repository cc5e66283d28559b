package com.tencent.qqlive.modules.vbrouter.facade.api;

import com.tencent.qqlive.modules.vbrouter.entity.InvokeResult;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;

/**
 * Calls a routed method by name.
 */
public interface IInvokerApi {
    InvokeResult invoke(NavigationCallback callback, Object... args);

    IInvokerApi setTimeOut(long timeMillis);

    /** Gives the object the method is called on; null while it is still being made. */
    interface InstanceFactory {
        Object getInstance(NavigationCallback callback);
    }
}
