package com.tencent.qqlive.utils;

import java.lang.reflect.Method;

/**
 * Calls a method by name on an object, looked up on the named class; null when it can't be called.
 */
public class PrimaryReflectUtil {
    public static Object invokeMethod(Object target, String className, String methodName,
            Class<?>[] paramTypes, Object... args) {
        try {
            Class<?> clazz = className != null ? Class.forName(className) : target.getClass();
            Method method = clazz.getDeclaredMethod(methodName, paramTypes == null ? new Class[0] : paramTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }
}
