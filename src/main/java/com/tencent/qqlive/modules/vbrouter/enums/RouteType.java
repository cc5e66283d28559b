package com.tencent.qqlive.modules.vbrouter.enums;

/**
 * What a route leads to: a page, an API class, or an event handler.
 */
public enum RouteType {
    ACTIVITY,
    API,
    EVENT
}
