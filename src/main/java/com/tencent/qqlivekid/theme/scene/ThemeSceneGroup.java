/*
 * Maps scene keys to ThemeSceneItem entries parsed from a JSON object, and answers lookups such as
 * a page's background music. Each lookup returns null for a null or empty key, or for an unknown
 * one.
 */
package com.tencent.qqlivekid.theme.scene;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeSceneGroup {
    private ConcurrentHashMap<String, ThemeSceneItem> mSceneMap = new ConcurrentHashMap<>();

    public String getBackgrondMusicByID(String pageId){
        ThemeSceneItem item = getSceneItemByKey(pageId);
        return item !=null? item.getBackgroundMusic() : null;
    }

    public ThemeSceneItem getSceneItemByKey(String key){
        if(mSceneMap !=null && !TextUtils.isEmpty(key)){
            return mSceneMap.get(key);
        }
        return null;
    }

    public void parseData(JSONObject jsonObject) {
        if(jsonObject == null){
            return;
        }

        Iterator<String> keys = jsonObject.keys();
        while(keys.hasNext()){
            String key = keys.next();
            // optJSONObject gives null when the value is not an object; the item then stays empty
            // but is still stored under the key.
            JSONObject bean = jsonObject.optJSONObject(key);
            ThemeSceneItem item = new ThemeSceneItem();
            item.parseData(key,bean);
            // Entries are added or replaced but never cleared, so a second parseData call merges
            // with the earlier data.
            mSceneMap.put(key,item);
        }
    }
}
