/*
 * Reads and writes public fields by name through Java reflection, and resolves dotted key paths
 * over objects and maps. getKeyChainValue walks each path segment, using getValue for plain
 * objects or ViewDataUtils.getMapValue for maps, then turns the final value into a string. Lookup
 * failures are caught and printed, so callers get null, false or an empty string instead of an
 * exception.
 */
package com.tencent.qqlivekid.theme.utils;

import android.text.TextUtils;

import com.tencent.qqlivekid.protocol.jce.Image;
import com.tencent.qqlivekid.view.viewtool.ViewDataUtils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 通过反射读写对象的公有字段
 */

public class ReflectionUtil {

    public static String getStringValue(Object obj, String name) {
        if (TextUtils.isEmpty(name) || obj == null) {
            return null;
        }
        String result = null;
        try {
            // getField finds only public fields, including inherited ones; a missing field throws
            // here and is caught below, giving null.
            Field field = obj.getClass().getField(name);
            if (field != null) {
                field.setAccessible(true);
                // A field that does not hold a String makes this cast throw, which also yields
                // null.
                String value = (String) field.get(obj);
                result = value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object getValue(Object obj, String name) {
        if (TextUtils.isEmpty(name) || obj == null) {
            return null;
        }
        Object result = null;
        try {
            Field field = obj.getClass().getField(name);
            if (field != null) {
                field.setAccessible(true);
                result = field.get(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns false for an empty name, a null object, a missing field, or a field whose type
     * cannot accept a String.
     */
    public static boolean setValue(Object obj, String name, String value) {
        boolean success = true;
        if (TextUtils.isEmpty(name) || obj == null) {
            success = false;
            return success;
        }
        try {
            Field field = obj.getClass().getField(name);
            if (field != null) {
                field.setAccessible(true);
                field.set(obj, value);
            }
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 根据链式关系获取变量值
     * @param obj   原始对象
     * @param keyChain   链式关系
     * @return  关系的最後一层对象值
     */
    public static String getKeyChainValue(Object obj, String keyChain) {
        if (obj == null) {
            return "";
        }
        String result = "";
        // The first segment must equal the root's simple class name, ignoring case; for example,
        // "Foo.title" on an object of class Foo reads its title field, while any other first
        // segment returns an empty string.
        String[] array = keyChain.split("\\.");
        if (array != null && array.length > 0
                && array[0].equalsIgnoreCase(obj.getClass().getSimpleName())) {
            Object child = obj;
            for (int i = 1; i < array.length; i++) {
                String key = array[i];
                if (child instanceof Map) {
                    child = ViewDataUtils.getMapValue(key, (Map)child);
                } else {
                    child = ReflectionUtil.getValue(child, key);
                }
                if (child == null) {
                    break;
                }
            }
            if (child == null) {
                return "";
            }
            // Only String, Image (via its imageUrl) and Integer end values become text; any other
            // type falls through to the empty result.
            if (child instanceof String) {
                return (String) child;
            } else if (child instanceof Image) {
                return ((Image) child).imageUrl;
            }else if (child instanceof Integer) {
                return child.toString();
            }
        }
        return result;
    }
}
