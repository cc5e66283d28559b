package com.tencent.qqlive.modules.vbrouter.facade.api;

import com.tencent.qqlive.modules.vbrouter.facade.RouteEventPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;

/**
 * Sends an event to the process that handles it.
 */
public interface IRemoteEventApi {
    void callRemoteApi(RouteEventPostcard postcard, NavigationCallback callback);
}
