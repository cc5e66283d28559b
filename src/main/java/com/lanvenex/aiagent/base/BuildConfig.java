package com.lanvenex.aiagent.base;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lanvenex.aiagent.base";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean PRESET_ANIM_DURATION = false;
    public static final boolean TEST_BEFORE_RELEASE = false;
    public static final int VERSION_CODE = 6101;
    public static final String VERSION_NAME = "6.1.0.11";
    public static final String FLAVOR = "XIAOQIE_SDK__16092";
    public static final boolean WRITE_SDCARD_PERMISSION = true;
}
