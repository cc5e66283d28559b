/*
 * Holds the string keys under which reporting code stores common fields, such as app and OS
 * versions, device identity, network type, memory, CPU, disk sizes and timing values. The keys are
 * plain constants in the nested Common class and carry no behaviour.
 */
package com.tencent.qqlive.dlna;

public class DlnaReporterKeys {

    /**
     * Static final String constants are compile-time values that Java copies into each class that
     * uses them, so changing a value here reaches a caller only after that caller is recompiled.
     */
    public static final class Common {
        public static final String COMMON_ACTIVATETIME = "activate_time";
        /**
         * Each _JNI key is its base key's string plus the "_jni" suffix, so the two are written as
         * separate fields.
         */
        public static final String COMMON_ACTIVATETIME_JNI = "activate_time_jni";
        public static final String COMMON_APPVER = "app_ver";
        public static final String COMMON_APP_PACKAGE = "app_package";
        public static final String COMMON_BIZ_TYPE = "biz_type";
        public static final String COMMON_CPU_CORE_NUM = "cpu_core_num";
        public static final String COMMON_CPU_CURRENT_FREQ = "cpu_current_freq";
        public static final String COMMON_CPU_MAX_FREQ = "cpu_max_freq";
        public static final String COMMON_CURRENT_TIME = "current_time";
        public static final String COMMON_DEVICEID = "devid";
        public static final String COMMON_DEVMODEL = "dev_model";
        public static final String COMMON_DEVTYPE = "devtype";
        /**
         * The six disk keys pair a total with an available value for each of external, internal
         * and root storage, the same three volumes DlnaDiskStorage measures.
         */
        public static final String COMMON_DISK_EXTERNAL_AVAILABLE = "disk_external_available";
        public static final String COMMON_DISK_EXTERNAL_TOTAL = "disk_external_total";
        public static final String COMMON_DISK_INTERNAL_AVAILABLE = "disk_internal_available";
        public static final String COMMON_DISK_INTERNAL_TOTAL = "disk_internal_total";
        public static final String COMMON_DISK_ROOT_AVAILABLE = "disk_root_available";
        public static final String COMMON_DISK_ROOT_TOTAL = "disk_root_total";
        public static final String COMMON_DOWNLOAD_AVG_SPEED = "p2p_download_avg_speed";
        public static final String COMMON_EVENT_TIME = "event_time";
        /**
         * COMMON_EXTRAINFO and COMMON_EXTRA_INFO hold the same string, so either constant writes
         * the same key, and a map entry put under one is read back under the other.
         */
        public static final String COMMON_EXTRAINFO = "extraInfo";
        public static final String COMMON_EXTRA_INFO = "extraInfo";
        public static final String COMMON_GUID = "guid";
        public static final String COMMON_IMEI = "imei";
        public static final String COMMON_IMSI = "imsi";
        public static final String COMMON_INSTALLTIME = "install_time";
        public static final String COMMON_MAC = "mac";
        public static final String COMMON_MAIN_LOGIN = "main_login";
        public static final String COMMON_MARKETID = "market_id";
        public static final String COMMON_MEM_AVAILABLE = "mem_available";
        public static final String COMMON_MEM_TOTAL = "mem_total";
        public static final String COMMON_MOBILE_NETWORK_TYPE = "mobile_network_type";
        public static final String COMMON_NETMCC = "mcc";
        public static final String COMMON_NETMNC = "mnc";
        public static final String COMMON_NETTYPE = "net_type";
        public static final String COMMON_OPEN_ID = "openid";
        public static final String COMMON_OSVER = "os_ver";
        public static final String COMMON_OSVER_INT = "os_ver_int";
        public static final String COMMON_OS_BUILD_DISPLAY = "os_build_display";
        public static final String COMMON_PAY_TYPE = "pay_type";
        public static final String COMMON_PLAYER_VER = "play_ver";
        public static final String COMMON_PLAY_SERIAL_NUM = "play_serial_number";
        public static final String COMMON_QQ = "qq";
        public static final String COMMON_RESOLUTION = "rslt";
        public static final String COMMON_RETRY_TYPE = "retry_type";
        public static final String COMMON_SEQUENCE = "report_sequence";
        /**
         * Values do not always follow constant names: COMMON_STARTTIME maps to "stick" and
         * COMMON_RESOLUTION to "rslt". When matching a report field, search for the string value,
         * not the name.
         */
        public static final String COMMON_STARTTIME = "stick";
        public static final String COMMON_STARTTIME_JNI = "stick_jni";
        public static final String COMMON_USER_IP = "user_ip";
        public static final String COMMON_VINFO_DRM = "drm";
        public static final String COMMON_VINFO_ENC = "enc";
        public static final String COMMON_VUSER_ID = "vuserid";
    }
}
