package com.lanvenex.aiagent.voicesdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvenex.aiagent.voicesdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "XIAOQIE_SDK__16092";
  public static final int VERSION_CODE = 6101;
  public static final String VERSION_NAME = "6.1.0.11";
  public static final boolean SDK_WITH_TVCOMM = false;
}
