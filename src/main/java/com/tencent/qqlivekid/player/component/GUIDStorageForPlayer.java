/*
 * Keeps the GUID used during playback in a static field, filled on first need from GUIDManager; if
 * that is empty it falls back to the Android ID.
 */
package com.tencent.qqlivekid.player.component;

import android.text.TextUtils;

import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.utils.DeviceUtils;

public class GUIDStorageForPlayer {

    private static String sGUID;

    /**
     * 获取播放时的GUID
     *
     * @return GUID，取不到时为 Android ID
     */
    public static String getGUID() {
        // Both checks re-run on each call while the value is empty, so a later call can still pick
        // up a GUID that becomes available.
        if (TextUtils.isEmpty(sGUID)) {
            sGUID = GUIDManager.getInstance().getGUID();
        }
        if (TextUtils.isEmpty(sGUID)) {
            sGUID = DeviceUtils.getAndroidId();
        }
        return sGUID;
    }
}
