/*
 * Holds a click report url together with its report type and click type. It is built either empty
 * and then filled through the setters, or all at once through the three-argument constructor.
 */
package com.tencent.ads.data;

import java.io.Serializable;

/** A url pinged on a click of the given click type, reported as the given report type. */
public class ReportClickItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private int reportType;
    private int clickType;

    /**
     * Leaves url null and both types at 0 until the setters run.
     */
    public ReportClickItem() {
    }

    public ReportClickItem(String url, int reportType, int clickType) {
        this.url = url;
        this.reportType = reportType;
        this.clickType = clickType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }
}
