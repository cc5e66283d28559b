package com.tencent.qqlive.modules.vbrouter.model;

import com.tencent.qqlive.modules.vbrouter.enums.RouteType;

/**
 * An API route: a class handed out for the interfaces it is registered under.
 */
public class RouteApiMeta extends RouteClassMeta {
    protected Class<?>[] interfaces;

    public RouteApiMeta() {
    }

    public RouteApiMeta(Class<?> destination, String name, String group, boolean singleton, Class<?>[] interfaces) {
        super(RouteType.API, destination, name, group, singleton, null);
        this.interfaces = interfaces;
    }

    public Class<?>[] getInterfaces() {
        return interfaces;
    }
}
