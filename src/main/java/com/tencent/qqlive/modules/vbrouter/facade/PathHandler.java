package com.tencent.qqlive.modules.vbrouter.facade;

import android.net.Uri;

import com.tencent.qqlive.modules.vbrouter.core.LogisticsCenter;
import com.tencent.qqlive.modules.vbrouter.model.RouteBaseMeta;

/**
 * Looks up a route by its path, group and name (the route tables key them "path_group_name").
 */
public class PathHandler extends AbsMetaHandler {
    private final String mPath;
    private final String mGroup;
    private final String mName;

    public PathHandler(String path, String group, String name) {
        mPath = replaceNull(path);
        mGroup = replaceNull(group);
        mName = replaceNull(name);
    }

    /** The path of a URI is its path part (for "scheme://host/a/b" that is "/a/b"). */
    public PathHandler(Uri uri, String group, String name) {
        this(uri == null ? null : uri.getPath(), group, name);
    }

    @Override
    public RouteBaseMeta getRouteMeta() {
        return LogisticsCenter.getRouteMeta(mPath, mGroup, mName);
    }

    public RouteActivityPostcard toActivity() {
        return new RouteActivityPostcard(this);
    }

    /** A postcard to the event handler this path names (port and method of the event center). */
    public RouteEventPostcard toEvenCenter() {
        return new RouteEventPostcard(this);
    }
}
