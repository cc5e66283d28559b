/*
 * Supplies the route meta for a postcard lookup, with a helper that turns null strings into empty
 * ones.
 */
package com.tencent.qqlive.modules.vbrouter.facade;

import com.tencent.qqlive.modules.vbrouter.model.RouteBaseMeta;

public abstract class AbsMetaHandler {

    public abstract RouteBaseMeta getRouteMeta();

    protected String replaceNull(String value) {
        return (value == null) ? "" : value;
    }
}
