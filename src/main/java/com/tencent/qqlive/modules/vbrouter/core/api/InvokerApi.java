/*
 * Calls one named method on a routed target by reflection and reports the outcome through a
 * NavigationCallback. invoke asks the factory for the target instance, and realInvoke then does
 * the work. realInvoke reads the target from the postcard's InvokeResult and finds the method by
 * name through LogisticsCenter. It builds an InvokeContext with the interceptors and the timeout,
 * converts the callback arguments, and passes control to the method-interceptor provider. The
 * provider either continues into the reflective call or interrupts, and either branch writes its
 * outcome into the shared context.
 */
package com.tencent.qqlive.modules.vbrouter.core.api;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.modules.vbrouter.annotation.RouteApi;
import com.tencent.qqlive.modules.vbrouter.core.LogisticsCenter;
import com.tencent.qqlive.modules.vbrouter.entity.InvokeContext;
import com.tencent.qqlive.modules.vbrouter.entity.InvokeResult;
import com.tencent.qqlive.modules.vbrouter.entity.MethodWrapper;
import com.tencent.qqlive.modules.vbrouter.exception.HandlerException;
import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;
import com.tencent.qqlive.modules.vbrouter.facade.RouteClassPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.api.IInvokeCallbackProxy;
import com.tencent.qqlive.modules.vbrouter.facade.api.IInvokerApi;
import com.tencent.qqlive.modules.vbrouter.facade.api.IMethodInterceptorApi;
import com.tencent.qqlive.modules.vbrouter.facade.callback.InvokeCallback;
import com.tencent.qqlive.modules.vbrouter.facade.callback.InvokeInterceptorCallback;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;
import com.tencent.qqlive.modules.vbrouter.facade.callback.SimpleProxyCallback;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInvokeInterceptor;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

/**
 * @Description 内部实现，持有封装后的所有信息
 */
@RouteApi(group = "vbrouter", interfaces = IInvokerApi.class, name = "InvokerApi")
public class InvokerApi implements IInvokerApi {
    private final String name;
    private final RouteClassPostcard postcard;
    private final IInvokerApi.InstanceFactory factory;
    /**
     * Copied into every InvokeContext that realInvoke builds, so a setTimeOut call affects only
     * invocations made after it.
     */
    private long timeOut = 1000;
    public InvokerApi(String method, RouteClassPostcard postcard, IInvokerApi.InstanceFactory factory, NavigationCallback callback) {
        this.name = method;
        this.postcard = postcard;
        this.factory = factory;
    }

    public InvokerApi(String method, RouteClassPostcard postcard, IInvokerApi.InstanceFactory factory) {
        this.name = method;
        this.postcard = postcard;
        this.factory = factory;
    }

    /**
     * Null-safe, and always reports the route postcard rather than the invocation context.
     */
    private void callOnInterrupt(NavigationCallback callback) {
        if (callback != null) {
            callback.onInterrupt(postcard);
        }
    }

    /***
     * 检查参数个数是否匹配，并把回调参数转换为实际的参数实例
     */
    private boolean checkArgsAndHandleCallback(Object[] args, Method method, InvokeContext context,
                                               final NavigationCallback callback) {
        Class<?>[] pTypes = method.getParameterTypes();
        // A count mismatch is stored as a HandlerException on the context and reported as an
        // interrupt. For example, a method taking (String, int) called with one argument records
        // "Method params.length=2, args.length=1" and returns false.
        if (pTypes.length != args.length) {
            //参数个数不一致
            context.setResult(new HandlerException("Method params.length=" + pTypes.length + ", args.length=" + args.length));
            callOnInterrupt(callback);
            return false;
        }

        for (int i=0; i<pTypes.length; i++) {
            final Object param = args[i];
            // The args array is changed in place, so the reflective call later receives the
            // converted values.
            if (param instanceof IInvokeCallbackProxy) {
                args[i] = ((IInvokeCallbackProxy) param).getProxyInstance();
            }

            //处理接口类型回调
            Class<?> pType = pTypes[i];
            // This tests the original argument, not any replacement made above. An InvokeCallback
            // passed for an interface-typed parameter is replaced by a dynamic Proxy that
            // implements exactly that interface and routes its calls to the wrapper.
            if (param instanceof InvokeCallback && pType.isInterface()) {
                InvokeCallbackProxyForInterfaceType proxy = new InvokeCallbackProxyForInterfaceType((InvokeCallback) param);
                args[i] = Proxy.newProxyInstance(pType.getClassLoader(), new Class<?>[]{pType}, proxy);
            }
        }
        return true;
    }

