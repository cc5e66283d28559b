/*
 * Returns one id per device, worked out once and then served from a static field and from private
 * preferences. The first call hashes ANDROID_ID, or a random UUID when ANDROID_ID cannot be read
 * or is empty.
 */
package com.tencent.adcore.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

/**
 * The device's open id: the md5 of ANDROID_ID, else of a random UUID, kept in preferences so it
 * stays the same.
 */
public class OpenUDID {
    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";
    private static String sOpenUdid;

    public static synchronized String getOpenUDIDInContext() {
        Context context = AdCoreUtils.CONTEXT;
        // Without a context nothing can be read or stored, so the cached id is returned as is; it
        // stays null until a call with a context has succeeded.
        if (sOpenUdid != null || context == null) {
            return sOpenUdid;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_KEY, null);
        if (TextUtils.isEmpty(id)) {
            String androidId = null;
            try {
                // A failure here is only logged; androidId stays null and the UUID branch below is
                // taken.
                androidId = DeviceInfoMonitor.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Throwable e) {
                SLog.e("OpenUDID", "read ANDROID_ID failed", e);
            }
            id = AdCoreUtils.toMd5(TextUtils.isEmpty(androidId) ? AdCoreUtils.getUUID() : "ANDROID:" + androidId);
            // The UUID is random, so this saved value is what keeps the id the same across process
            // restarts.
            prefs.edit().putString(PREF_KEY, id).apply();
        }
        sOpenUdid = id;
        return sOpenUdid;
    }
}
