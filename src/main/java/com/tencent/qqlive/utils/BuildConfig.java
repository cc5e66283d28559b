package com.tencent.qqlive.utils;

/**
 * Build flags of the utilities module.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
