package com.tencent.qqlivekid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.tencent.qqlivekid";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 792;
    public static final String VERSION_NAME = "6.7.7.792";
    public static final String RDM_UUID = "null";
    public static final boolean IS_OEM = false;
    public static final String theme_build = "1";
    public static final String theme_id = "default";
    public static final String theme_ver = "5.9.0";
    public static final String theme_uiframe = "main";
    public static final String theme_default_ver = "theme_default_main_5.9.0_1";
}
