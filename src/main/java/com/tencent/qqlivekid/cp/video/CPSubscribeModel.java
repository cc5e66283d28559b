/*
 * Keeps a process-wide cache of subscription flags keyed by vid, stored as "1" or "0" in a map
 * created lazily on the first update. getLocalSubscribe returns an empty string when the map is
 * absent or the vid is empty or unknown, so callers see three states; onDestroy drops the whole
 * map.
 */
package com.tencent.qqlivekid.cp.video;

import android.text.TextUtils;

import java.util.HashMap;

public class CPSubscribeModel {
    private static CPSubscribeModel sInstance;

    public static synchronized CPSubscribeModel getInstance() {
        if (sInstance == null) {
            sInstance = new CPSubscribeModel();
        }
        return sInstance;
    }

    private HashMap<String, String> mSubscribeMap;

    public String getLocalSubscribe(String vid) {
        String isSubscribe = "";
        if (mSubscribeMap != null && !TextUtils.isEmpty(vid) && mSubscribeMap.containsKey(vid)) {
            isSubscribe = mSubscribeMap.get(vid);
        }
        return isSubscribe;
    }

    public void onDestroy() {
        if (mSubscribeMap != null) {
            mSubscribeMap.clear();
            mSubscribeMap = null;
        }
    }

    public void updateLocalSubscribe(String vid, boolean isSubscribe) {
        if (mSubscribeMap == null) {
            mSubscribeMap = new HashMap<>();
        }
        String value = "0";
        if (isSubscribe) {
            value = "1";
        }
        mSubscribeMap.put(vid, value);
    }
}
