/*
 * Holds one named scene from theme JSON: parseData copies each non-empty value into a concurrent
 * map as a string, and getValueByKey and getBackgroundMusic read from that map.
 */
package com.tencent.qqlivekid.theme;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeSceneItem {
    public ConcurrentHashMap<String, String> mSceneMap = new ConcurrentHashMap<String, String>();
    public String mKey;
    private static final String BACKGROUND_MUSIC = "background-music";
    public ThemeSceneItem() {
    }

    /**
     * An empty key or a null object leaves the item untouched. Repeated calls add to the map
     * without clearing it, and later values replace equal keys.
     */
    public void parseData(String key, JSONObject jsonObject) {
        if (TextUtils.isEmpty(key) || null == jsonObject) {
            return;
        }
        mKey = key;
        Iterator<String> iterable = jsonObject.keys();
        while (iterable.hasNext()) {
            String k = iterable.next();
            String v = jsonObject.optString(k);
            if (!TextUtils.isEmpty(v)) {
                mSceneMap.put(k, v);
            }
        }
    }

    public String getValueByKey(String key) {
        if (null != mSceneMap && !TextUtils.isEmpty(key)) {
            return mSceneMap.get(key);
        }
        return null;
    }

    public String getBackgroundMusic() {
        return null == mSceneMap ? null : mSceneMap.get(BACKGROUND_MUSIC);
    }
}
