/*
 * Decides whether IoT features are available. A process-wide flag, once set by setIotUnsupported,
 * is never cleared and overrides the supportIot flag read from XiaoWeiConfig.getData().
 */
package com.lanvenex.tvagent.ability.iot.model;

import com.lanvenex.tvagent.ability.xiaowei.voip.model.XiaoWeiConfig;

public class IotConfig extends XiaoWeiConfig {
    //IOT定制SDK不支持，全局只需判断一次
    private static boolean isIotUnsupported;

    public static boolean isSupportIot() {
        if (isIotUnsupported) {
            return false;
        }
        XiaoWeiConfig config = XiaoWeiConfig.getData();
        // A null config counts as unsupported.
        if (config != null && config.supportIot) {
            return true;
        }
        return false;
    }

    public static void setIotUnsupported() {
        isIotUnsupported = true;
    }
}
