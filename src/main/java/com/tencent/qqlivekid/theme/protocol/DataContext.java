/*
 * Registry of data objects that theme keys such as "data:#video.title" are resolved against.
 * addData stores objects by lowercased class name. getValue strips the prefix, picks the object
 * named by the first dotted segment and reads the key chain from it by reflection.
 */
package com.tencent.qqlivekid.theme.protocol;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.utils.ReflectionUtil;

import java.util.LinkedHashMap;

public class DataContext {
    private static final String DATA_PREFIX = "data:#";
    private static final String DATA_PREFIX_DATA = "data:";

    private LinkedHashMap<String, Object> mDataMap;

    public DataContext() {
        mDataMap = new LinkedHashMap<String, Object>();
    }

    /**
     * Add data to context
     */
    public void addData(Object obj) {
        if (obj == null) {
            return;
        }
        // Keyed by lowercased simple class name, so adding a second object of the same class
        // replaces the first.
        String classSimpleName = obj.getClass().getSimpleName();
        mDataMap.put(classSimpleName.toLowerCase(), obj);
    }

    public String getValue(String k) {
        String value = null;

        if (!TextUtils.isEmpty(k)) {
            String prefix = null;
            // The longer "data:#" prefix is checked first, because such a key also starts with
            // "data:" and would otherwise keep its '#'.
            if (k.startsWith(DATA_PREFIX)) {
                prefix = DATA_PREFIX;
            } else if (k.startsWith(DATA_PREFIX_DATA)) {
                prefix = DATA_PREFIX_DATA;
            }
            if (prefix != null) {
                k = k.replace(prefix, "").toLowerCase();
                String[] values = k.split("\\.");
                // A key needs an object name and at least one field. For example,
                // "data:#Video.title" becomes "video.title", which splits into "video" and
                // "title", while a bare "data:video" returns null.
                if (values.length >= 2) {
                    String dataKey = values[0];
                    Object data = null;
                    // Registered objects take precedence over the kid and dev singletons of the
                    // same name.
                    if (mDataMap.containsKey(dataKey)) {
                        data = mDataMap.get(dataKey);
                    } else if (dataKey.equals("kid")) {
                        data = Kid.getInstance();
                    } else if (dataKey.equals("dev")) {
                        data = DEV.getInstance();
                    }
                    if (data != null) {
                        // The whole lowercased chain, object name included, is passed to
                        // ReflectionUtil.
                        value = ReflectionUtil.getKeyChainValue(data, k);
                    }
                }
            }
        }

        return value;
    }
}
