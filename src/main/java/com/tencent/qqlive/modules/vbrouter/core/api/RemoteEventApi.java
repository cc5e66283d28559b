/*
 * Sends a route event to another process and reports the reply on the postcard. Two interface
 * managers are looked up once, when the object is built. Each call tries the content-provider
 * manager first and falls back to the service manager when that manager is missing or resolves no
 * interface. The resolved interface is called with a RemoteEntity made from the postcard and a
 * binder callback. That callback turns the RemoteResult into a VBRouterResult and reports arrival.
 * Every failure path sets an error result with code 3 and reports an interrupt.
 */
package com.tencent.qqlive.modules.vbrouter.core.api;

import android.os.RemoteException;

import com.tencent.qqlive.modules.vbrouter.annotation.RouteApi;
import com.tencent.qqlive.modules.vbrouter.entity.VBRouterResult;
import com.tencent.qqlive.modules.vbrouter.exception.HandlerException;
import com.tencent.qqlive.modules.vbrouter.facade.RouteEventPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.api.AbsRemoteInterfaceManager;
import com.tencent.qqlive.modules.vbrouter.facade.api.IRemoteEventApi;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;
import com.tencent.qqlive.modules.vbrouter.remote.IRemoteCallback;
import com.tencent.qqlive.modules.vbrouter.remote.IRemoteInterface;
import com.tencent.qqlive.modules.vbrouter.remote.RemoteEntity;
import com.tencent.qqlive.modules.vbrouter.remote.RemoteParamUtils;
import com.tencent.qqlive.modules.vbrouter.remote.RemoteResult;

@RouteApi(group = "vbrouter", interfaces = IRemoteEventApi.class, isSingleton = true, name = "EventApi")
public class RemoteEventApi implements IRemoteEventApi {

    /**
     * Resolved synchronously at construction and may be null. Each use checks for null and falls
     * back.
     */
    private final AbsRemoteInterfaceManager contentProviderInterface =
            VBRouter.with(AbsRemoteInterfaceManager.class, "vbrouter", "RemoteContentProviderManagerApi").toApi().syncExec().greenChannel().navigateToApi();

    private final AbsRemoteInterfaceManager serviceInterface =
            VBRouter.with(AbsRemoteInterfaceManager.class, "vbrouter", "RemoteServiceManagerApi").toApi().syncExec().greenChannel().navigateToApi();

    /**
     * A missing provider manager goes straight to the service path.
     */
    private void callContentProviderInterface(final RouteEventPostcard postcard, final NavigationCallback callback) {
        if (contentProviderInterface == null) {
            callServiceInterface(postcard, callback);
            return;
        }
        final String processName = postcard.getProcessName();
        contentProviderInterface.getRemoteInterface(processName, new AbsRemoteInterfaceManager.Callback() {
            @Override
            public void onCalled(final IRemoteInterface iri) {
                // A null interface from the provider path is not an error here; it triggers the
                // service fallback.
                if (iri == null) {
                    callServiceInterface(postcard, callback);
                }else {
                    callRemoteApi(iri, postcard, callback);
                }
            }
        });
    }

    private void callServiceInterface(final RouteEventPostcard postcard, final NavigationCallback callback) {
        // Reached only through the fallback, so the failure is reported through the callback
        // rather than thrown.
        if (serviceInterface == null) {
            postcard.setResult(VBRouterResult.createErrorResult(
                    3, "RemoteServiceManagerApi is null"
            ));
            if (callback != null) {
                callback.onInterrupt(postcard);
            }
            return;
        }
        final String processName = postcard.getProcessName();
        serviceInterface.getRemoteInterface(processName, new AbsRemoteInterfaceManager.Callback() {
            @Override
            public void onCalled(final IRemoteInterface iri) {
                // A null interface is passed on unchanged, and callRemoteApi turns it into an
                // interrupt.
                callRemoteApi(iri, postcard, callback);
            }
        });
    }

    private static VBRouterResult fromRemoteResult(RemoteResult result) {
        // Copies the code and message fields and restores the remote parameters through
        // RemoteParamUtils. The fourth argument is passed as null.
        return VBRouterResult.createResult(result.resultCode, result.msgCode, result.msg, null, RemoteParamUtils.restoreParams(result.result));
    }

    private static RemoteEntity toRemoteEntity(RouteEventPostcard postcard) {
        return new RemoteEntity(postcard);
    }

    @Override
    public void callRemoteApi(final RouteEventPostcard postcard, final NavigationCallback callback) {
        // Only the case where both managers are missing is thrown to the caller. Every later
        // failure goes through the callback instead.
        if (contentProviderInterface == null && serviceInterface == null) {
            throw new HandlerException("Send RemoteEvent fail, RemoteInterfaceManagerApi is null");
        }
        callContentProviderInterface(postcard, callback);
    }

    private void callRemoteApi(IRemoteInterface remoteInterface, final RouteEventPostcard postcard, final NavigationCallback callback) {
        try {
            if (remoteInterface == null) {
                // Thrown into this method's own catch, so a null interface is reported as an
                // interrupt rather than propagated.
                throw new HandlerException("Send RemoteEvent fail, RemoteInterfaceManagerApi is null");
            }
            remoteInterface.call(
                    toRemoteEntity(postcard),
                    new IRemoteCallback.Stub() {
                        @Override
                        public void callback(RemoteResult result) throws RemoteException {
                            // Arrival is reported only when the remote side calls back; if it
                            // never does, the callback is never notified.
                            postcard.setResult(fromRemoteResult(result));
                            if (callback != null) {
                                callback.onArrival(postcard);
                            }
                        }
                    }
            );
        }catch (Exception e) {
            // Catches both binder failures from call and the null-interface case above.
            postcard.setResult(VBRouterResult.createErrorResult(e,
                    3, "Call remote api fail"));
            if (callback != null) {
                callback.onInterrupt(postcard);
            }
        }
    }
}
