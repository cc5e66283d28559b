/*
 * Dynamic-proxy InvocationHandler that turns each call on a proxied interface into a named
 * InvokeCallback call. The name is the @RouteMethod name when the method has that annotation, and
 * the Java method name otherwise. The proxy, that name and the raw arguments are forwarded, and
 * the callback's return value becomes the method's result.
 */
package com.tencent.qqlive.modules.vbrouter.core.api;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.modules.vbrouter.annotation.RouteMethod;
import com.tencent.qqlive.modules.vbrouter.facade.callback.InvokeCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class InvokeCallbackProxyForInterfaceType implements InvocationHandler {
    private final InvokeCallback callback;

    public InvokeCallbackProxyForInterfaceType(InvokeCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        // Example: a method foo annotated @RouteMethod(name = "bar") reaches the callback as
        // "bar".
        if (method.isAnnotationPresent(RouteMethod.class)) {
            RouteMethod annotation = method.getAnnotation(RouteMethod.class);
            if (annotation != null) {
                name = annotation.name();
            }
        }

        if (callback != null) {
            return callback.onCallback(proxy, name, args);
        } else {
            return ReflectMonitor.invoke(method, proxy, args);
        }

    }


}
