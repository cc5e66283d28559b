/*
 * A Properties table that silently drops any entry whose key or value is null, instead of letting
 * it reach Hashtable, which throws NullPointerException for nulls.
 */
package com.tencent.qqlivekid.utils.bean;

import java.util.Properties;

/**
 * 忽略null键或null值的Properties
 */
public class SafeProperties extends Properties {
    private static final long serialVersionUID = -4709131350833990934L;

    @Override
    public synchronized Object put(Object key, Object value) {
        // Returns null both for a dropped pair and for a new key, so callers cannot tell these
        // cases apart from the result.
        Object result = null;
        if (key != null && value != null) {
            result = super.put(key, value);
        }
        return result;
    }


    public SafeProperties() {
        super();
    }

    public SafeProperties(Properties defaults) {
        super(defaults);
    }
}
