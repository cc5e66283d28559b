/*
 * Keeps one ThemeSceneItem per top-level key of a scenes JSON object and answers lookups by that
 * key, such as the background music of a scene.
 */
package com.tencent.qqlivekid.theme;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeSceneGroup {

    private ConcurrentHashMap<String,ThemeSceneItem> mSceneMap = new ConcurrentHashMap<>();

    public void parseData(JSONObject json){
        if(json != null){
            Iterator<String> keys = json.keys();
            while(keys.hasNext()){
                String key = keys.next();
                // A value that is not a JSON object yields null here, but an item is still created
                // for that key.
                JSONObject object = json.optJSONObject(key);
                ThemeSceneItem item = new ThemeSceneItem();
                item.parseData(key,object);
                // Parsing again replaces items with the same key and keeps the others.
                mSceneMap.put(key,item);
            }
        }
    }

    public ThemeSceneItem getSceneItemByKey(String key){
        ThemeSceneItem item = null;
        // A null or empty key returns null without a map lookup.
        if(mSceneMap != null && !TextUtils.isEmpty(key)){
            item = mSceneMap.get(key);
        }
        return item;
    }

    public String getBackgrondMusicByID(String key){
        String music = null;
        ThemeSceneItem item = getSceneItemByKey(key);
        if(item != null){
            music = item.getBackgroundMusic();
        }
        return music;
    }
}
