/*
 * Supplies the numeric app id of the running app.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl;

/**
 * 平台信息代理
 */
public interface IUniCmdPlatformInfoProxy {
    int getAppId();
}
