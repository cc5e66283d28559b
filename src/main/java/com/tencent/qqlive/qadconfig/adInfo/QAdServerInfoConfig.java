package com.tencent.qqlive.qadconfig.adInfo;

/**
 * The addresses of the ad servers.
 */
public class QAdServerInfoConfig {
    public String prerollAdDomain;
    public String adServerDomain;
    public String dp3ServerUrl;
    public String wisdomServerUrl;
    public String emptyReportUrl;
}
