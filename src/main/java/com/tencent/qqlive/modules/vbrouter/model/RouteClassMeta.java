package com.tencent.qqlive.modules.vbrouter.model;

import com.tencent.qqlive.modules.vbrouter.enums.RouteType;

/**
 * A class route: the class handed out, whether it is made once, and the interceptors of its calls.
 */
public class RouteClassMeta extends RouteBaseMeta {
    protected boolean singleton;
    protected Class<?>[] invokeInterceptors;

    public RouteClassMeta() {
    }

    public RouteClassMeta(RouteType type, Class<?> destination, String name, String group, boolean singleton,
            Class<?>[] invokeInterceptors) {
        super(type, destination, name, group);
        this.singleton = singleton;
        this.invokeInterceptors = invokeInterceptors;
    }

    public boolean isSingleton() {
        return singleton;
    }

    public Class<?>[] getInvokeInterceptors() {
        return invokeInterceptors;
    }
}
