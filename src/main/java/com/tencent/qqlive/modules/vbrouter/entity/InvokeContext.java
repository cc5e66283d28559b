/*
 * Holds the state of one routed method call: the service name, reflected Method, proxy object,
 * interceptor list and time-out given at construction. It also holds a success flag and a result
 * that are filled in later. Each time the result is set, a new InvokeResult built from this
 * context is pushed into the postcard, so the postcard's result tracks every setResult call.
 */
package com.tencent.qqlive.modules.vbrouter.entity;

import com.tencent.qqlive.modules.vbrouter.facade.RouteClassPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInvokeInterceptor;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class InvokeContext {

    private boolean                    isSuccess = false;
    private final String               name;
    private final long                 timeOut;
    private final Method               method;
    private final Object               proxyObject;
    private final RouteClassPostcard   postcard;
    private final ArrayList<IInvokeInterceptor> invokeInterceptors;
    private Object                     result;

    public InvokeContext(String serviceName, Method method, Object proxyObject, RouteClassPostcard postcard, ArrayList<IInvokeInterceptor> interceptors, long timeOut) {
        this.name = serviceName;
        this.proxyObject = proxyObject;
        this.method = method;
        this.postcard = postcard;
        this.invokeInterceptors = interceptors;
        this.timeOut = timeOut;
    }

    /**
     * The flag only moves from false to true; nothing in this class resets it.
     */
    public void callSuccess() {
        this.isSuccess = true;
    }

    public ArrayList<IInvokeInterceptor> getInvokeInterceptors() {
        return invokeInterceptors;
    }

    public Method getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public Object getProxyObject() {
        return proxyObject;
    }

    public Object getResult() {
        return result;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setResult(Object result) {
        this.result = result;
        // Every call replaces the postcard's result with a fresh InvokeResult wrapping this
        // context.
        this.postcard.setResult(new InvokeResult(this));
    }
}
