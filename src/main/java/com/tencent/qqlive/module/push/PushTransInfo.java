/*
 * Plain data holder with mutable public fields for a push message's id, reporting data and launch
 * source.
 */
package com.tencent.qqlive.module.push;

public class PushTransInfo {
    public long msgId;
    public String reportKey;
    public String reportParams;
    /**
     * 标记是否为第三方应用拉起
     */
    public boolean isOtherAppLaunch = false;
    /**
     * 拉起第三方应用的包名
     */
    public String otherAppPkgName;
}
