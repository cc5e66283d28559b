package com.tencent.qqlivekid.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective access to fields and methods that a class does not expose, searched through the
 * class and its superclasses.
 */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    /**
     * The value of the named field of target, declared in clazz or a superclass; null when it
     * cannot be read.
     */
    public static Object getField(Class<?> clazz, String fieldName, Object target) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * The named method of the target's class or a superclass, made accessible; null when there is
     * none.
     */
    public static Method getMethod(Object target, String methodName, Class<?>[] parameterTypes) {
        if (target == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
