/*
 * Typed configuration lookups by key, each taking a caller-supplied default value.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

public interface IVBPBTabConfig {

    boolean getConfigBool(String key, boolean defaultValue);
    int getConfigInt(String key, int defaultValue);
    String getConfigString(String key, String defaultValue);
}
