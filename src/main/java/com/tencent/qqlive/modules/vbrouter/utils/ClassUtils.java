/*
 * Collects the public methods of a class that the router may call into a caller's map, keyed by
 * name. One scan takes methods marked @RouteMethod and keeps their interceptor classes, filtered
 * by checkAnnotationClasses to those that implement IInvokeInterceptor. The other scan takes any
 * public method whose single parameter is an EventContext as an event handler, with no
 * interceptors. Both scans write with put, so a later method with the same name replaces an
 * earlier entry.
 */
package com.tencent.qqlive.modules.vbrouter.utils;

import com.tencent.qqlive.modules.vbrouter.annotation.RouteMethod;
import com.tencent.qqlive.modules.vbrouter.entity.EventContext;
import com.tencent.qqlive.modules.vbrouter.entity.MethodWrapper;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInvokeInterceptor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * Finds the routed methods of a class by reflection.
 */
public class ClassUtils {

    /** The classes of the array that are of the given type. */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<Class<? extends T>> checkAnnotationClasses(Class<?>[] classes, Class<T> type) {
        ArrayList<Class<? extends T>> result = new ArrayList<>();
        if (classes != null) {
            for (Class<?> clazz : classes) {
                // Null entries and classes not assignable to type are dropped silently. A null
                // array gives an empty list.
                if (clazz != null && type.isAssignableFrom(clazz)) {
                    result.add((Class<? extends T>) clazz);
                }
            }
        }
        return result;
    }

    /** Every public method marked @RouteMethod, under its route name (else its own name). */
    public static void resolveClassGetAllRouteMethod(Map<String, MethodWrapper> cache, Class<?> clazz) {
        if (clazz == null) {
            return;
        }
        // getMethods returns the public methods including inherited ones, so routed methods
        // declared on superclasses and interfaces count too. The order of that array is not
        // specified, so when two methods share a name, which one wins is not fixed.
        for (Method method : clazz.getMethods()) {
            RouteMethod annotation = method.getAnnotation(RouteMethod.class);
            if (annotation == null) {
                continue;
            }
            // An empty route name falls back to the Java method name. For example, two overloads
            // of foo both map to "foo", and one overwrites the other.
            String name = TextUtils.isEmpty(annotation.name()) ? method.getName() : annotation.name();
            cache.put(name, new MethodWrapper(method,
                    checkAnnotationClasses(annotation.interceptors(), IInvokeInterceptor.class)));
        }
    }

    /** Every public method that takes just an EventContext: the class's event handlers. */
    public static void resolveClassGetAllRouteEvent(Map<String, MethodWrapper> cache, Class<?> clazz) {
        if (clazz == null) {
            return;
        }
        for (Method method : clazz.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            // A subclass of EventContext is accepted as the parameter type too.
            if (params.length != 1 || !EventContext.class.isAssignableFrom(params[0])) {
                continue;
            }
            RouteMethod annotation = method.getAnnotation(RouteMethod.class);
            // The annotation is optional here and only supplies a different key.
            String name = annotation == null || TextUtils.isEmpty(annotation.name())
                    ? method.getName() : annotation.name();
            cache.put(name, new MethodWrapper(method, new ArrayList<Class<? extends IInvokeInterceptor>>()));
        }
    }
}
