package com.tencent.qqlive.utils;

/**
 * Switches of the utilities module that the remote configuration may turn off.
 */
public class UtilsTab {
    private static volatile boolean sEnableGetSsid = true;

    public static boolean enableGetSsid() {
        return sEnableGetSsid;
    }

    public static void setEnableGetSsid(boolean enable) {
        sEnableGetSsid = enable;
    }
}
