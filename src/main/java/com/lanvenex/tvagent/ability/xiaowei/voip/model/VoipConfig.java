/*
 * VoIP counts as supported only when both a process-wide switch and the loaded config's
 * voip_support flag are true.
 */
package com.lanvenex.tvagent.ability.xiaowei.voip.model;

public class VoipConfig extends XiaoWeiConfig {

    private static boolean isVoipsupported = true;

    public static boolean isSupportVoip() {
        // The local switch is checked first, so the config is not read at all while it is off.
        if (!isVoipsupported) {
            return false;
        }
        XiaoWeiConfig data = getData();
        return data != null && data.supportVoip;
    }

    public static void setVoipSupported(boolean supported) {
        isVoipsupported = supported;
    }

}
