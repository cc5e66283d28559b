package com.tencent.qqlive.modules.vbrouter.facade;

import com.tencent.qqlive.modules.vbrouter.core.LogisticsCenter;
import com.tencent.qqlive.modules.vbrouter.core.api.ArgsInjectorApi;
import com.tencent.qqlive.modules.vbrouter.exception.HandlerException;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInvokeInterceptor;
import com.tencent.qqlive.modules.vbrouter.model.RouteClassMeta;

import java.util.ArrayList;

/**
 * A route to a class the router hands out (an API): it makes the instance, or finds the one made
 * before for a singleton, and hands it over as the result. Class routes are not run past the page
 * interceptors (the interceptor API is itself reached this way).
 */
public class RouteClassPostcard<T> extends AbsRoutePostcard<Object, RouteClassMeta> {
    private final Class<T> mClazz;
    private final ArrayList<IInvokeInterceptor> mInvokeInterceptors = new ArrayList<>();

    public RouteClassPostcard(AbsMetaHandler metaHandler, Class<T> clazz) {
        super(metaHandler, RouteClassMeta.class);
        mClazz = clazz;
    }

    public RouteClassPostcard<T> syncExec() {
        setTimeOut(DEFAULT_TIMEOUT);
        return this;
    }

    public RouteClassPostcard<T> asyncExec() {
        setTimeOut(-1L);
        return this;
    }

    public RouteClassPostcard<T> greenChannel() {
        setGreenChannel(true);
        return this;
    }

    @Override
    public RouteClassMeta getMeta() {
        return super.getMeta();
    }

    public ArrayList<IInvokeInterceptor> getInvokeInterceptors() {
        return new ArrayList<>(mInvokeInterceptors);
    }

    public T navigateToApi() {
        return navigateToApi(null);
    }

    /** The instance, or null when the route is lost or it can't be made (the callback says which). */
    public T navigateToApi(NavigationCallback callback) {
        if (obtainRouteMeta(callback) == null) {
            return null;
        }
        arrive(callback);
        Object result = getResult();
        return mClazz.isInstance(result) ? mClazz.cast(result) : null;
    }

    @Override
    protected void arrive(NavigationCallback callback) {
        RouteClassMeta meta = getMeta();
        Class<?> destination = meta.getDestination();
        if (destination == null) {
            callOnInterrupt(new HandlerException("Class not found: " + meta.getDestinationClassName()), callback);
            return;
        }
        try {
            Object instance = LogisticsCenter.getInstance(destination, meta.isSingleton(),
                    new ArgsInjectorApi<Object>(destination, new Object[0]));
            if (instance == null) {
                callOnInterrupt(new HandlerException("Can't make " + destination.getName()), callback);
                return;
            }
            setResult(instance);
            callOnArrival(callback);
        } catch (Exception e) {
            callOnInterrupt(e, callback);
        }
    }
}
