/*
 * Wraps a WindowManager in a dynamic proxy that logs each call and then forwards it to the wrapped
 * instance. The proxy implements every interface gathered by walking the real object's class
 * chain, so it can stand in wherever that object's interfaces are expected. Exceptions thrown by
 * the forwarded call are logged and swallowed, and the proxy then returns null.
 */
package com.tencent.qqlive.qadutils;

import android.view.View;
import android.view.WindowManager;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;

public class WindowManagerProxyUtils {

    private static final String TAG = "WindowManagerProxyUtils";

    /**
     * Uses the current thread's context class loader to define the proxy class.
     */
    private static WindowManager generateProxyObject(final WindowManager baseObject) {
        HashSet<Class<?>> interfaces = new HashSet<>();
        getAllInterfaces(baseObject.getClass(), interfaces);

        Class[] array = new Class[interfaces.size()];
        interfaces.toArray(array);
        Object proxyObject = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), array, new InvocationHandler() {
            @Override
            public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
                Object result = null;
                final String methodName = method.getName();
                View view = null;
                try {
                    // Only the first argument is inspected, because addView, removeView and
                    // updateViewLayout take the view there.
                    if (args != null && args.length > 0 && args[0] instanceof View) {
                        view = (View) args[0];
                    }
                } catch (Exception e) {

                }
                QAdLog.i(TAG, "invoke  method:" + methodName + "  view:" + view);

                try {
                    // Forwards through ReflectMonitor.invoke instead of method.invoke, so the real
                    // WindowManager does the work.
                    result = ReflectMonitor.invoke(method, baseObject, args);
                }catch (Exception e){
                    QAdLog.e(TAG, e);
                }
                return result;
            }
        });
        if (proxyObject == null) {
            return baseObject;
        }
        return (WindowManager) proxyObject;
    }

    /**
     * 生成windowmanager的代理对象
     */
    public static WindowManager generateWindowManagerProxy(WindowManager windowManager) {
        return generateProxyObject(windowManager);
    }

    /**
     * Collects interfaces declared directly by each class, recursing up the superclasses until the
     * next superclass is Object; the HashSet drops duplicates found at several levels.
     */
    private static void getAllInterfaces(Class<?> clazz, HashSet<Class<?>> interfaces) {
        Class<?>[] allInterfaces = clazz.getInterfaces();
        if (allInterfaces.length != 0) {
            interfaces.addAll(Arrays.asList(allInterfaces));
        }

        if (clazz.getSuperclass() != Object.class) {
            getAllInterfaces(clazz.getSuperclass(), interfaces);
        }
    }
}
