/*
 * Each helper looks up a member declared on the given class, makes it accessible and uses it. Any
 * Throwable is caught, logged with the member or class name and turned into null, including a
 * missing member or an exception thrown by the invoked method or constructor. A null result
 * therefore cannot be told apart from a member whose value is really null.
 */
package com.lanvenex.aiagent.base.utils;

import com.lanvenex.aiagent.base.log.ALog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers. Failures are logged and give null.
 */
public class ReflectUtils {

    private static final String TAG = "ReflectUtils";

    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Class<?>[] paramTypes,
            Object[] params) {
        try {
            // getDeclaredMethod finds only methods declared on clazz itself, not inherited ones,
            // and paramTypes must match the declared parameter types exactly.
            Method method = clazz.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(null, params);
        } catch (Throwable e) {
            ALog.e(TAG, "invokeStaticMethod " + methodName + " failed: " + e);
            return null;
        }
    }

    public static Object getStaticDeclaredField(Class<?> clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Throwable e) {
            ALog.e(TAG, "getStaticDeclaredField " + fieldName + " failed: " + e);
            return null;
        }
    }

    public static Object getDeclaredField(Object object, String fieldName) {
        try {
            // The search starts at the runtime class of object, so a field declared only on a
            // superclass is not found and gives null.
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Throwable e) {
            ALog.e(TAG, "getDeclaredField " + fieldName + " failed: " + e);
            return null;
        }
    }

    /** A new instance of the named class made with its no-argument constructor. */
    public static Object newInstance(String className) {
        try {
            // The named class needs an accessible no-argument constructor; otherwise the failure
            // is caught below like any other.
            return Class.forName(className).newInstance();
        } catch (Throwable e) {
            ALog.e(TAG, "newInstance " + className + " failed: " + e);
            return null;
        }
    }
}
