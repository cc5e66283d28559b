package com.tencent.qqlive.modules.vbrouter.facade.template;

import com.tencent.qqlive.modules.vbrouter.model.RouteBaseMeta;

import java.util.ArrayList;
import java.util.Map;

/**
 * The routes of one group: pages by path key, and the classes it hands out.
 */
public interface IRouteGroup {
    void loadPath(Map<String, RouteBaseMeta> pathAtlas);

    void loadClass(ArrayList<RouteBaseMeta> classAtlas);
}
