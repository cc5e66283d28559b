package com.tencent.qqlive.modules.vbrouter.facade;

import com.tencent.qqlive.modules.vbrouter.core.LogisticsCenter;
import com.tencent.qqlive.modules.vbrouter.model.RouteBaseMeta;

/**
 * Looks up a class route by the interface it is registered under, its group and name.
 */
public class ClassHandler<T> extends AbsMetaHandler {
    private final Class<T> mClazz;
    private final String mGroup;
    private final String mName;

    public ClassHandler(Class<T> clazz, String group, String name) {
        mClazz = clazz;
        mGroup = replaceNull(group);
        mName = replaceNull(name);
    }

    @Override
    public RouteBaseMeta getRouteMeta() {
        return LogisticsCenter.getRouteMeta(mClazz, mGroup, mName);
    }

    public Class<T> getRouteClass() {
        return mClazz;
    }

    /** A postcard that makes (or finds) the class's instance. */
    public RouteClassPostcard<T> toApi() {
        return new RouteClassPostcard<>(this, mClazz);
    }
}
