/*
 * Plain holder for a downloadable app's details; every field except vrReportInfo starts as empty
 * or zero rather than null.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction;

/**
 * APP信息
 */
public class QAdAppInfo {
    public String downloadUrl = "";
    public String packageName = "";
    public String name = "";
    public String iconUrl = "";
    public int versionCode = 0;
    public String channel = "";
    public String vrReportInfo;
    public String extraParams = "";
}
