/*
 * Holds named data items for a theme view and keeps them in step with other data sources. Each key
 * in mPropertyMap maps to a RequiresItem, which carries either one string value or a map of
 * sub-keys. Items are loaded from a JSON "data" object, from reflection on a model object, or by
 * merging another Requires. Lookups take "key" or "key.subKey" paths. The merge methods report
 * what changed: fillData(Requires) returns a flag, and fillRequiresData returns the changed paths.
 * A separate, lazily created map holds extra parameters that sit outside the items.
 */
package com.tencent.qqlivekid.theme.viewdata;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.view.list.SubsData;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class Requires implements Serializable {

    /**
     * Backed by ConcurrentHashMap, so a null key or a null item passed to addData throws
     * NullPointerException rather than being stored.
     */
    private ConcurrentHashMap<String, RequiresItem> mPropertyMap = new ConcurrentHashMap<String, RequiresItem>();
    private ConcurrentHashMap<String, Object> mParamsMap;//除Requires数据之外的自定义参数

    public Requires() {
    }

    public void addData(String key, RequiresItem item) {
        if (null != mPropertyMap) {
            mPropertyMap.put(key, item);
        }
    }

    public void addData(String key, String value) {
        if (null != mPropertyMap) {
            RequiresItem item = new RequiresItem();
            item.setData(value);
            mPropertyMap.put(key, item);
        }
    }

    /**
     * Overwrites the plain value of an existing item in place, so its sub-key map is kept, or
     * creates a new item when the key is absent.
     */
    public void updateValue(String key, String value) {
        if (null != mPropertyMap) {
            RequiresItem item = mPropertyMap.get(key);
            if (null != item) {
                item.setData(value);
            } else {
                RequiresItem newItem = new RequiresItem();
                newItem.setData(value);
                mPropertyMap.put(key, newItem);
            }
        }
    }

    /**
     * Reads only the "data" member; for {"data":{"title":"abc","video":{"vid":"1"}}} the key
     * "title" gets plain value "abc" and "video" gets sub-key vid=1. An existing key is replaced
     * by a fresh item, not merged.
     */
    public void setData(JSONObject json) {
        if (null == json) {
            return;
        }
        JSONObject dataObject = json.optJSONObject("data");
        if (null != dataObject) {
            Iterator<String> iterator = dataObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject itemJSONObject = dataObject.optJSONObject(key);
                RequiresItem item = new RequiresItem();
                if (itemJSONObject == null) {
                    String itemjsonString = dataObject.optString(key);
                    item.setData(itemjsonString);
                } else {
                    item.setData(itemJSONObject);
                }
                mPropertyMap.put(key, item);
            }
        }
    }

    /**
     * Dispatches to the typed overloads; for any other object it fills the first item whose key
     * equals the class's simple name, ignoring case (class VideoInfo matches key "videoinfo"), and
     * returns false when none matches.
     */
    public boolean fillData(Object data) {
        if (null == data) {
            return false;
        }
        if (data instanceof SubsData.Mods.Moddata) {
            return fillData((SubsData.Mods.Moddata) data);
        } else if (data instanceof Requires) {
            return fillData((Requires) data);
        } else {
            String name = data.getClass().getSimpleName();
            for (String key : mPropertyMap.keySet()) {
                if (TextUtils.equals(name.toLowerCase(), key.toLowerCase())) {
                    RequiresItem item = mPropertyMap.get(key);
                    if (null != item) {
                        item.fillData(data);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the changed paths, or null when data is null. Example: existing "video" whose vid
     * changes gives "video.vid"; an item-level value change gives just "video"; a new key "user"
     * with sub-key name gives both "user" and "user.name".
     */
    public HashSet<String> fillRequiresData(Requires data) {
        if (null == data) {
            return null;
        }
        Set<String> keys = data.getKeys();
        if (null == keys) {
            return null;
        }
        HashSet<String> ret = new HashSet<>();
        for (String key : keys) {
            RequiresItem requiresItem = data.getRequireItemByKey(key);
            if (null == requiresItem) {
                continue;
            }
            RequiresItem item = mPropertyMap.get(key);
            if (null != item) {
                HashSet<String> retData = item.mergeData(requiresItem);
                // A null set from mergeData means nothing changed, so the key is not reported.
                if (null == retData) {
                    continue;
                }
                if (0 == retData.size()) {
                    ret.add(key);
                } else {
                    for (String fillKey : retData) {
                        ret.add(key + "." + fillKey);
                    }
                }
            } else {
                ret.add(key);
                for (String fillKey : requiresItem.getKeys()) {
                    ret.add(key + "." + fillKey);
                }
                // New items are stored as clones; when cloning fails the key is still reported but
                // not stored.
                try {
                    mPropertyMap.put(key, (RequiresItem) requiresItem.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Replaces every item with clones of data's items; the map is cleared only after the null
     * checks pass, so null input leaves the current items untouched.
     */
    public void resetRequiresData(Requires data){
        if (null == data) {
            return;
        }
        Set<String> keys = data.getKeys();
        if (null == keys) {
            return;
        }
        mPropertyMap.clear();
        for (String key : keys) {
            RequiresItem requiresItem = data.getRequireItemByKey(key);
            if (null == requiresItem) {
                continue;
            }
            try {
                mPropertyMap.put(key, (RequiresItem) requiresItem.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 合并另一份Requires数据，返回是否有更新。
     */
    public boolean fillData(Requires data) {
        if (null == data) {
            return false;
        }
        Set<String> keys = data.getKeys();
        if (null == keys) {
            return false;
        }
        boolean isUpdated = false;
        for (String key : keys) {
            RequiresItem requiresItem = data.getRequireItemByKey(key);
            if (null == requiresItem) {
                continue;
            }
            RequiresItem item = mPropertyMap.get(key);
            if (null != item) {
                boolean ret = item.merge(requiresItem);
                if (ret) {
                    isUpdated = true;
                }
            } else {
                // The incoming item itself is stored, not a clone, so both Requires objects then
                // refer to the same RequiresItem.
                mPropertyMap.put(key, requiresItem);
                isUpdated = true;
            }
        }
        return isUpdated;
    }

    public Set<String> getKeys() {
        return mPropertyMap.keySet();
    }

    /**
     * 用 modDataItem / modDataItemLocal 填充对应的数据项。
     */
    public boolean fillData(SubsData.Mods.Moddata data) {
        // Returns true when at least one of the two keys is present, whether or not the item found
        // anything to fill.
        if (null == data) {
            return false;
        }
        boolean ret = false;
        for (String key : mPropertyMap.keySet()) {
            RequiresItem item = mPropertyMap.get(key);
            if (TextUtils.equals(key, "modDataItem")) {
                item.fillData(data.modDataItem);
                ret = true;
                continue;
            }
            if (TextUtils.equals(key, "modDataItemLocal")) {
                item.fillData(data.modDataItemLocal);
                ret = true;
                continue;
            }
        }
        return ret;
    }

    public RequiresItem getRequireItemByKey(String key) {
        return mPropertyMap.get(key);
    }

    /**
     * key 支持 "key" 或 "key.subKey" 形式
     */
    public String getValue(String key) {
        // Example: "video.vid" reads sub-key vid of item "video"; "a.b.c" splits into three parts
        // and is looked up as one whole key. Missing entries give "" here.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String[] strings = key.split("\\.");
        String value = "";
        if (null != strings && 2 == strings.length) {
            RequiresItem item = mPropertyMap.get(strings[0]);
            if (null != item) {
                value = item.getValue(strings[1]);
            }
        } else {
            RequiresItem item = mPropertyMap.get(key);
            if (null != item) {
                value = item.getValue();
            }
        }
        return value;
    }

    /**
     * Creates the item on demand, so setting a sub-key never fails for a missing key.
     */
    public void setItemValue(String key, String mapKey, String value) {
        RequiresItem item = mPropertyMap.get(key);
        if (null == item) {
            item = new RequiresItem();
            mPropertyMap.put(key, item);
        }
        item.setData(mapKey, value);
    }

    /**
     * Unlike getValue, returns null when the item is missing.
     */
    public String getItemValue(String key, String mapKey) {
        RequiresItem item = mPropertyMap.get(key);
        if (null == item) {
            return null;
        }
        return item.getValue(mapKey);
    }

    /**
     * The map is created on first put, so getParamValue returns null until something has been
     * stored.
     */
    public void putParam(String key, Object value) {
        if (null == mParamsMap) {
            mParamsMap = new ConcurrentHashMap<>();
        }
        mParamsMap.put(key, value);
    }

    public Object getParamValue(String key) {
        if (mParamsMap != null) {
            return mParamsMap.get(key);
        }
        return null;
    }

    public boolean containKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Same path rule as getValue: only exactly two parts count as "key.subKey".
        String[] strings = key.split("\\.");
        // 子数据
        if (null != strings && 2 == strings.length) {
            if (mPropertyMap.containsKey(strings[0])) {
                RequiresItem item = mPropertyMap.get(strings[0]);
                if (null != item) {
                    return item.containKey(strings[1]);
                }
            }
            return false;
        }
        return mPropertyMap.containsKey(key);
    }

    @Override
    public String toString() {
        // Builds one " key : item ,\n" fragment per entry in map iteration order.
        if (null != mPropertyMap) {
            String result = "";
            Set<String> keys = mPropertyMap.keySet();
            for (String key : keys) {
                result += " " + key + " : ";
                result = result + mPropertyMap.get(key) + " ,\n";
            }
            return result;
        }
        return super.toString();
    }
}
