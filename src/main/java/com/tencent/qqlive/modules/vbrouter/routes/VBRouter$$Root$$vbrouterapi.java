package com.tencent.qqlive.modules.vbrouter.routes;

import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route root of the router's own module: its "vbrouter" group of core APIs (the table the
 * route processor makes from the @RouteApi classes in core.api).
 */
public class VBRouter$$Root$$vbrouterapi implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("vbrouter", VBRouter$$Group$$vbrouter$$vbrouterapi.class);
  }
}
