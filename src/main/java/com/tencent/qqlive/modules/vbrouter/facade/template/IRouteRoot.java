package com.tencent.qqlive.modules.vbrouter.facade.template;

import java.util.Map;

/**
 * A module's route root: its groups by name.
 */
public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
