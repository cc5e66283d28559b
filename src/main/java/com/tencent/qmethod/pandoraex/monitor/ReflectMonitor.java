/*
 * Forwards the app's reflective Method.invoke calls unchanged, so the target's exceptions still
 * arrive wrapped in InvocationTargetException.
 */
package com.tencent.qmethod.pandoraex.monitor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflective calls of the app.
 */
public class ReflectMonitor {
    public static Object invoke(Method method, Object receiver, Object... args)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        return method.invoke(receiver, args);
    }
}
