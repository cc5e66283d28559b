/*
 * A remote switch for Beacon reporting: isEnableBeacon is true for any nonzero
 * is_enable_projection_beacon value, and false for 0, which is also the fallback value.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import com.lanvenex.icsdk.common.config.CommonConfigManager;

public class BeaconReportConfig {
    private static final String TAG = BeaconReportConfig.class.getSimpleName();

    /**
     * 是否打开Beacon上报
     */
    public static boolean isEnableBeacon() {
        return CommonConfigManager.getIntConfig("is_enable_projection_beacon", 0) != 0;
    }

}
