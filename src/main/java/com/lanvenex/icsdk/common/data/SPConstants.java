/*
 * Key strings for SharedPreferences: the file name used by SPHelper's shared instance, plus entry
 * key names.
 */
package com.lanvenex.icsdk.common.data;

public class SPConstants {
    /**
     * SharePreference存储的名称
     */
    public static final String PROJECTION_SHAREPRE_KEY = "projection_aphone";

    public static final String SP_KEY_VV_HOST = "vv_host";
    public static final String SP_KEY_COMM_CONFIG = "common_config";

    public static final String SP_INNER_ID = "inner_id";

    public static final String SP_KEY_LAST_DEVICE = "last_device";
}
