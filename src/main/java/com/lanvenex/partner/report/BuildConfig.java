package com.lanvenex.partner.report;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final boolean MINI_APP_BY_RDM = Boolean.parseBoolean("false");
  public static final boolean IS_BUILD_ORIGIN_APK = Boolean.parseBoolean("false");
  public static final boolean IS_BUILT_BY_RDM = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lanvenex.partner.report";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean IS_OPEN_AOP = false;
  public static final boolean IS_DEBUG_LOG_OPEN = false;
  public static final String APP_SCHEME = "tenvideo2";
}
