/*
 * Reads remote boolean, int and string switches, each with a caller-given default.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl;

/**
 * tab配置代理
 */
public interface IUniCmdTabConfigProxy {
    boolean getConfigBool(String key, boolean def);

    int getConfigInt(String key, int def);

    String getConfigString(String key, String def);
}
