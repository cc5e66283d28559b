/*
 * Holds one report URL together with either a single report time or a begin/end/range window, plus
 * a flag that records whether it has already been pinged. Each constructor fills one of the two
 * timing forms and leaves the other at 0.
 */
package com.tencent.ads.data;

import java.io.Serializable;

/**
 * 上报数据对象
 */
public class ReportItem implements Serializable {

    private static final long serialVersionUID = 5592076173502819895L;

    private String url;// 上报url
    private int reportTime;// 上报时间

    private int reportBegin;// 上报开始 --表示上报开始的时间
    private int reportEnd;// 上报截至 --表示上报结束的时间
    private int reportRange;// 上报间隔

    /**
     * No constructor sets this, so it is 0 until setReportType is called.
     */
    private int reportType;

    private boolean isPinged = false;// 是否已经ping了

    /**
     * This is the time-point form used by CreativeItem's parsers; the begin, end and range fields
     * stay 0.
     */
    public ReportItem(String indexUrl, int reportTime) {
        url = indexUrl;
        this.reportTime = reportTime;
        isPinged = false;
    }

    /**
     * This is the window form: reportTime stays 0 and isPinged keeps its initial false.
     */
    public ReportItem(String indexUrl, int reportBegin, int reportEnd, int reportRange) {
        this.url = indexUrl;
        this.reportBegin = reportBegin;
        this.reportEnd = reportEnd;
        this.reportRange = reportRange;
    }

    public int getReportBegin() {
        return reportBegin;
    }

    public int getReportEnd() {
        return reportEnd;
    }

    public int getReportRange() {
        return reportRange;
    }

    public int getReportTime() {
        return reportTime;
    }

    public int getReportType() {
        return reportType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPinged() {
        return isPinged;
    }

    /**
     * Callers set this after sending the report so the same item is not sent twice; nothing in
     * this class resets it.
     */
    public void setPinged(boolean isReported) {
        this.isPinged = isReported;
    }

    public void setReportBegin(int reportBegin) {
        this.reportBegin = reportBegin;
    }

    public void setReportEnd(int reportEnd) {
        this.reportEnd = reportEnd;
    }

    public void setReportRange(int reportRange) {
        this.reportRange = reportRange;
    }

    public void setReportTime(int reportTime) {
        this.reportTime = reportTime;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints only the report time and URL; a URL "u" with time 5 gives
        // "ReportItem[reportTime:5-->u]", so the window fields do not appear.
        sb.append(new StringBuilder("ReportItem[reportTime:").append(reportTime).append("-->"));
        sb.append(url).append("]");
        return sb.toString();
    }

}
