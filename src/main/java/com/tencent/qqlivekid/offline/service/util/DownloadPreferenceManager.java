/*
 * Gives the offline module typed get and put access to shared preferences through AppUtils. It
 * also has named accessors for three of its keys: the offline-database-updated flag, the current
 * storage id, and the last update record index. Each getter passes the caller's default value
 * through to AppUtils. SHOW_SWITCH_STORAGE_TIPS_KEY has no accessor here, so callers must use the
 * generic methods with it.
 */
package com.tencent.qqlivekid.offline.service.util;

import com.tencent.qqlivekid.utils.AppUtils;

/**
 * 离线模块内的SP 或是和离线相关的SP 均封装在这个类里面
 */
public class DownloadPreferenceManager {
    public static final String OFFLINE_DB_UPDATED    = "offline_db_update";
    public static final String CUR_STORAGE_ID_KEY    = "storage_guid";
    public static final String LAST_UPDATE_RECORD    = "last_update_record";
    public static final String SHOW_SWITCH_STORAGE_TIPS_KEY = "show_switch_storage_tips";
    public static void putString(String key, String value) {
        AppUtils.setValueToPreferences(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return AppUtils.getValueFromPreferences(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        AppUtils.setValueToPreferences(key, value);
    }

    public static void putInt(String key, int value) {
        AppUtils.setValueToPreferences(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return AppUtils.getValueFromPreferences(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return AppUtils.getValueFromPreferences(key, defaultValue);
    }
    /**
     * Reads false until setUpdated has run. No method here ever writes false back.
     */
    public static boolean isUpdated() {
        return getBoolean(OFFLINE_DB_UPDATED, false);
    }
    public static void setUpdated() {
        putBoolean(OFFLINE_DB_UPDATED, true);
    }
    public static void setCurStorageId(String id) {
        putString(CUR_STORAGE_ID_KEY, id);
    }
    /**
     * Uses -1 as the default so that a missing record can be told apart from a stored index of 0.
     */
    public static int getLastUpdateDBIndex() {
        return getInt(LAST_UPDATE_RECORD, -1);
    }
    public static void setLastUpdateDBIndex(int index) {
        putInt(LAST_UPDATE_RECORD, index);
    }
    /**
     * The parameter is only the default value passed to the lookup. It is never stored, despite
     * the name.
     */
    public static String getCurStorageId(String id) {
        return getString(CUR_STORAGE_ID_KEY, id);
    }
}
