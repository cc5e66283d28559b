package com.tencent.qqlive.modules.vbrouter.model;

import com.tencent.qqlive.modules.vbrouter.enums.RouteType;

/**
 * A page route: the activity class and the path that leads to it.
 */
public class RoutePageMeta extends RouteBaseMeta {
    protected String path;

    public RoutePageMeta() {
    }

    public RoutePageMeta(RouteType type, Class<?> destination, String name, String group, String path) {
        super(type, destination, name, group);
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public RoutePageMeta setPath(String path) {
        this.path = path;
        return this;
    }
}
