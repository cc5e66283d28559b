package com.tencent.qqlive.multimedia;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.qqlive.multimedia";
  public static final String BUILD_TYPE = "release";
}
