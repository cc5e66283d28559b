package com.tencent.qqlive.route;

import java.util.HashMap;
import java.util.Map;

/**
 * A copy of a map without the entries whose key or value is null.
 */
public class MapUtils {
    public static Map<String, String> filterNullInMap(Map<String, String> map) {
        Map<String, String> result = new HashMap<>();
        if (map == null) {
            return result;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
}
