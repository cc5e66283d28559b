/*
 * Holds three on/off switches for device discovery, read from the "projection_discovery_config"
 * JSON string in CommonConfigManager under the keys get_lan_from_wan, ip_scan and set_link_change.
 * The config is parsed lazily, once, on the first getter call, and each getter returns the cached
 * value. Every switch starts on and is turned off only by its own key.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.config.CommonConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk扫描的配置
 */
public class DeviceDiscoveryConfig {
    private static final String CONFIG_KEY_GETLANFROMWAN = "get_lan_from_wan";
    private static final String CONFIG_KEY_IPSCAN = "ip_scan";
    private static final String CONFIG_KEY_SEND_LINK_CHANGE = "set_link_change";

    private static final String TAG = "DeviceDiscoveryConfig";
    /**
     * Volatile so the unlocked first check sees the flag written inside the lock, and with it the
     * switch values written before it.
     */
    private static volatile boolean mIsInit = false;
    private static boolean mIsGetLanFromWanOpen = true;
    private static boolean mIsIpScanOpen = true;
    private static boolean mIsSendLinkChange = true;
    private static final Object mInitLock = new Object();

    /**
     * Uses double-checked locking, so concurrent first callers parse the config once and later
     * calls return without locking.
     */
    public static void init(){
        if (!mIsInit){
            synchronized (mInitLock){
                if (!mIsInit){
                    ICLog.i(TAG,"do init");
                    String config = CommonConfigManager.getStringConfig("projection_discovery_config","");
                    ICLog.i(TAG,config);
                    if (!TextUtils.isEmpty(config)){
                        try {
                            JSONObject jsonObject = new JSONObject(config);
                            if (jsonObject.has(CONFIG_KEY_GETLANFROMWAN)){
                                // optInt also yields 0 for a value that is not numeric, so
                                // {"get_lan_from_wan":"x"} turns the switch off as well, while a
                                // missing key or any nonzero number leaves it on.
                                if (jsonObject.optInt(CONFIG_KEY_GETLANFROMWAN) == 0){
                                    mIsGetLanFromWanOpen = false;
                                }
                            }
                            if (jsonObject.has(CONFIG_KEY_IPSCAN)){
                                if (jsonObject.optInt(CONFIG_KEY_IPSCAN) == 0){
                                    mIsIpScanOpen = false;
                                }
                            }
                            if (jsonObject.has(CONFIG_KEY_SEND_LINK_CHANGE)){
                                if (jsonObject.optInt(CONFIG_KEY_SEND_LINK_CHANGE) == 0){
                                    mIsSendLinkChange = false;
                                }
                            }
                        } catch (JSONException e) {
                            // Only the JSONObject constructor throws here, so a malformed string
                            // leaves all three switches at their default of on.
                            e.printStackTrace();
                        }
                    }
                    // Set even for an empty or broken config, so the config is never read again
                    // for the life of the process.
                    mIsInit = true;
                }
            }
        }
    }

    public static boolean isGetLanFromWanOpen(){
        init();
        return mIsGetLanFromWanOpen;
    }

    public static boolean isScanModeOpen(){
        init();
        return mIsIpScanOpen;
    }

    public static boolean isSendLinkChange() {
        init();
        return mIsSendLinkChange;
    }
}
