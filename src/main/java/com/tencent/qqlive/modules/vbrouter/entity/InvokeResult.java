package com.tencent.qqlive.modules.vbrouter.entity;

/**
 * The outcome of a routed call: the object called, whether it succeeded, the method and its result.
 */
public class InvokeResult {
    public final Object proxyObject;
    public final boolean isSuccess;
    public final String name;
    public final Object result;

    public InvokeResult(Object proxyObject, boolean isSuccess, String name, Object result) {
        this.proxyObject = proxyObject;
        this.isSuccess = isSuccess;
        this.name = name;
        this.result = result;
    }

    public InvokeResult(InvokeContext context) {
        this(context.getProxyObject(), context.isSuccess(), context.getName(), context.getResult());
    }
}
