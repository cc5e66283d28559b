/*
 * Keeps one process-wide set of default JSON property objects keyed by their "id". The set is
 * loaded from defaults.json on the first lookup unless init was already called. Lookups check the
 * layout defaults before the style defaults.
 */
package com.tencent.qqlivekid.theme.property;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultProperty {

    /**
     * Id to JSON object maps; fillData rebuilds them in place, one for each section of the
     * defaults file.
     */
    private ConcurrentHashMap<String, JSONObject> mLayoutMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, JSONObject> mStyleMap = new ConcurrentHashMap<>();

    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile DefaultProperty sInstance;
    private boolean mLoaded = false;

    /**
     * Clears the map and then fills it. Entries that are not objects, or whose id is missing or
     * empty, are skipped. For a duplicate id the first entry is kept, so two entries with id "btn"
     * keep the first. A null array returns before clearing, so the old contents stay.
     */
    private void fillData(JSONArray jsonArray, ConcurrentHashMap<String, JSONObject> map) {
        if (jsonArray == null || map == null) {
            return;
        }
        map.clear();
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            String key = jsonObject.optString("id");
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (map.containsKey(key)) {
                continue;
            }
            map.put(key, jsonObject);
        }
    }

    public static DefaultProperty getInstance() {
        if (sInstance == null) {
            synchronized (DefaultProperty.class) {
                if (sInstance == null) {
                    sInstance = new DefaultProperty();
                }
            }
        }
        return sInstance;
    }

    /**
     * A layout default shadows a style default that has the same id.
     */
    private JSONObject getProperty(final String key) {
        JSONObject object = mLayoutMap.get(key);
        if (object == null) {
            object = mStyleMap.get(key);
        }
        return object;
    }

    /**
     * If defaults.json loads as null, init returns early and mLoaded stays false, so the next call
     * tries to load again. An unknown ref returns null.
     */
    public JSONObject getRef(final String ref) {
        if (!mLoaded) {
            JSONObject jsonObject = ThemeFileUtil.loadJson("defaults.json");
            init(jsonObject);
        }
        JSONObject object = getProperty(ref);
        return object;
    }

    public void init(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // mLoaded is false while the maps are being refilled. A section missing from the JSON
        // keeps that map's previous entries.
        mLoaded = false;
        JSONArray layoutArray = jsonObject.optJSONArray("layout-defaults");
        JSONArray styleArray = jsonObject.optJSONArray("style-defaults");
        fillData(layoutArray, mLayoutMap);
        fillData(styleArray, mStyleMap);
        mLoaded = true;
    }
}
