/*
 * Plain holder; TMReport copies only its non-empty fields into beacon parameters.
 */
package com.lanvenex.transmissionsdk.report;

/**
 * 投屏上报需要的影片信息
 */
public class ReportVideoInfo {
    public String sessionId;
    public String vid;
    public String cid;
    public String lid;
    public String url;
}
