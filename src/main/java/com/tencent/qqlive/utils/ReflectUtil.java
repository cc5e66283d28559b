package com.tencent.qqlive.utils;

import java.lang.reflect.Field;

/**
 * Reads fields by reflection; null when the class or field is missing.
 */
public class ReflectUtil {
    public static Object getStaticField(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
