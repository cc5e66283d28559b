/*
 * Holds shared constants: the default module name, report and record periods in milliseconds,
 * stack depth, record keys, the "1" and "0" strings that stand for true and false, and the MAC
 * byte length and hex radix.
 */
package com.tencent.qmethod.protection.api;

/**
 * 定义埋点工程中用到的常量
 */
public class Constant {
    public static final String SETTING_ANDROID_ID = "android_id";
    /**
     * ConfigManager builds its default, gray and release configs under this module name.
     */
    public static final String DEFAULT_MODEL_NAME = "default_module";
    //上报周期 ms（5min）
    public static final int REPORT_PERIOD = 300000;
    //采集周期 ms
    public static final int RECORD_PERIOD = 0;
    //栈深
    public static final int STACK_DEPTH = 6;

    public static final String KEY_MODULE = "key_module";
    public static final String KEY_STACK_STRING = "key_stack_string";
    public static final String KEY_IS_FOREGROUND = "is_foreground";
    public static final String KEY_SYSTEM_API = "key_system_api";
    public static final String KEY_COUNT = "key_count";
    public static final String KEY_CONTACT_QUERY = "query";

    public static final String TRUE_VALUE_STRING = "1";
    public static final String FALSE_VALUE_STRING = "0";

    public static final String CALL_SYSTEM_LOG_KEY = "call system api:";
    public static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";

    //真正的mac地址字节长度是6
    public static final int REAL_MAC_BYTE_LEN = 6;
    public static final int RADIX_HEX = 16;

    public static final int STACK_INDEX_FROM = 2;
}
