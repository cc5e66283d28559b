/*
 * Carries an event route (an event name, a parameter map, and an optional class-loader index and
 * target process) and then runs it. navigation looks up the meta, stops if there is none, and
 * otherwise hands the postcard to the inherited interceptor step. arrive either forwards the whole
 * postcard to the remote event API when a process name is set, or makes the port's handler class
 * as a singleton, stores it in a waiting VBRouterResult and calls the event method through
 * EventInvokeApi. getResult reads back only VBRouterResult values.
 */
package com.tencent.qqlive.modules.vbrouter.facade;

import com.tencent.qqlive.modules.vbrouter.core.LogisticsCenter;
import com.tencent.qqlive.modules.vbrouter.core.api.ArgsInjectorApi;
import com.tencent.qqlive.modules.vbrouter.core.api.EventInvokeApi;
import com.tencent.qqlive.modules.vbrouter.entity.VBRouterResult;
import com.tencent.qqlive.modules.vbrouter.exception.HandlerException;
import com.tencent.qqlive.modules.vbrouter.facade.api.IRemoteEventApi;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;
import com.tencent.qqlive.modules.vbrouter.model.RouteEventMeta;
import com.tencent.qqlive.modules.vbrouter.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A route to an event handler: an event name and its parameters, handled by the registered class
 * of the port in this process, or sent to the process the postcard names.
 */
public class RouteEventPostcard extends AbsRoutePostcard<Object, RouteEventMeta> {
    private String mEventName;
    private String mClassLoaderIndex;
    private String mProcessName;
    /**
     * Collected through putParam and putParams; the same map travels with the postcard to local or
     * remote handling.
     */
    private final HashMap<String, Object> mParams = new HashMap<>();

    public RouteEventPostcard(AbsMetaHandler metaHandler) {
        super(metaHandler, RouteEventMeta.class);
    }

    public RouteEventPostcard setEventName(String eventName) {
        mEventName = eventName;
        return this;
    }

    public String getEventName() {
        return mEventName;
    }

    public RouteEventPostcard setClassLoaderIndex(String classLoaderIndex) {
        mClassLoaderIndex = classLoaderIndex;
        return this;
    }

    public String getClassLoaderIndex() {
        return mClassLoaderIndex;
    }

    /** The process the event is sent to; none: this one. */
    public String getProcessName() {
        return mProcessName;
    }

    public RouteEventPostcard putParams(Map<String, Object> params) {
        if (params != null) {
            // Keys already present are overwritten, so a later putParams call wins over earlier
            // values for the same key.
            mParams.putAll(params);
        }
        return this;
    }

    public RouteEventPostcard putParam(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        // This is the live map, not a copy, so changes made through it reach the handler.
        return mParams;
    }

    public RouteEventPostcard greenChannel() {
        setGreenChannel(true);
        return this;
    }

    public RouteEventPostcard syncExec() {
        setTimeOut(DEFAULT_TIMEOUT);
        return this;
    }

    public RouteEventPostcard syncExec(long timeOut) {
        setTimeOut(timeOut);
        return this;
    }

    public RouteEventPostcard asyncExec() {
        // A timeout of -1 marks asynchronous execution, while syncExec uses DEFAULT_TIMEOUT or the
        // given value.
        setTimeOut(-1L);
        return this;
    }

    public void setResult(VBRouterResult result) {
        super.setResult(result);
    }

    @Override
    public VBRouterResult getResult() {
        Object result = super.getResult();
        // Anything stored that is not a VBRouterResult, including null, reads back as null.
        return result instanceof VBRouterResult ? (VBRouterResult) result : null;
    }

    public void navigation(NavigationCallback callback) {
        // A null meta means the route was not found, so nothing else runs.
        if (obtainRouteMeta(callback) == null) {
            return;
        }
        // Unlike class postcards, event routes go through the interceptor step before arrive.
        handleInterceptor(callback);
    }

    @Override
    protected void arrive(NavigationCallback callback) {
        // When a process name is set, the event is not handled here; the return below skips the
        // local path.
        if (!TextUtils.isEmpty(mProcessName)) {
            // The remote event API is itself looked up as a class route under group "vbrouter" and
            // name "EventApi", synchronously and on the green channel.
            IRemoteEventApi remoteApi = VBRouter.with(IRemoteEventApi.class, "vbrouter", "EventApi").toApi()
                    .syncExec().greenChannel().navigateToApi();
            if (remoteApi == null) {
                callOnInterrupt(new HandlerException("EventApi is null"), callback);
            } else {
                remoteApi.callRemoteApi(this, callback);
            }
            return;
        }
        RouteEventMeta meta = getMeta();
        Class<?> destination = meta.getDestination();
        if (destination == null) {
            callOnInterrupt(new HandlerException("Class not found: " + meta.getDestinationClassName()), callback);
            return;
        }
        try {
            // The handler class is always requested as a singleton, whatever the meta says.
            Object instance = LogisticsCenter.getInstance(destination, true,
                    new ArgsInjectorApi<Object>(destination, new Object[0]));
            // The handler instance is stored in a waiting result before the call, so it travels
            // with the postcard that EventInvokeApi receives.
            setResult(VBRouterResult.createResult(VBRouterResult.RESULT_WAIT, VBRouterResult.CODE_NONE, "", instance, null));
            // A null or empty event name falls back to the route's name; for example, with no
            // event name set and a meta named "login", "login" is invoked.
            String name = TextUtils.isEmpty(mEventName) ? meta.getName() : mEventName;
            new EventInvokeApi(name, this).invoke(callback);
        } catch (Exception e) {
            // Any exception from making the handler or invoking the event becomes an interrupt on
            // the callback.
            callOnInterrupt(e, callback);
        }
    }
}
