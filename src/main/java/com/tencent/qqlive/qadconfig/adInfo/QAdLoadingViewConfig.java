/*
 * Plain holder of landing page settings: web view, browser and app store switches plus allow-lists
 * of apps, domains and links. Nothing is set inline, so every switch starts false and every list
 * starts null rather than empty, and readers must check before iterating.
 */
package com.tencent.qqlive.qadconfig.adInfo;

import java.util.ArrayList;

public class QAdLoadingViewConfig {
    public boolean useX5; // 独立落地页是否启用腾讯X5webview
    public boolean shouldUseInAppstore; // 是否跳应用宝
    public boolean useAppStore; // 是否启用应用商店
    public boolean browserShouldLeaveApplication;
    public ArrayList<String> landingViewAppWhitelist; // 能调起的app
    public ArrayList<String> domainWhitelistCanCallAppStoreJsapi; //落地页应用商店白名单
    public boolean enableLandingViewAllShare; // 落地页是否分享
    public boolean enablewkwebview; // 是否启用wkWebview
    public boolean enableLandingViewBlockAppJump; // 是否允许落地页拦截app跳转
    public ArrayList<String> appLinkRegexList; // 无需二次确认的应用宝链接白名单
    public ArrayList<String> landingPagePreloadDomainWhiteList; // 落地页预加载域名白名单
}
