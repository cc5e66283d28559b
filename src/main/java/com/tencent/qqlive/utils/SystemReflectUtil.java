/*
 * Reflection helpers that lift access checks with setAccessible and turn every failure into null,
 * even a linkage error or an exception thrown by the called method; a caller cannot tell that null
 * from a real null result.
 */
package com.tencent.qqlive.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection on framework classes; each call answers null when the class, field or method is missing.
 */
public class SystemReflectUtil {

    public static Class<?> forName(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object getField(String className, String fieldName, Object obj) {
        return getField(forName(className), fieldName, obj);
    }

    public static Object getField(Class<?> clazz, String fieldName, Object obj) {
        // Walks from the given class up through its superclasses, so a private field declared in a
        // parent is found; a null class, as when forName failed, skips the loop and gives null.
        // Pass obj null for a static field.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    public static Object invokeMethod(String className, String methodName, Object obj,
            Class<?>[] paramTypes, Object[] args) {
        // An instance's runtime class wins over className, and getDeclaredMethod looks only at
        // that class, so a method inherited from a superclass is not found and gives null.
        Class<?> clazz = obj != null ? obj.getClass() : forName(className);
        if (clazz == null) {
            return null;
        }
        try {
            Method method = clazz.getDeclaredMethod(methodName, paramTypes == null ? new Class[0] : paramTypes);
            method.setAccessible(true);
            return method.invoke(obj, args == null ? new Object[0] : args);
        } catch (Throwable e) {
            return null;
        }
    }
}
