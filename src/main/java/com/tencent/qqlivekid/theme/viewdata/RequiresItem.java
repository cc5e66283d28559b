/*
 * Holds one data entry: a plain string value plus a map of sub-keys to string values. The entry
 * can be filled from JSON, filled by reflection on an object, or merged from another entry. merge
 * and mergeData compare each incoming sub-key and the plain value and copy across only the ones
 * that differ.
 */
package com.tencent.qqlivekid.theme.viewdata;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.utils.ReflectionUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class RequiresItem implements Serializable,Cloneable {

    private String mValue;
    /**
     * ConcurrentHashMap, so values written here must not be null; the setters replace null with
     * "".
     */
    private ConcurrentHashMap<String, String> mPropertyMap;

    public RequiresItem() {
        mPropertyMap = new ConcurrentHashMap<String, String>();
    }

    @Override
    public String toString() {
        // Shows the plain value when there are no sub-keys, otherwise the sub-key map.
        if ((null == mPropertyMap) || (mPropertyMap.size() == 0)) {
            return mValue;
        }
        return mPropertyMap.toString();
    }

    /**
     * Every member is stored as a string via optString, including nested objects and numbers, and
     * earlier sub-keys not in the JSON are kept.
     */
    public void setData(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = jsonObject.optString(key);
            mPropertyMap.put(key, value);
        }
    }

    public void setData(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    public void setData(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (null == value) {
            value = "";
        }
        if (null != mPropertyMap) {
            mPropertyMap.put(key, value);
        }
    }

    /**
     * Only sub-keys that already exist are filled: each is read from data by reflection, and a
     * null result is stored as "". Returns true for any non-null data.
     */
    public boolean fillData(Object data) {
        if (null == data) {
            return false;
        }
        boolean ret = true;
        for (String key : mPropertyMap.keySet()) {
            String value = ReflectionUtil.getStringValue(data, key);
            if (null != value) {
                mPropertyMap.put(key, value);
            } else {
                mPropertyMap.put(key, "");
            }
        }
        return ret;
    }

    /**
     * Sub-keys only in this item are kept; those in data overwrite differing local values. Returns
     * true if any sub-key or the plain value changed.
     */
    public boolean merge(RequiresItem data) {
        boolean isUpdated = false;
        if (null != data) {
            Set<String> keys = data.getKeys();
            for (String key : keys) {
                String value = data.getValue(key);
                String origValue = mPropertyMap.get(key);
                if (TextUtils.equals(value, origValue)) {
                    continue;
                }
                isUpdated = true;
                mPropertyMap.put(key, value);
            }
            if (!TextUtils.equals(mValue, data.mValue)) {
                isUpdated = true;
                mValue = data.mValue;
            }
        }
        return isUpdated;
    }

    /**
     * Returns null when nothing changed, the set of changed sub-keys otherwise, and an empty set
     * when only the plain value changed; Requires.fillRequiresData relies on that empty set to
     * report the bare key.
     */
    public HashSet<String> mergeData(RequiresItem data) {
        HashSet<String> datas = null;
        if (null != data) {
            Set<String> keys = data.getKeys();
            for (String key : keys) {
                String value = data.getValue(key);
                String origValue = mPropertyMap.get(key);
                if (TextUtils.equals(value, origValue)) {
                    continue;
                }
                mPropertyMap.put(key, value);
                if (null == datas) {
                    datas = new HashSet<>();
                }
                datas.add(key);
            }
            if (!TextUtils.equals(mValue, data.mValue)) {
                if (null == datas) {
                    datas = new HashSet<>();
                }
                mValue = data.mValue;
            }
        }
        return datas;
    }

    public Set<String> getKeys() {
        return mPropertyMap.keySet();
    }

    public String getValue(String key) {
        return mPropertyMap.get(key);
    }

    public boolean containKey(String key) {
        return mPropertyMap.containsKey(key);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
