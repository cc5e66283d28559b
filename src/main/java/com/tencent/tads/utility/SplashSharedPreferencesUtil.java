/*
 * Reads and writes two splash values, a first-play date and a device level, in one
 * SharedPreferences file through a synchronized singleton. The constructor copies the whole file
 * into allMap once. The getters read that copy and cache what they find, so later writes reach
 * them only through the fields they update, or after reset and a new instance.
 */
package com.tencent.tads.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.adcore.utility.SLog;

import java.util.Map;

/**
 * 处理splash仅限SharedPreferences操作的封装
 */
public class SplashSharedPreferencesUtil {

    private static final String TAG = "SplashSharedPreferencesUtil";
    /** 首次播放时间的SharedPreferences key */
    private static final String SP_KEY_FIRST_PLAY_DATE = "first_play_date";
    /** 系统Level的SharedPreferences key */
    private static final String SP_KEY_DEVICE_LEVEL = "device_level";
    /** 文件名 */
    private static final String SP_NAME = "SPLASH_AD_MANAGER";
    private static SharedPreferences sSp;
    private static SplashSharedPreferencesUtil instance;
    private static Map<String, ?> allMap;
    private String mFirstPlayDate;
    private int deviceLevel = 0;

    private SplashSharedPreferencesUtil(Context aContext) {
        if (aContext != null) {
            SplashSharedPreferencesUtil.sSp = aContext.getSharedPreferences(SP_NAME, 0);

            if(SplashSharedPreferencesUtil.sSp != null){
                allMap = SplashSharedPreferencesUtil.sSp.getAll();
            }
        }
    }

    /**
     * The context is used only when the instance is created; later calls ignore it.
     */
    public static synchronized SplashSharedPreferencesUtil getInstance(Context aContext) {
        if (instance == null) {
            instance = new SplashSharedPreferencesUtil(aContext);
        }

        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }

    public String getFirstPlayDate() {
        // Returns null when the key is missing or not a string; a value that is found is cached,
        // and the snapshot is not read again.
        if (mFirstPlayDate == null && allMap != null) {
            String dateStr = "";

            Object object = allMap.get(SP_KEY_FIRST_PLAY_DATE);
            if(object instanceof String){
                dateStr = (String)object;
                mFirstPlayDate = dateStr;
            }
        }

        return mFirstPlayDate;
    }

    public int getSystemDeviceLevel(){
        // A stored 0 or negative level counts as unset, so the snapshot is checked again on each
        // call and 0 is returned.
        if(deviceLevel <= 0 && allMap != null){
            int level = 0;

            Object object = allMap.get(SP_KEY_DEVICE_LEVEL);
            if(object instanceof Integer){
                level = (Integer)object;
                deviceLevel = level;
            }
        }

        return deviceLevel;
    }

    public void putFirstPlayDate(String date) {
        SLog.d(TAG, "putFirstPlayDate, date: " + date);
        mFirstPlayDate = date;
        if (sSp != null) {
            sSp.edit().putString(SP_KEY_FIRST_PLAY_DATE, date).apply();
        }
    }

    /**
     * Unlike putFirstPlayDate, this does not update the cached field, so getSystemDeviceLevel
     * keeps its earlier answer.
     */
    public void putSystemDeviceLevel(int level) {
        if (sSp != null) {
            sSp.edit().putInt(SP_KEY_DEVICE_LEVEL, level).apply();
        }
    }

}