    private void handleInvokeInterceptor(final InvokeContext context, final InvokeInterceptorCallback callback) {
        IMethodInterceptorApi invokeInterceptorApi = LogisticsCenter.getInvokeInterceptorProvider();
        // With no interceptor provider registered, the call continues straight into the reflective
        // invocation.
        if (invokeInterceptorApi == null) {
            callback.onContinue(context);
        } else {
            invokeInterceptorApi.handleInterceptor(context, callback);
        }
    }

    private InvokeResult realInvoke(final NavigationCallback callback, final Object... args) {
        // Precondition: the postcard's result must already be an InvokeResult, otherwise this cast
        // throws ClassCastException.
        final Object instance = ((InvokeResult) postcard.getResult()).proxyObject;

        MethodWrapper wrapper = LogisticsCenter.getAllClassAnnotationMethod(postcard.getMeta(), name);
        // A missing method returns a failed result at once without notifying the callback.
        if (wrapper == null) {
            return new InvokeResult(instance, false, name, new HandlerException("Method not found!"));
        }
        final Method method = wrapper.method;

        final ArrayList<IInvokeInterceptor> interceptors = LogisticsCenter.getInvokeInterceptors(postcard, wrapper);
        final InvokeContext callContext =
                new InvokeContext(name, method, instance, postcard, interceptors, timeOut);

        // On an argument mismatch the error stored in the context is copied into the returned
        // failed result.
        if (!checkArgsAndHandleCallback(args, method, callContext, callback)) {
            return new InvokeResult(instance, false, name, callContext.getResult());
        }

        handleInvokeInterceptor(callContext, new InvokeInterceptorCallback() {
            @Override
            public void onContinue(final InvokeContext context) {
                try {
                    // Any exception from the reflective call is caught below and stored as the
                    // result, so it never reaches the caller.
                    Object result = ReflectMonitor.invoke(method, instance, args);

                    // Success is marked on the context before the result is stored.
                    context.callSuccess();
                    context.setResult(result);
                    if (callback != null) {
                        callback.onArrival(postcard);
                    }
                } catch (Exception e) {
                    context.setResult(e);
                    callOnInterrupt(callback);
                }
            }

            @Override
            public void onInterrupt(Object result) {
                // The interrupt result is written to the outer context, and that context is the
                // one the returned InvokeResult wraps.
                callContext.setResult(result);
                callOnInterrupt(callback);
            }
        });

        // Built after handleInvokeInterceptor returns, so it carries whatever result the continue
        // or interrupt path has set by then.
        return new InvokeResult(callContext);
    }

    @Override
    public InvokeResult invoke(final NavigationCallback callback, final Object... args) {
        // If the factory later reports arrival through this callback, realInvoke runs again, but
        // that InvokeResult is not returned to anyone.
        Object obj = factory.getInstance(new SimpleProxyCallback(callback) {
            @Override
            public void onArrival(AbsRoutePostcard innerPostcard) {
                realInvoke(callback, args);
            }
        });
        // Only an instance available at once produces a result for the caller; otherwise the
        // caller gets null.
        if (obj != null) {
            return realInvoke(callback, args);
        }
        return null;
    }

    @Override
    public IInvokerApi setTimeOut(long timeOut) {
        // Returns this so the setter can be chained before invoke.
        this.timeOut = timeOut;
        return this;
    }
}
