/*
 * A plain holder pairing a reflected method with the interceptor classes for it.
 */
package com.tencent.qqlive.modules.vbrouter.entity;

import com.tencent.qqlive.modules.vbrouter.facade.template.IInvokeInterceptor;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * A routed method with the interceptors its annotation names.
 */
public class MethodWrapper {
    public final Method method;
    /**
     * The list is stored as given, not copied, so later changes by the caller show here.
     */
    public final ArrayList<Class<? extends IInvokeInterceptor>> interceptors;

    public MethodWrapper(Method method, ArrayList<Class<? extends IInvokeInterceptor>> interceptors) {
        this.method = method;
        this.interceptors = interceptors;
    }
}
