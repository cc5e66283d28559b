package com.tencent.qqlive.qadcore.utility;

import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;

/**
 * Settings the landing pages send: the ad sdk version, the client's domain and channel id.
 */
public class AdCoreSetting {
    public static String SDK_VERSION = "1.0.0";
    public static String CLIENT_DOMAIN = "";

    /**
     * The channel id the host set (QADUtilsConfig.setData).
     */
    public static String getChid() {
        return QAdAppConfigManager.getInstance().getChid();
    }
}
