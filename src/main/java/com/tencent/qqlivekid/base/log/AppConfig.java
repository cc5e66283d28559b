/*
 * Reads app settings by key, limited to a fixed set of preference keys. Each getConfig overload
 * returns the caller's default when the key is null, empty or not in that set, and otherwise hands
 * the key and default to AppUtils.getValueFromPreferences. getConfigTips first loads a string
 * resource to serve as the default, then goes through the string overload. The nested classes only
 * hold key constants: every SharedPreferencesKey constant is in the allowed set and neither Key
 * constant is, so getConfig with a Key constant always returns the default.
 */
package com.tencent.qqlivekid.base.log;

import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;

import java.util.Arrays;
import java.util.HashSet;

public class AppConfig {
    private static final String TAG = "AppConfig";

    public static class Key {
        public static final String WEBVIEW_DOWNLOAD_WHITELIST = "webview_download_whitelist";
        public static final String WEBVIEW_SCHEME_BLACKLIST = "webview_scheme_blacklist";
    }

    /**
     * The string values, not the field names, are what reach the preference lookup; a new key must
     * also be added to sSharedPrefrenceKeySet below or getConfig will pass it over.
     */
    public static class SharedPreferencesKey {

        public static final String APP_LOG_REPORT_BUFFER_SIZE = "app_log_report_buffer_size";
        public static final String APP_LOG_REPORT_MAX_SIZE = "app_log_report_max_size";
        public static final String CACHE_VIDEO_CHECK_VIP = "cache_video_check_vip";
        public static final String DEFAULT_DLNA_DEFINITION = "default_dlna_definition";
        public static final String DLNA_HOME_INTRO_ENABLE = "DlnaHomeIntroEnable";
        public static final String DLNA_NEW_FUNCTION_SHOW_TIMES = "DlnaNewFunctionShowTimes ";
        public static final String FINGER_AUTHOR_XKID = "FINGER_AUTHOR_XKID";
        public static final String FINGER_X_DEV_ID = "FINGER_X_DEV_ID";
        public static final String FINGER_X_KID = "FINGER_X_KID";
        public static final String FINGER_X_UID = "FINGER_X_UID";
        public static final String LISTEN_OUT_CONTROL = "listen_out_control";
        public static final String LISTEN_TIME = "listen_time";
        public static final String LOCAL_SCAN_TARGET_DIR = "local_scan_target_dir";
        public static final String MGJOR_TYPE = "LOGIN_MGJOR_TYPE";
        public static final String PLAYER_OUT_CONTROL = "player_out_control";
        public static final String PLAYER_START_TIME = "player_start_time";
        public static final String PLAYER_WATCH_TIME = "player_watch_time";
        public static final String PUSH_MESSAGE_ID = "push_message_id";
        public static final String SEARCH_RECORD_HISTORY = "search_record_history";
        public static final String SETTING_PHONE = "setting_phone";
        public static final String SETTING_USER_BIRTH = "setting_user_birth";
        public static final String SETTING_USER_BIRTH_SOURCE = "setting_user_birth_source";
        public static final String SETTING_USER_NICKNAME = "setting_user_nickname";
        public static final String SETTING_USER_PLAY_DURING_CONTROL = "setting_user_paly_during_control";
        public static final String SETTING_USER_PLAY_DURING_CONTROL_TIME = "setting_user_paly_during_control_time";
        public static final String SETTING_USER_SEX = "setting_user_sex";
        public static final String SPEECH_SETTING_CHAT_MODE = "speech_setting_chat_mode";
        public static final String VIDEO_DETAIL_CACHE_ENABLE = "video_detail_cache_enable";
    }

    /**
     * For a key outside this set, isSharedPreferenceKey answers false and both getConfig overloads
     * return their default without touching preferences.
     */
    private static final HashSet<String> sSharedPrefrenceKeySet = new HashSet<>(Arrays.asList(
            SharedPreferencesKey.APP_LOG_REPORT_BUFFER_SIZE,
            SharedPreferencesKey.APP_LOG_REPORT_MAX_SIZE,
            SharedPreferencesKey.CACHE_VIDEO_CHECK_VIP,
            SharedPreferencesKey.DEFAULT_DLNA_DEFINITION,
            SharedPreferencesKey.DLNA_HOME_INTRO_ENABLE,
            SharedPreferencesKey.DLNA_NEW_FUNCTION_SHOW_TIMES,
            SharedPreferencesKey.FINGER_AUTHOR_XKID,
            SharedPreferencesKey.FINGER_X_DEV_ID,
            SharedPreferencesKey.FINGER_X_KID,
            SharedPreferencesKey.FINGER_X_UID,
            SharedPreferencesKey.LISTEN_OUT_CONTROL,
            SharedPreferencesKey.LISTEN_TIME,
            SharedPreferencesKey.LOCAL_SCAN_TARGET_DIR,
            SharedPreferencesKey.MGJOR_TYPE,
            SharedPreferencesKey.PLAYER_OUT_CONTROL,
            SharedPreferencesKey.PLAYER_START_TIME,
            SharedPreferencesKey.PLAYER_WATCH_TIME,
            SharedPreferencesKey.PUSH_MESSAGE_ID,
            SharedPreferencesKey.SEARCH_RECORD_HISTORY,
            SharedPreferencesKey.SETTING_PHONE,
            SharedPreferencesKey.SETTING_USER_BIRTH,
            SharedPreferencesKey.SETTING_USER_BIRTH_SOURCE,
            SharedPreferencesKey.SETTING_USER_NICKNAME,
            SharedPreferencesKey.SETTING_USER_PLAY_DURING_CONTROL,
            SharedPreferencesKey.SETTING_USER_PLAY_DURING_CONTROL_TIME,
            SharedPreferencesKey.SETTING_USER_SEX,
            SharedPreferencesKey.SPEECH_SETTING_CHAT_MODE,
            SharedPreferencesKey.VIDEO_DETAIL_CACHE_ENABLE));

    /**
     * TextUtils.isEmpty treats null as empty, so a null key returns the default before the set
     * lookup. For example getConfig(SharedPreferencesKey.LISTEN_TIME, 30) reads the stored value
     * through AppUtils with 30 as fallback, while getConfig("unknown", 30) returns 30 straight
     * away.
     */
    public static int getConfig(String key, int defaultValue) {
        if (TextUtils.isEmpty(key) || !AppConfig.isSharedPreferenceKey(key))
            return defaultValue;

        return AppUtils.getValueFromPreferences(key, defaultValue);
    }

    /**
     * Builds the default from a string resource and then looks the key up like getConfig(String,
     * String). If the resource lookup throws, the error is logged and the default stays the empty
     * string, so a key outside the allowed set then yields "".
     */
    public static String getConfigTips(String key, int resId) {
        String value = "";
        try {
            value = QQLiveKidApplication.getAppContext().getResources().getString(resId);
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        // When the key is allowed, the resource text only matters as the fallback passed to the
        // preference read.
        return getConfig(key, value);
    }

    /**
     * Exact, case-sensitive match against the allowed set.
     */
    private static boolean isSharedPreferenceKey(String key) {
        return sSharedPrefrenceKeySet.contains(key);
    }

    /**
     * Same gate as the int overload; a null or empty key, or one outside the set, returns
     * defaultValue as given, which may itself be null.
     */
    public static String getConfig(String key, String defaultValue) {
        if (TextUtils.isEmpty(key) || !AppConfig.isSharedPreferenceKey(key))
            return defaultValue;
        return AppUtils.getValueFromPreferences(key, defaultValue);
    }


}
