/*
 * Integer and string constants shared across the SDK: device type and support-type codes, danmu
 * switch values, device status strings, the action and extra keys of the link-type change
 * broadcast, and scan error codes.
 */
package com.lanvenex.icsdk.common.utils;

public class Constants {

    public static final int TYPE_QQLIVETV = 1;
    public static final int TYPE_DLNA = 2;
    /**
     * TYPE_ALL is its own value 4, not the bitwise OR of the two types above, which would be 3.
     */
    public static final int TYPE_ALL = 4;

    public static final int TYPE_SUPPORT_QQLIVE_UNKNOWN = 0;
    public static final int TYPE_SUPPORT_QQLIVE_LAN = 1;
    public static final int TYPE_SUPPORT_QQLIVE_WAN = 2;
    /**
     * Evaluates to 3, the LAN and WAN bits together.
     */
    public static final int TYPE_SUPPORT_QQLIVE_ALL = TYPE_SUPPORT_QQLIVE_LAN | TYPE_SUPPORT_QQLIVE_WAN;
    public static final int TYPE_SUPPORT_DLNA = 4;
    public static final int TYPE_SUPPORT_QQLIVE_NEAR_WAN = 5;

    public static final String TAG_TYPE_SSID = "ssid";

    public static final String SESSION_ID_VALUE = "session_id";

    public static final int DEFAULT_VOLUME_INTERVAL = 1;
    public static final int DEFAULT_OFFSET = 15;

    public static final int DANMU_OPEN = 1;
    public static final int DANMU_CLOSE = 2;

    public static final String DEVICE_STATUS_NONE = "none";
    public static final String DEVICE_STATUS_OFFLINE = "offline";
    public static final String DEVICE_STATUS_ONLINE = "online";


    /**
     * Intent action for the link-type change broadcast; the four constants below are the keys of
     * its extras.
     */
    public static final String BROADCAST_LINKTYPE_CHANGE_ACTION = "com.lanvenex.projection.action.LINK_TYPE_CHANGE";

    public static final String BROADCAST_LINKTYPE_CHANGE_NEW_TYPE = "link_type";

    public static final String BROADCAST_LINKTYPE_CHANGE_DEVICE_ID = "device_id";

    public static final String BROADCAST_LINKTYPE_CHANGE_DEVICE_IP = "device_ip";

    public static final String BROADCAST_LINKTYPE_CHANGE_DEVICE_PORT = "device_port";

    public interface ScanErrType {
        /**
         * Every scan error code here is negative.
         */
        int NET_NO_WIFI = -1000;
        int PARSE_RESPONSE_EXCEPTION = -10001;
        int WAN_NETWORK_ERROR = -20001;
        int WAN_CGI_ERROR = -20002;
        int WAN_REQUEST_FAILURE = -10002;
    }
}
