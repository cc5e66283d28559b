/*
 * A flat store of string values keyed by dotted paths, used as the data source for theme views.
 * setData flattens JSON so that nested objects become keys like "items.cover". fillData merges
 * another ViewData into this one and returns the keys that changed. A separate params map holds
 * arbitrary objects, and getFormat reads one of them. Parceling writes the params map and then the
 * property map, and the Parcel constructor reads them back in that same order.
 */
package com.tencent.qqlivekid.theme.viewdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheItemWrapper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class ViewData implements Parcelable, Serializable, IViewData {

    private static final long serialVersionUID = -248143389521521675L;
    /**
     * Keys are full dotted paths. Every setter shown turns a null value into "", so lookups give
     * "" rather than null.
     */
    private HashMap<String, String> mPropertyMap;//保存数据源的kv，一次解析就行后面复用
    /**
     * Stays null until the first putParam call. getFormat reads the "itemWrapper" entry from it.
     */
    private HashMap<String, Object> mParamsMap;


    /**
     * Only the property map is created here; the params map is created later by putParam.
     */
    public ViewData() {
        mPropertyMap = new HashMap();
    }

    /**
     * The read order must match writeToParcel: params first, then properties.
     */
    protected ViewData(Parcel in) {
        mParamsMap = (HashMap<String, Object>) in.readSerializable();
        mPropertyMap = (HashMap<String, String>) in.readSerializable();
    }

    public static final Creator<ViewData> CREATOR = new Creator<ViewData>() {
        @Override
        public ViewData createFromParcel(Parcel in) {
            return new ViewData(in);
        }

        @Override
        public ViewData[] newArray(int size) {
            return new ViewData[size];
        }
    };

    /**
     * value为空替换为空字符串，方便填充到组件中，空字符串支持填充，null不行
     *
     * @param key   字段名称like:items.items.action.type
     * @param value 字段对应的内容
     */
    public void addData(String key, String value) {
        // A null or empty key is dropped silently and no entry is added.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (value == null) {
            value = "";
        }
        mPropertyMap.put(key, value);
    }


    /**
     * 标记key是否包含
     *
     * @param key
     * @return
     */
    public boolean containsKey(String key) {
        // Tells a key stored with "" apart from an absent key, because getValueByKeyChain returns
        // "" for both.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        return mPropertyMap.containsKey(key);
    }

    /**
     * 1.从view中获取有变化的filed
     * 2.和固有的数据源表做对比
     *
     * @param vd 被填充的model
     */
    public HashSet<String> fillData(ViewData vd) {
        // Returns null rather than an empty set when there is nothing to merge, so callers must
        // handle both results.
        if (vd == null || vd.isEmpty()) {
            return null;
        }
        Set<String> keys = vd.getKeys();
        HashSet<String> modifyFields = new HashSet<>();
        // A non-empty incoming value is written and marked when the stored value is empty, absent
        // or different. An empty incoming value blanks a non-empty stored value and marks it. Keys
        // found only in this object are left alone. Example: this {a:"1", b:"2"} merged with
        // {a:"1", b:"", c:"3"} gives b="" and c="3", and returns {b, c}.
        for (String vdKey : keys) {
            String vdVal = vd.getValueByKeyChain(vdKey);
            if(!TextUtils.isEmpty(vdVal)) {
                String value = mPropertyMap.get(vdKey);
                if (!TextUtils.isEmpty(value)) {
                    if (!TextUtils.equals(vdVal, value)) {
                        mPropertyMap.put(vdKey, vdVal);
                        modifyFields.add(vdKey);
                    }
                } else {
                    modifyFields.add(vdKey);
                    mPropertyMap.put(vdKey, vdVal);
                }
            }else{
                String oldValue = mPropertyMap.get(vdKey);
                if(!TextUtils.isEmpty(oldValue)){
                    mPropertyMap.put(vdKey, "");
                    modifyFields.add(vdKey);
                }
            }
        }

        return modifyFields;
    }

    public ViewData getCopy() {
        ViewData vd = new ViewData();
        // Only properties are copied; the params map of the copy stays null.
        if (mPropertyMap == null || mPropertyMap.size() == 0) {
            return vd;
        }

        Set<String> keys = mPropertyMap.keySet();
        for (String key : keys) {
            String value = mPropertyMap.get(key);
            // Null and empty values both end up as "" in the copy.
            if (!TextUtils.isEmpty(value)) {
                vd.addData(key, value);

            }else{
                vd.addData(key, "");
            }
        }

        return vd;
    }

    /**
     * @param key id
     * @return data by id
     */
    @Override
    public String getDataByKey(String key) {
        // A missing key gives "", never null.
        return getValueByKeyChain(key);
    }

    /**
     * 用于download record
     * @return
     */
    public String getFormat() {
        // Returns "" unless the params hold a CacheItemWrapper under "itemWrapper" and that
        // wrapper has a download rich record.
        Object value = getParamValue("itemWrapper");
        if (value != null && value instanceof CacheItemWrapper) {
            BaseCacheItemWrapper itemWrapper = (CacheItemWrapper) value;
            if(itemWrapper.getDownloadRichRecord() != null){
               return itemWrapper.getDownloadRichRecord().format;
            }
        }

        return "";
    }

    /**
     * 获取itemkey，subkey对应的内容
     *
     * @param itemKey （like items）
     * @param subKey  (like cover_image_url)
     * @return subkey对应的内容
     */
    @Deprecated
    public String getItemValue(String itemKey, String subKey) {
        // Joins with a dot to match the keys setData builds for nested objects, e.g. "items" and
        // "cover_image_url" give "items.cover_image_url".
        return getValueByKeyChain(itemKey + "." + subKey);
    }

    /**
     * 业务数据源中所有key的集合
     *
     * @return key的set集合
     */
    public Set<String> getKeys() {
        // This is the map's live key-set view, so changes to the map show through it.
        return mPropertyMap.keySet();
    }

    public Object getParamValue(String key) {
        // Returns null both when no params were ever put and when the key is absent.
        return mParamsMap != null ? mParamsMap.get(key) : null;
    }

    /**
     * 获取数据源中全路径key所对应的值
     *
     * @param key like-items.items.action.type
     * @return 如果没有返回""空字符串，有就是item的内容
     */
    public String getValueByKey(String key) {
        return getValueByKeyChain(key);
    }

    /**
     * Returns "" for a null or empty path and for an absent key. Use containsKey to tell an absent
     * key from one stored as "".
     */
    public String getValueByKeyChain(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }


        if (mPropertyMap.containsKey(path)) {
            return mPropertyMap.get(path);
        }

        return "";
    }

    /**
     * 数据源是否为空
     *
     * @return true:empty false:not empty
     */
    public boolean isEmpty() {
        return mPropertyMap == null || mPropertyMap.isEmpty();
    }

    public void putParam(String key, Object param) {
        // Created on first use so that objects without params carry no map.
        if (mParamsMap == null) {
            mParamsMap = new HashMap<>();
        }
        mParamsMap.put(key, param);
    }

    /**
     * 重置数据源
     *
     * @param src key src
     */
    public void resetData(ViewData src) {
        if (src == null) {
            return;
        }
        Set<String> keys = src.getKeys();
        if (keys == null) {
            return;
        }

        // Replaces every property with those of src; keys missing from src are dropped, and no
        // change set is produced. The params map is untouched.
        mPropertyMap.clear();
        for (String key : keys) {
            String value = src.getValueByKeyChain(key);
            mPropertyMap.put(key, value);
        }
    }

    public void setData(JSONObject datas) {
        if (datas == null) {
            return;
        }

        // Unwraps one "data" envelope. If "data" is not an object, optJSONObject gives null and
        // nothing is read. Example: {"data":{"title":"x","items":{"cover":"y"}}} stores title="x"
        // and items.cover="y". Existing keys not in the JSON are kept.
        if (datas.has("data")) {
            datas = datas.optJSONObject("data");
        }
        if (datas == null) {
            return;
        }

        Iterator<String> names = datas.keys();

        while (names.hasNext()) {
            String name = names.next();
            JSONObject json = datas.optJSONObject(name);
            String value = null;
            // Arrays, numbers and strings are not objects, so they are stored in their string
            // form; arrays are not flattened.
            if (json == null) {
                //json obj为空的话，当做普通内容
                value = datas.optString(name);
                mPropertyMap.put(name, value);
            } else {
                setData(json, name);
            }
        }
    }

    @Deprecated
    public void setItemValue(String itemKey, String subKey, String value) {
        // An existing entry under the joined key is overwritten.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        String testId = itemKey + "." + subKey;
        mPropertyMap.put(testId, value);
    }

    @Override
    public String toString() {
        // Params come first, then properties, with no separator between them.
        StringBuilder builder = new StringBuilder();
        if (mParamsMap != null) {
            builder.append(mParamsMap.toString());
        }

        if (mPropertyMap != null) {
            builder.append(mPropertyMap.toString());
        }
        return builder.toString();
    }

    /**
     * 更新业务数据源中某个field
     *
     * @param key   key
     * @param value 更新值
     */
    @Deprecated
    public void updateValue(String key, String value) {
        // Unlike addData, the key is not checked for emptiness.
        if (mPropertyMap != null) {
            if (value == null) {
                value = "";
            }

            mPropertyMap.put(key, value);

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor.
        dest.writeSerializable(mParamsMap);
        dest.writeSerializable(mPropertyMap);
    }

    /**
     * Recurses with a growing prefix, so {"a":{"b":{"c":"1"}}} is stored as "a.b.c"="1". This
     * overload does not unwrap "data".
     */
    private void setData(JSONObject datas, String itemId) {
        if (datas == null) {
            return;
        }
        Iterator<String> names = datas.keys();

        while (names.hasNext()) {
            String name = names.next();
            JSONObject json = datas.optJSONObject(name);
            String value = null;
            if (json == null) {
                //json obj为空的话，当做普通内容
                value = datas.optString(name);
                String id = itemId + "." + name;
                mPropertyMap.put(id, value);
            } else {
                //递归添加
                setData(json, itemId + "." + name);
            }
        }
    }

}
