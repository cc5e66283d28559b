package com.tencent.qqlive.qadconfig.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qqlive.playerinterface.QAdCommonInfo;

import java.util.UUID;

/**
 * Device values that ad requests carry: the player level and the device guid.
 */
public class QADVcSystemInfo {
    private static final String SP_NAME = "qad_vc_system_info";
    private static final String KEY_GUID = "sta_guid";
    private static String sStaGuid;

    public static int getPlayerLevel() {
        return QAdCommonInfo.getPlayerLevel();
    }

    /**
     * A random guid made on the first call and kept in preferences, so it stays the same across
     * starts.
     */
    public static synchronized String getStaGuid() {
        if (!TextUtils.isEmpty(sStaGuid)) {
            return sStaGuid;
        }
        SharedPreferences sp = QADUtil.getSharedPreferences(SP_NAME);
        String guid = sp == null ? null : sp.getString(KEY_GUID, null);
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString().replace("-", "");
            if (sp != null) {
                sp.edit().putString(KEY_GUID, guid).apply();
            }
        }
        sStaGuid = guid;
        return guid;
    }
}
