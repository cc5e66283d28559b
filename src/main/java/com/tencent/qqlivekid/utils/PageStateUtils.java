package com.tencent.qqlivekid.utils;

import com.tencent.qqlivekid.base.log.AppConfig;
import com.tencent.qqlivekid.mmkv.KidMMKV;

/**
 * Page settings that outlive the page: the play-time limit that the during control bar sets.
 */
public final class PageStateUtils {
    private PageStateUtils() {
    }

    /**
     * Stores the chosen play-time limit in milliseconds (0 is no limit).
     */
    public static void saveDuring(long during) {
        KidMMKV.putLong(AppConfig.SharedPreferencesKey.SETTING_USER_PLAY_DURING_CONTROL_TIME, during);
    }
}
