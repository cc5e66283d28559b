/*
 * Shared codes for TV link types, capability support, device status strings, the danmu switch and
 * a scan error.
 */
package com.lanvenex.icsdk.common;

public class Constants {
    public static final int DEFAULT_VOLUME_INTERVAL = 1;
    public static final int DEFAULT_OFFSET = 15;

    // 电视连接类型
    public static final int TYPE_QQLIVETV   = 1;
    public static final int TYPE_DLNA       = 2;
    public static final int TYPE_HARDWARE   = 3;
    public static final int TYPE_ALL        = 4;


    // 电视是否支持handle类型
    public static final int TYPE_SUPPORT_QQLIVE_LAN  = 1;
    public static final int TYPE_SUPPORT_QQLIVE_WAN  = 2;
    /**
     * ManagerFactory sends this value to the LAN manager, the same as LAN alone.
     */
    public static final int TYPE_SUPPORT_QQLIVE_ALL  = 3;
    public static final int TYPE_SUPPORT_DLNA        = 4;

    // 设备状态
    public static final String DEVICE_STATUS_ONLINE = "online";
    public static final String DEVICE_STATUS_NONE = "none";
    public static final String DEVICE_STATUS_OFFLINE = "offline";


    // 弹幕开关
    public static final int DANMU_OPEN = 1;
    public static final int DANMU_CLOSE = 2;

    public interface ScanErrType {
        /**
         * Negative, so it can't collide with the positive type codes above.
         */
        int NET_NO_WIFI = -1000;
    }
}
