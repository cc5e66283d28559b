/*
 * Null-safe emptiness checks: a null reference and an empty value both answer true, so callers
 * need no separate null test.
 */
package com.tencent.qqlive.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks.
 */
public class BaseUtils {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(CharSequence s) {
        // Only zero length counts as empty; a string of spaces does not.
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }
}
