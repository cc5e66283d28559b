package com.tencent.qqlivekid.view.viewtool;

import java.util.Map;

/** Helpers for reading view data by key. */
public class ViewDataUtils {
    /** The map's value for the key, or null when the map is null or lacks it. */
    public static Object getMapValue(String key, Map map) {
        if (map == null) {
            return null;
        }
        return map.get(key);
    }
}
