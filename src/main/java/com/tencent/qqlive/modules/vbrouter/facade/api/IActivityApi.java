package com.tencent.qqlive.modules.vbrouter.facade.api;

import com.tencent.qqlive.modules.vbrouter.facade.RouteActivityPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.template.IProvider;

/**
 * Opens the activity a page route leads to.
 */
public interface IActivityApi extends IProvider {
    void startActivity(RouteActivityPostcard postcard);
}
