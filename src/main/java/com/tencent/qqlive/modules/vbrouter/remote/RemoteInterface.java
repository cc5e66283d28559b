/*
 * Serves IRemoteInterface calls in this process as a single shared instance: call rebuilds a
 * RouteEventPostcard from the received RemoteEntity, runs it synchronously or asynchronously
 * according to its timeout, and reports each navigation outcome back through the caller's
 * IRemoteCallback as a RemoteResult.
 */
package com.tencent.qqlive.modules.vbrouter.remote;

import android.os.Binder;
import android.os.RemoteException;

import com.tencent.qqlive.modules.vbrouter.entity.VBRouterResult;
import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;
import com.tencent.qqlive.modules.vbrouter.facade.RouteEventPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;

public class RemoteInterface extends IRemoteInterface.Stub {
    private static final class Singleton {
        private static final RemoteInterface _INSTANCE = new RemoteInterface();
    }

    public static RemoteInterface getInstance()
    {
        return RemoteInterface.Singleton._INSTANCE;
    }

    private boolean isInvalidate()
    {
        // True when the caller runs under a different uid than this app, in which case call
        // returns without routing or calling back.
        return Binder.getCallingUid() != android.os.Process.myUid();
    }

    private static void doCallback(String classLoaderIndex, VBRouterResult routerResult, IRemoteCallback callback)
    {
        RemoteResult result = new RemoteResult(routerResult.resultCode, routerResult.msgCode, routerResult.msg, classLoaderIndex, routerResult.result);
        try
        {
            // A RemoteException while delivering the result is swallowed, so a failed reply never
            // propagates into the router's navigation callback.
            callback.callback(result);
        } catch (RemoteException e)
        {
            // do nothing
        }
    }

    @Override
    public void call(final RemoteEntity entity, final IRemoteCallback callback) throws RemoteException
    {
        if (isInvalidate())
        {
            return;
        }

        final RouteEventPostcard postcard = VBRouter
                .withEvent(entity.group, entity.name)
                .setEventName(entity.eventName)
                .setClassLoaderIndex(entity.classLoaderIndex)
                .putParams(RemoteParamUtils.toLocalParams(entity.params))
                .putParam("VBRouterEventCenterProcessName", entity.processName)
                .greenChannel();
        // A positive timeout, such as 500, runs syncExec(500); zero runs syncExec with no limit
        // argument; any negative value runs asyncExec.
        long timeOut = entity.timeOut;
        if (timeOut > 0)
        {
            postcard.syncExec(timeOut);
        } else if (timeOut == 0) {
            postcard.syncExec();
        } else {
            postcard.asyncExec();
        }
        postcard.navigation(new NavigationCallback() {
            @Override
            public void onFound(AbsRoutePostcard postcard) {}

            @Override
            public void onLost(AbsRoutePostcard postcard) {
                // Lost routes report code 1 and interrupts code 2, each carrying the postcard's
                // result.
                VBRouterResult result = VBRouterResult.createErrorResult(postcard.getResult(), 1, "onLost");
                doCallback(entity.classLoaderIndex, result, callback);
            }

            @Override
            public void onArrival(AbsRoutePostcard postcard) {
                Object result = postcard.getResult();
                // A plain result, for example a String, is wrapped as a success VBRouterResult; a
                // VBRouterResult is passed on unchanged.
                if (!(result instanceof VBRouterResult)) {
                    result = VBRouterResult.createSuccessResult(postcard.getResult());
                }
                doCallback(entity.classLoaderIndex, (VBRouterResult) result, callback);
            }

            @Override
            public void onInterrupt(AbsRoutePostcard postcard) {
                VBRouterResult result = VBRouterResult.createErrorResult(postcard.getResult(), 2, "onInterrupt");
                doCallback(entity.classLoaderIndex, result, callback);
            }
        });
    }

    @Override
    public boolean testing()
    {
        // Always true, so a caller whose testing call returns without a RemoteException knows this
        // stub is reachable.
        return true;
    }
}
