/*
 * Keeps a map of the property names a theme view asks for and the values filled in for them.
 * setData loads the keys from the view's "data" object, fillData then replaces each value with
 * what ReflectionUtil reads from a data object under that key, and getValue reads the result, so
 * calls go setData, fillData, getValue.
 */
package com.tencent.qqlivekid.theme.property.data;

import com.tencent.qqlivekid.theme.utils.ReflectionUtil;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 *
 * theme-view:{
 "class":"text-view",
 "fieldid":... //view的标识， 点击事件传递时需要通过约定的id方式来传递
 "data":{ //数据的请求信息
 "key1":"properties1",
 "key2":"properties2",
 ...
 "key9":"properties9"
 }
 }
 */
public class RequiresDataProperty {
    private ConcurrentHashMap<String,String> mPropertyMap = new ConcurrentHashMap<>();


    public void setData(JSONObject jsonObject){
        if(jsonObject == null){
            return;
        }
        JSONObject data = jsonObject.optJSONObject("data");
        if(data == null){
            return;
        }
        Iterator<String> stringIterator= data.keys();
        while(stringIterator.hasNext()){
            String key = stringIterator.next();
            String value = data.optString(key);
            mPropertyMap.put(key,value);
        }
    }

    /**
     * Returns false only for a null object; a null result for a key is stored as "", so after
     * filling, getValue on a known key gives "" rather than null.
     */
    public boolean fillData(Object baseInfo){
        if(baseInfo == null){
            return false;
        }
        Set<String> propertiesSet = mPropertyMap.keySet();
        for(String property : propertiesSet){
            String value = ReflectionUtil.getStringValue(baseInfo,property);
            if(value != null){
                mPropertyMap.put(property,value);
            }else {
                mPropertyMap.put(property,"");
            }
        }
        return true;
    }

    public String getValue(String key){
        return mPropertyMap.get(key);
    }
}
