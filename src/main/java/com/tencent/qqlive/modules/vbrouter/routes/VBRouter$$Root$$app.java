/*
 * Puts the route group class above into the caller's root map under an empty key, which links the
 * router's root table to those activity routes.
 */
package com.tencent.qqlive.modules.vbrouter.routes;

import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteRoot;

import java.util.Map;

public class VBRouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("", VBRouter$$Group$$$$app.class);
  }
}
