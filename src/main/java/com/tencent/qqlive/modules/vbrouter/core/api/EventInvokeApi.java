/*
 * Calls a named event-handler method on a routed object and reports its outcome through an
 * EventContext. invoke takes the target instance from the postcard's current result and looks up
 * the method by name through LogisticsCenter. It calls that method reflectively with an
 * EventContext whose sendResult writes a new VBRouterResult into the postcard and calls the
 * callback's onArrival. invoke returns an InvokeResult that says whether the reflective call
 * itself succeeded, separately from anything sent later through sendResult.
 */
package com.tencent.qqlive.modules.vbrouter.core.api;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.modules.vbrouter.annotation.RouteApi;
import com.tencent.qqlive.modules.vbrouter.core.LogisticsCenter;
import com.tencent.qqlive.modules.vbrouter.entity.EventContext;
import com.tencent.qqlive.modules.vbrouter.entity.InvokeResult;
import com.tencent.qqlive.modules.vbrouter.entity.MethodWrapper;
import com.tencent.qqlive.modules.vbrouter.entity.VBRouterResult;
import com.tencent.qqlive.modules.vbrouter.exception.HandlerException;
import com.tencent.qqlive.modules.vbrouter.facade.RouteEventPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.api.IInvokerApi;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;

import java.lang.reflect.Method;

@SuppressWarnings("WeakerAccess")
@RouteApi(group = "vbrouter", name = "EventInvokeApi", interfaces = IInvokerApi.class)
public class EventInvokeApi implements IInvokerApi {

    private final String name;
    private final RouteEventPostcard postcard;

    public EventInvokeApi(String name, RouteEventPostcard postcard) {
        this.name = name;
        this.postcard = postcard;
    }

    @Override
    public IInvokerApi setTimeOut(long timeMillis) {
        return this;
    }

    private void callOnInterrupt(NavigationCallback navigationCallback) {
        if (null != navigationCallback) {
            navigationCallback.onInterrupt(postcard);
        }
    }

    @Override
    public InvokeResult invoke(NavigationCallback callback, Object... args) {

        VBRouterResult result = postcard.getResult();

        Object instance = result.proxyObject;

        MethodWrapper methodWrapper = LogisticsCenter.getAllClassAnnotationMethod(postcard.getMeta(), name);
        // A missing method gives a failed result, and the callback is never called.
        if (methodWrapper == null) {
            return new InvokeResult(instance, false, name, new HandlerException("Method not found!"));
        }

        EventContext eventContext = new EventContext(postcard) {
            @Override
            public void sendResult(boolean success, Object data) {
                // Code is 0 when the context reports success and 1 otherwise; the context's
                // message fields, the target instance and data go into the new result.
                int code = isSuccess() ? 0 : 1;
                VBRouterResult routerResult = VBRouterResult.createResult(code, getMsgCode(), getMsg(), instance, data);
                EventInvokeApi.this.postcard.setResult(routerResult);
                if (null != callback) {
                    callback.onArrival(EventInvokeApi.this.postcard);
                }
            }
        };

        Method method = methodWrapper.method;
        try {
            // The handler receives the EventContext as its only argument.
            ReflectMonitor.invoke(method, instance, eventContext);
        } catch (Exception e) {
            // A thrown exception is stored in the context, reported through onInterrupt and
            // returned in a failed InvokeResult.
            eventContext.setResult(e);
            callOnInterrupt(callback);
            return new InvokeResult(instance, false, name, eventContext.getResult());
        }

        return new InvokeResult(instance, true, name, eventContext.getResult());
    }

}
