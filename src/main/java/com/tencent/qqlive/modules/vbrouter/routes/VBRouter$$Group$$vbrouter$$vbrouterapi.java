/*
 * Registers the router's core APIs as class routes in group "vbrouter", each with its name,
 * singleton flag and the interface it is handed out for. The root table maps "vbrouter" to this
 * group, and lookups by interface, group and name resolve against the entries added here.
 */
package com.tencent.qqlive.modules.vbrouter.routes;

import com.tencent.qqlive.modules.vbrouter.core.api.ActivityApi;
import com.tencent.qqlive.modules.vbrouter.core.api.EventInvokeApi;
import com.tencent.qqlive.modules.vbrouter.core.api.InterceptorApi;
import com.tencent.qqlive.modules.vbrouter.core.api.InvokerApi;
import com.tencent.qqlive.modules.vbrouter.core.api.RemoteContentProviderManager;
import com.tencent.qqlive.modules.vbrouter.core.api.RemoteEventApi;
import com.tencent.qqlive.modules.vbrouter.core.api.RemoteServiceManager;
import com.tencent.qqlive.modules.vbrouter.facade.api.AbsRemoteInterfaceManager;
import com.tencent.qqlive.modules.vbrouter.facade.api.IActivityApi;
import com.tencent.qqlive.modules.vbrouter.facade.api.IInterceptorApi;
import com.tencent.qqlive.modules.vbrouter.facade.api.IInvokerApi;
import com.tencent.qqlive.modules.vbrouter.facade.api.IRemoteEventApi;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;
import com.tencent.qqlive.modules.vbrouter.model.RouteApiMeta;
import com.tencent.qqlive.modules.vbrouter.model.RouteBaseMeta;

import java.util.ArrayList;
import java.util.Map;

/**
 * The "vbrouter" group: the router's core APIs as their @RouteApi annotations declare them.
 */
public class VBRouter$$Group$$vbrouter$$vbrouterapi implements IRouteGroup {
  @Override
  public void loadPath(Map<String, RouteBaseMeta> pathAtlas) {
  }

  @Override
  public void loadClass(ArrayList<RouteBaseMeta> classAtlas) {
    // Each entry's name is the key that callers pass to VBRouter.with together with the interface
    // and group.
    classAtlas.add(new RouteApiMeta(ActivityApi.class, "ActivityApi", "vbrouter", true, new Class<?>[] {IActivityApi.class}));
    classAtlas.add(new RouteApiMeta(InterceptorApi.class, "InterceptorApi", "vbrouter", true, new Class<?>[] {IInterceptorApi.class}));
    // InvokerApi and EventInvokeApi share IInvokerApi and are told apart only by name; both are
    // registered with singleton false.
    classAtlas.add(new RouteApiMeta(InvokerApi.class, "InvokerApi", "vbrouter", false, new Class<?>[] {IInvokerApi.class}));
    classAtlas.add(new RouteApiMeta(EventInvokeApi.class, "EventInvokeApi", "vbrouter", false, new Class<?>[] {IInvokerApi.class}));
    // Registered as "EventApi", the name RouteEventPostcard asks for when it sends an event to
    // another process.
    classAtlas.add(new RouteApiMeta(RemoteEventApi.class, "EventApi", "vbrouter", true, new Class<?>[] {IRemoteEventApi.class}));
    // Both remote managers are registered under the same abstract interface, so a lookup must give
    // the name to pick one.
    classAtlas.add(new RouteApiMeta(RemoteServiceManager.class, "RemoteServiceManagerApi", "vbrouter", true, new Class<?>[] {AbsRemoteInterfaceManager.class}));
    classAtlas.add(new RouteApiMeta(RemoteContentProviderManager.class, "RemoteContentProviderManagerApi", "vbrouter", true, new Class<?>[] {AbsRemoteInterfaceManager.class}));
  }
}
