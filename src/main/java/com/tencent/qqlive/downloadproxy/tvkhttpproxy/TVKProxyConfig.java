/*
 * Keeps one lazily created shared instance that holds a cookie string and a key-to-object user
 * data map. It reads the platform from TVKUtils, and the guid from TVKUtils or, without it, from
 * storage. getObjValue filters the TVKUtils reads so that empty strings, 0, -1 and values of the
 * wrong type are replaced by a caller-given default.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.qqlive.utils.TVKVcSystemInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * PlayerSDK save user key,value
 *
 */
public class TVKProxyConfig {
    private static TVKProxyConfig mProxyConfig = null;
    private String mCookie = "";
    private Map<String, Object> mMapConfig = new HashMap<String, Object>();


    private TVKProxyConfig() {
    }

    public static synchronized TVKProxyConfig getInstance() {
        if (null == mProxyConfig) {
            mProxyConfig = new TVKProxyConfig();
        }
        return mProxyConfig;
    }

    /**
     * defObj must be non-null, and valueObj's exact class must match it. For example, an Integer
     * platform of 0 or -1 gives the default -1, while 101 is returned as is. Any type other than
     * String or Integer always yields the default.
     */
    private Object getObjValue(Object valueObj, Object defObj) {
        if (null == valueObj || valueObj.getClass() != defObj.getClass()) {
            return defObj;
        }
        if (valueObj.getClass() == String.class) {
            if (TextUtils.isEmpty((String) valueObj)) {
                return defObj;
            } else {
                return valueObj;
            }
        } else if (valueObj.getClass() == Integer.class) {
            Integer vInt = (Integer) valueObj;
            if (-1 == vInt || 0 == vInt) {
                return defObj;
            } else {
                return valueObj;
            }
        }
        return defObj;
    }

    public String getCookie() {
        return mCookie;
    }

    public int getPlatform() {
        if (null == TVKUtils.getUtils()) {
            return -1;
        }

        int nPlatform = -1;
        Integer objPlatform = TVKUtils.optInt(TVKUtils.getUtils().getPlatfrom(), -1);
        // The autoboxed default -1 makes getObjValue compare against Integer, so a missing or zero
        // platform comes back as -1. The download adapter treats any value <= 0 as unset.
        nPlatform = (Integer) getObjValue(objPlatform, -1);
        return nPlatform;
    }

    public String getStaGuid() {
        if (null == TVKUtils.getUtils()) {
            // Without TVKUtils, the guid is read from storage using the download proxy's
            // application context, giving "" when none is found.
            String guid = TVKVcSystemInfo.getGuidFromStorage(TVKTencentDownloadProxy.getApplicationContext());
            if (!TextUtils.isEmpty(guid)) {
                return guid;
            } else {
                return "";
            }
        }
        String retGuid = "";
        String s = TVKUtils.getUtils().getStaGuid();
        retGuid = (String) getObjValue(s, "");
        return retGuid;
    }

    public Object getUserData(String key) {
        Object value = mMapConfig.get(key);
        return value;
    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    public void setUserData(String key, Object value) {
        mMapConfig.put(key, value);
    }
}
