/*
 * Shared constants: the SDK version string, reply codes for message handling, and DNS-SD service
 * type strings.
 */
package com.lanvenex.transmissionsdk.utils;

/**
 * 通讯相关的中的字段
 */
public class Constants {

    public static final String SDK_VN = "1.0.1.06161";

    public interface ReplyMessageCode {
        int SUCC = 0;
        int JSONException = 1;
    }

    public interface DNS_SD_SERVICE_TYPE{
        String APP = "_ktcp._tcp.";
        String CUSTOM_APP = "_tvktcp._tcp.";
    }
}
