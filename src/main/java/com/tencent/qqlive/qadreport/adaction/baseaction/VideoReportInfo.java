package com.tencent.qqlive.qadreport.adaction.baseaction;

public class VideoReportInfo {
}
