package com.lanvenex.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvenex.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "PENGUIN_BOX__16381";
  public static final int VERSION_CODE = 1027;
  public static final String VERSION_NAME = "5.5.0.1010";
  public static final String SDK_VERSION = "5.5.0.1010";
  public static final String CHANNEL_ID = "10009";
  public static final String CHANNEL_NAME = "SNMAPP";
}
