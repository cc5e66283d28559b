package com.tencent.ai.speech.utils;

import java.util.Map;

/**
 * Reads the params that the SDK's commands carry.
 */
public class JsonObjectUtils {
    /**
     * The value of key, or def when params lacks it or holds a value of another type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObjectOrDefault(Map params, String key, T def) {
        Object value = params == null ? null : params.get(key);
        if (value == null || (def != null && !def.getClass().isInstance(value))) {
            return def;
        }
        return (T) value;
    }
}
