/*
 * Plain holder of feed ad limits and switches; with no initializers, counts start at 0 and
 * switches at false.
 */
package com.tencent.qqlive.qadconfig.adInfo;

public class QAdFeedAdConfig {
    public int freshDataListMaxCount; // 信息流刷新列表数据限制条数
    public boolean enableDeepLinkOpenAppAd; // 是否支持信息流应用宝链接打开应用商店
    public boolean enableNewExposureReport; // 新曝光上报
    public int adDetailRequestMaxPageCount; //原生详情页最大预取次数
}
