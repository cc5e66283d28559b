/*
 * Plain holder of app-wide ad switches with inline defaults, e.g. numUnInstallApp starts at 5 and
 * mini program preload starts on.
 */
package com.tencent.qqlive.qadconfig.adInfo;

import java.util.ArrayList;

public class QAdAppConfig {
    public boolean teensModeEnable = false; // 是否启动青少年模式
    /**
     * No initializer, so the list is null until assigned.
     */
    public ArrayList<String> appJumpNativeAppConformWhiteList; // App唤端跳Native确认页
    public int numUnInstallApp = 5; //对于未安装的app,在客户端内Json搜索
    public boolean turingDIDSDKEnable = false; // 是否启动图零did SDK
    public boolean enableMiniProgramPreload = true; // 小程序预加载开关
}
