/*
 * Lazily reads the LAN connect timeout from the projection_phone_connect_config JSON string,
 * keeping the default of 2000 when the key is absent. getLanConnectTimeout triggers init, which
 * uses double-checked locking so the config is read once per process.
 */
package com.lanvenex.transmissionsdk.connect;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.config.CommonConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectConfig {
    private static final String TAG = "ConnectConfig";
    private static final String CONFIG_KEY_LAN_CONNECT_TIMEOUT = "lan_connect_timeout";
    private static final Object mInitLock = new Object();
    private static long mLanConnectTimeout = 2000;
    /**
     * volatile, so the unsynchronised first check sees the flag once it is set inside the lock.
     */
    private static volatile boolean mIsInit = false;

    public static long getLanConnectTimeout() {
        init();
        return mLanConnectTimeout;
    }


    public static void init(){
        if(!mIsInit) {
            synchronized (mInitLock) {
                if(mIsInit) {
                    return;
                }

                ICLog.i(TAG, "do init");
                String activeConfig = CommonConfigManager.getStringConfig("projection_phone_connect_config", "");
                ICLog.i(TAG, activeConfig);
                if(!TextUtils.isEmpty(activeConfig)) {
                    try {
                        JSONObject jsonObject = new JSONObject(activeConfig);

                        // Only an explicit key overrides the default; a non-numeric value reads as
                        // 0, which LanCallback treats as no timeout.
                        if(jsonObject.has(CONFIG_KEY_LAN_CONNECT_TIMEOUT)) {
                            mLanConnectTimeout = jsonObject.optLong(CONFIG_KEY_LAN_CONNECT_TIMEOUT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Set even when the config is empty or invalid JSON, so the value is not read
                // again and the default stays.
                mIsInit = true;
            }
        }
    }
}
