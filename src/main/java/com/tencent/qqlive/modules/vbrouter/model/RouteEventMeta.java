package com.tencent.qqlive.modules.vbrouter.model;

import com.tencent.qqlive.modules.vbrouter.enums.RouteType;

/**
 * An event route: the class whose methods handle the events of a port.
 */
public class RouteEventMeta extends RouteBaseMeta {
    public RouteEventMeta() {
    }

    public RouteEventMeta(Class<?> destination, String name, String group) {
        super(RouteType.EVENT, destination, name, group);
    }
}
