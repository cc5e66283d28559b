/*
 * Static read and write helpers for user settings, backed by AppUtils preferences and KidMMKV,
 * each read using its own default when nothing is stored.
 */
package com.tencent.qqlivekid.utils.manager;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.AppUtils;

import java.text.SimpleDateFormat;

public class SettingManager {
    private static final String DEFINITION_KIND = "definition_kind";
    private static final String DEFINITION_PLAYER = "definition_player";
    public static final String KEY_MOBILE_DOWNLOAD_ALLOW = "download_state";
    public static final String KEY_MOBILE_DOWNLOAD_ALLOW_SET_IN_FREE_MOBILENET = "download_state_set_in_free_mobilenet";
    private static final String KEY_PUSH = "push_state";
    public static final String SETTING_CACHE_COUNT = "setting_cache_count";
    private static final String TAG = "SettingManager";

    public static Definition getPlayerDefinition() {
        String defi = AppUtils.getValueFromPreferences(DEFINITION_PLAYER, "");
        LogService.i("DLNAControl", "getPlayerDefinition-->defi:" + defi);
        // Both branches pass an empty name when nothing is stored, so the result is whatever
        // Definition.fromNames gives for "".
        return TextUtils.isEmpty(defi) ? Definition.fromNames("") : Definition.fromNames(defi);
    }

    public static void setDefinitionKind(Definition kind) {
        // Stores only the first name of the definition; kind must be non-null.
        AppUtils.setValueToPreferences(DEFINITION_KIND, kind.getNames()[0]);
    }

    public static int getCacheCount() {
        // Defaults to 1 when no count has been stored.
        return AppUtils.getValueFromPreferences(SETTING_CACHE_COUNT, 1);
    }

    public static boolean isSkip() {
        // Skipping stays on until it is turned off.
        return KidMMKV.getBoolen("skip_state", true);
    }

    public static void setSkip(boolean isSkip) {
        Log.e("TAG", "putBoolean, skip_state");
        KidMMKV.putBoolen("skip_state", isSkip);
    }

    public static boolean allowDownloadIn3G() {
        boolean result = false;
        // Either the persistent flag in preferences or the no-tip flag in KidMMKV allows download
        // outright; otherwise the stored date must equal today's date, formatted as yyyy-MM-dd in
        // the device's default time zone.
        if (AppUtils.getValueFromPreferences(KEY_MOBILE_DOWNLOAD_ALLOW, false) || KidMMKV.getBoolen("mobile_download_no_tip", false)) {
            result = true;
        } else if (TextUtils.equals(KidMMKV.getString("mobile_download_date", ""), new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(System.currentTimeMillis())))) {
            // Allowed for the rest of the day it was granted on.
            result = true;
        }
        return result;
    }

    public static void setAllowDownloadIn3G(boolean isAllow) {
        LogService.i(TAG, "setAllowDownloadIn3G, allow = " + isAllow);
        // Writes only the preferences flag; the KidMMKV no-tip flag and stored date are left
        // unchanged, so passing false does not withdraw either of them.
        AppUtils.setValueToPreferences(KEY_MOBILE_DOWNLOAD_ALLOW, isAllow);
    }
}
