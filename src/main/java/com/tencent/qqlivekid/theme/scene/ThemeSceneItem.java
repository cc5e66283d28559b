/*
 * Holds one scene's string properties, taken from one JSON object, and reads them back by key,
 * with background music as a named shortcut.
 */
package com.tencent.qqlivekid.theme.scene;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeSceneItem {
    public String mKey;
    private static final String BACKGROUND_MUSIC = "background-music";

    public ConcurrentHashMap<String, String> mSceneMap = new ConcurrentHashMap<>();

    public String getBackgroundMusic(){
        return mSceneMap ==null? null : mSceneMap.get(BACKGROUND_MUSIC);
    }

    public String getValueByKey(String key){
        if(mSceneMap !=null && !TextUtils.isEmpty(key)){
            return mSceneMap.get(key);
        }

        return null;
    }

    public void parseData(String key, JSONObject json) {
        if(TextUtils.isEmpty(key) || json == null){
            return;
        }
        // mKey is set only when the key and object pass the check; otherwise it stays null.
        mKey = key;
        Iterator<String> keys = json.keys();
        while(keys.hasNext()){
            // The parameter is reused for the inner keys, after the scene key has been saved in
            // mKey.
            key = keys.next();
            String value = json.optString(key);
            // Empty and missing values are skipped, so a lookup returns null rather than an empty
            // string.
            if(!TextUtils.isEmpty(value)){
                mSceneMap.put(key,value);
            }

        }

    }
}
