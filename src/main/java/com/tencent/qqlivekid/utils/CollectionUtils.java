/*
 * Each check treats null the same as empty, so callers need no separate null test.
 */
package com.tencent.qqlivekid.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for collections, maps, arrays and strings.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmptyString(String text) {
        // Same rule as the CharSequence overload: a string of spaces has a length above zero and
        // so is not empty.
        return text == null || text.length() == 0;
    }
}
