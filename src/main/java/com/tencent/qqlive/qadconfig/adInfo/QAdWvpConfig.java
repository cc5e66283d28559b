/*
 * Plain holder of landing page preload and web view settings; fields start false, 0 or null until
 * assigned.
 */
package com.tencent.qqlive.qadconfig.adInfo;

public class QAdWvpConfig {
    public boolean enableLandingPagePreload; // 落地页预加载是否开启
    public String landingPagePreloadType; // 落地页的预加载类型
    public int landingPagePreloadMaterialValidTime; // 落地页预加载素材有效时间
    public boolean enforceSysWebview; // 是否启用系统webview
    public boolean onlyWifi; // 是否允许手机流量下载素材
}
